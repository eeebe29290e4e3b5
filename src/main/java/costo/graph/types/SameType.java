package costo.graph.types;

/**
 * Parameter type of generic signatures: it binds to the first type it is checked against, and
 * every later check must give that same type until resetLastType. Singleton reached through its
 * public static instance field.
 */
public class SameType extends CostoType {
	public static final SameType instance = new SameType();

	private CostoType lastType;

	private SameType() {
		super("Same");
	}

	public CostoType getLastType() {
		return lastType;
	}

	public void resetLastType() {
		lastType = null;
	}

	@Override
	public boolean isAssignableFrom(CostoType costoType) {
		if (lastType == null) {
			lastType = costoType;
			return true;
		}
		return costoType != null && costoType.conformsTo(lastType);
	}

	/**
	 * Stands for the type it is bound to.
	 */
	@Override
	public CostoType instanciatedWithType(CostoType type) {
		return type == null ? this : type;
	}
}
