package costo.graph;

/**
 * A variable whose type is a component loaded as a Costo file.
 *
 */
public class ComponentVariable extends VariableData
{
    private Component componentType;

    /**
     * Creates a new ComponentVariable object.
     *
     * @param varName the variable name
     * @param typeName the name of the component type
     * @param lineNo the source line
     * @param colNo the source column
     */
    public ComponentVariable( String varName, String typeName, int lineNo, int colNo )
    {
        super( varName, typeName, lineNo, colNo );
    }

    /**
     * Loads the component named by the type name through the given factory.
     *
     * @param cf the ComponentFactory used to load the component type
     */
    @Override
    public void loadType( ComponentFactory cf )
    {
        // Returns null when loading failed, and failures are not cached, so calling this again
        // retries the load.
        componentType = cf.getComponent( getTypeName(  ) );

        // Loaded only when a component was actually obtained.
        isLoaded = (componentType != null);
    }

    /**
     * accessor for the attribute componentType
     *
     * @return the type
     */
    public Component getComponentType (  )
    {
        return componentType;
    }

    
}
