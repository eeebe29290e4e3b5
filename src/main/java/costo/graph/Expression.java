package costo.graph;

/**
 * A named element of an expression.
 */
public class Expression {

	private String name;

	public Expression() {
	}

	public Expression(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
