package costo.graph.types;

/**
 * The type of what returns nothing. Singleton reached through its public static instance field.
 */
public class CostoVoid extends PrimitiveType {
	public static final CostoVoid instance = new CostoVoid();

	private CostoVoid() {
		super("Void");
	}
}
