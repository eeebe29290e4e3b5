package costo.graph.types;

/**
 * Accepts every type, as operand of the comparisons. Singleton reached through its public static
 * instance field.
 */
public class AnyType extends CostoType {
	public static final AnyType instance = new AnyType();

	private AnyType() {
		super("Any");
	}

	@Override
	public boolean isAssignableFrom(CostoType costoType) {
		return true;
	}
}
