/*
 * Models an array type as an index range plus an element type, either of which may be null. It
 * describes itself from both parts, hands index checks to the range, and resolves or instantiates
 * itself by recursing into the range and the element type.
 */
package costo.graph.types;

import costo.graph.KmlContext;

/**
 * Array type described by its index range and its element type, such as "array [1..5] of
 * Integer".
 */
public class CostoArray extends CostoType {

	protected CostoType reftype;
	protected CostoRange range;

	public CostoArray() {
	}

	public CostoType getReftype() {
		return reftype;
	}

	public void setReftype(CostoType reftype) {
		this.reftype = reftype;
	}

	public CostoRange getRange() {
		return range;
	}

	public void setRange(CostoRange range) {
		this.range = range;
	}

	public boolean isInRange(String index) {
		return range.isInRange(index);
	}

	@Override
	public String getRawdescription() {
		return "array " + (range == null ? "[]" : range.getRawdescription()) + " of "
				+ (reftype == null ? "null" : reftype.getName());
	}

	@Override
	public CostoType instanciatedWithType(CostoType lastType) {
		CostoArray ca = new CostoArray();
		ca.setRange(range);
		// Only the element type is instantiated; the new array refers to the same range object as
		// this one.
		ca.setReftype(reftype == null ? null : reftype.instanciatedWithType(lastType));
		return ca;
	}

	@Override
	public boolean resolve(KmlContext context) {
		// The range result is stored first so that the element type is still resolved when the
		// range fails; a direct && would skip it.
		boolean ok = range == null ? true : range.resolve(context);
		return (reftype == null ? true : reftype.resolve(context)) && ok;
	}
}
