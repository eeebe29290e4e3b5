package costo.graph.types;

/**
 * A new name for another type, which conforms as the type it wraps.
 */
public class RenamedType extends CostoType {

	private CostoType renamed;

	public RenamedType(String name, CostoType renamed) {
		super(name, renamed.getRawdescription());
		this.renamed = renamed;
	}

	public CostoType getRenamed() {
		return renamed;
	}

	@Override
	public boolean conformsTo(CostoType expected) {
		return renamed.conformsTo(expected);
	}

	@Override
	public boolean isAssignableFrom(CostoType costoType) {
		return renamed.isAssignableFrom(costoType);
	}
}
