package costo.graph;

import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlIdentifier;

/**
 * Represents a single virtual variable to value mapping inside a context mapping
 * 
 */
public class ContextMapping {

    /**
     * The virtual variable to be resolved
     */
    private KmlIdentifier virtualVariable;

    /**
     * The value to be mapped to the virtual variable
     */
    private KmlExpression value;

    /**
     * Initialize the context mapping.
     * 
     * @param virtualVariable
     *            The variable which values are about to be mapped
     * @param value
     *            The value for the right side of the assignment
     */
    public ContextMapping(final KmlIdentifier virtualVariable, final KmlExpression value) {
        this.virtualVariable = virtualVariable;
        this.value = value;
    }

    public KmlIdentifier getVirtualVariable() {
        return virtualVariable;
    }

    @Override
    public String toString() {
        // This shows the raw text of both sides, for example "x = 3". The types play no part in
        // it.
        return virtualVariable.getRawValue() + " = " + value.getRawValue();
    }

    public void setVirtualVariable(final KmlIdentifier virtualVariable) {
        this.virtualVariable = virtualVariable;
    }

    /**
     * @return the value
     */
    public KmlExpression getValue() {
        return value;
    }

    /**
     * @param value
     *            the value to set
     */
    public void setValue(final KmlExpression value) {
        this.value = value;
    }

    /**
     * Resolves the types of both sides and logs a type error if the value
     * does not conform to the virtual variable.
     * 
     * @param context
     *            The context to resolve types and names
     * @return always true
     */
    public boolean resolveType(final KmlContext context) {
        // Both sides are resolved first, because getType is only meaningful after resolution. The
        // conformance check needs both types.
        virtualVariable.resolveType(context);
        value.resolveType(context);

        // A type mismatch is logged at the value's line and column and is not thrown. The result
        // is true either way, so a caller cannot detect the error from the return value.
        if (!value.getType().conformsTo(virtualVariable.getType()))
            context.getLogger().log("value type does not conform to virtual variable " + virtualVariable.getRawValue(),
                    context, "TYPE ERROR", value.getLine(), value.getColumn(), "");
        return true;
    }
}
