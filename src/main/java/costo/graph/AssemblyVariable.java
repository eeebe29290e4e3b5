/*
 * Resolves the declared type name to an assembly through a component factory; the variable counts
 * as loaded only when that lookup returns non-null.
 */
package costo.graph;

/**
 * A variable whose type is an assembly.
 */
public class AssemblyVariable extends VariableData {

	private Assembly assemblyType;

	public AssemblyVariable(String varName, String typeName, int lineNo, int colNo) {
		super(varName, typeName, lineNo, colNo);
	}

	@Override
	public void loadType(ComponentFactory cf) {
		assemblyType = cf.loadAssembly(getTypeName());
		isLoaded = (assemblyType != null);
	}

	public Assembly getAssemblyType() {
		return assemblyType;
	}
}
