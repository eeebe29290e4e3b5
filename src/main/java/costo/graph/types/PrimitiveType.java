package costo.graph.types;

/**
 * A built-in type, whose name is its description.
 */
public class PrimitiveType extends CostoType {

	public PrimitiveType(String name) {
		super(name);
	}
}
