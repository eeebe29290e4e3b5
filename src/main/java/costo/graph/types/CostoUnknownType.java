package costo.graph.types;

/**
 * The type given to what could not be resolved. Singleton reached through its public static
 * instance field.
 */
public class CostoUnknownType extends CostoType {
	public static final CostoUnknownType instance = new CostoUnknownType();

	private CostoUnknownType() {
		super("Unknown");
	}
}
