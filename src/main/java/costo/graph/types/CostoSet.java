/*
 * Set type over one element type. Conformance is checked element by element, and the other
 * operations delegate to the element type.
 */
package costo.graph.types;

import costo.graph.KmlContext;

public class CostoSet  extends CostoType {
	@Override
	public String getRawdescription() {
		return "set of "+ (reftype==null?"null":reftype.getRawdescription());
	}

	public CostoSet() {
		
	}
	public CostoType getReftype() {
		return reftype;
	}

	public void setReftype(CostoType reftype) {
		this.reftype = reftype;
	}

	protected CostoType reftype;

	public CostoSet(CostoType reftype) {
		this.reftype=reftype;
	}

	@Override
	public boolean conformsTo(CostoType expected) {
		// A set without an element type conforms to nothing. A set of [1..2] conforms to a set of
		// [0..5] because its elements do.
		if (reftype==null)
			return false;
		CostoSet other = null;
		boolean ok=false;
		if (expected instanceof CostoSet){
			other = (CostoSet) expected;
			ok=reftype.conformsTo(other.reftype);
		}
		if (!ok&&expected!=null)
			ok=expected.isAssignableFrom(this);
		return ok;
	}

	/**
	 * Wraps a plain named type built from the string.
	 */
	public CostoSet(String type) {
		reftype= new CostoType(type);
	}
	/**
	 * Builds a new set rather than changing this one.
	 */
	public CostoType instanciatedWithType(CostoType lastType) {
		if (this.reftype == null )
			return new CostoSet((CostoType)null);
		return new CostoSet(reftype.instanciatedWithType(lastType));
	}
	public boolean resolve(KmlContext context) {
		return reftype==null?true:reftype.resolve(context);
	}
}
