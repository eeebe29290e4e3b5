package costo.graph;

import costo.graph.visitors.KmlElementVisitor;

import java.util.HashMap;

/**
 * Common base of the model's elements: a name, a position in the source and marks set by the
 * LTS traversals.
 */
public class KmlElement {

	private String name;
	private int line;
	private int column;
	private HashMap<String, Object> properties = new HashMap<String, Object>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	/**
	 * Null when the property was never set.
	 */
	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	/**
	 * Elements without children have nothing to hand to the visitor.
	 */
	public void accept(KmlElementVisitor visitor) {
	}
}
