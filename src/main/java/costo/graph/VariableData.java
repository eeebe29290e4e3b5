package costo.graph;

/**
 * A variable declared by name with the name of its type, whose type is loaded later.
 */
public class VariableData {

	private String varName;
	private String typeName;
	private int line;
	private int column;
	protected boolean isLoaded = false;

	public VariableData() {
	}

	public VariableData(String varName, String typeName, int line, int column) {
		this.varName = varName;
		this.typeName = typeName;
		this.line = line;
		this.column = column;
	}

	/**
	 * Nothing to load by default.
	 */
	public void loadType(ComponentFactory cf) {
	}

	public String getVarName() {
		return varName;
	}

	public void setVarName(String varName) {
		this.varName = varName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public String toString() {
		return varName + " : " + typeName;
	}
}
