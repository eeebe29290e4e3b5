package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.types.CostoType;

/**
 * This class is used to extend expression check to subexpression,
 * for example in if expression we need to check that the testexpression
 * is of type Boolean.
 * Use it to implement KmlExpression subclasses...
 *
 */
public class KmlTypedStuff implements Localizable {
	
	/** rawvalue is a convenience value for elidded discussion with users... */
	protected String rawValue;
	/**
	 * Value type inferred during type resolution or deductions...
	 */
	protected CostoType type;

	/** line in source file where this object is produced... */
	protected int line;
	
	/** column in line this object is produced... */
	protected int column;

	/**
	 * Leaf nodes have no children, so accept and traverse both visit only this node. The cast
	 * picks the visit(KmlTypedStuff) overload for any subclass that does not override these.
	 */
	public  void accept(ExpressionVisitor visitor)  {
		visitor.visit(this);
	}

	public void traverse(ExpressionVisitor visitor){
		visitor.visit(this);
	}
	

	public KmlTypedStuff(String rawvalue) {
		rawValue = rawvalue;
	}

	public KmlTypedStuff() {
	}


	/**
	 * do nothing for leafs...
	 * @param context
	 * @return
	 */
	public boolean resolveType(KmlContext context) {
		// Subclasses that don't override this report false, even though there is nothing to
		// resolve.
		return false;
	}

	@Override
	public String toString(){
		// Printing follows getRawValue, so subclasses that rebuild getRawValue also change what
		// toString shows.
		return getRawValue();
	}
	
	public KmlTypedStuff(CostoType type, String rawvalue) {
		super();
		this.type = type;
		this.rawValue = rawvalue;
	}

	
	public String getRawValue() {
		return this.rawValue;
	}
	
	public void setRawValue(String rawvalue) {
		this.rawValue = rawvalue;
	}
	
	public CostoType getType() {
		return this.type;
	}
	
	public void setType(CostoType type){
		this.type = type;
	}
	
	
	/**
	 * Same check with empty extra info.
	 */
	public static boolean typeCheck(KmlTypedStuff subexpr, CostoType expected) {
		return typeCheck(subexpr,expected, "");
	}
	
	
	public static boolean typeCheck(KmlTypedStuff subexpr, CostoType expected, String additionalinfo) {
		// Returns false both when the type is not set yet and when it does not conform, so callers
		// cannot tell the two cases apart.
		if (subexpr.getType() == null) {
			// delay check since type is not set yet...
			return false;
		}

		if (! subexpr.getType().conformsTo(expected)) {
			return false;
		}
		
		return true;
	}
	
	protected boolean typeCheckAgainst(KmlTypedStuff subexpr, CostoType expected) {
		// Gives, for example, "Type Error line: 3 column: 7in expression x --> ".
		String additionalinfo = "Type Error " + this.getPositionAsText() + "in expression " + this.getRawValue() + " --> ";
		return KmlTypedStuff.typeCheck(subexpr,expected, additionalinfo);
	}

	@Override
	public int getLine() {
		return this.line;
	}

	@Override
	public void setLine(int line) {
        this.line = line;		
	}

	@Override
	public int getColumn() {
		return this.column;
	}
    /**
     * Sets the column.
     *
     * @param column the column to set
     */
	@Override
	public void setColumn(int column) {
		this.column = column;
	}

    /**
     * Copies this object as a plain KmlExpression, keeping type, raw value and position.
     */
	public KmlExpression deepCopy() {
		// Always yields a plain KmlExpression, whatever the subclass, and shares the same type
		// object. Subclasses with children must override this.
		KmlExpression twin = new KmlExpression(this.type, this.rawValue);
		twin.setLine(this.line);
		twin.setColumn(this.column);
		return twin;
	}

	
	@Override
	public String getPositionAsText() {
		// For example, "line: 12 column: 4".
		return "line: "+this.line+" column: "+this.column;
	}

}
