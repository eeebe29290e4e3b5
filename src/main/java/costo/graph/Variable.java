/*
 * Describes a named, typed variable whose type is kept both as a CostoType and as a type-name
 * string, with constant and observable flags, an origin, and an initial value given as a string or
 * an expression. toString renders a declaration-like text from these, and resolve gives null here
 * so that structured variables can override it to reach their members.
 */
package costo.graph;

import costo.graph.expressions.KmlExpression;
import costo.graph.types.CostoType;

public class Variable extends Expression {

	
	private String origin = "";
	/**
	 * The string representation of the type, used to ease the check-up
	 */
	private String type;
	/**
	 * Stays null when the variable is built from a type-name string, and toString then falls back
	 * to that string.
	 */
	private CostoType ctype = null;

	private boolean constant = false;

	private boolean observable = false;

	private String value = "";
	
	private KmlExpression expression = null;

	public Variable() {
	}

	public Variable(String name, CostoType ctype) {
		super(name);
		this.ctype = ctype;
		// The type string is derived once from ctype here; setCtype later changes ctype without
		// refreshing it, so sameType still compares the older name.
		this.type = ctype.getName();
	}

	public Variable(String name, CostoType ctype, boolean constant) {
		super(name);
		this.ctype = ctype;
		this.type = ctype.getName();
		this.constant = constant;
	}

	@Deprecated
	public Variable(String name, CostoType type, String value, boolean constant) {
		super(name);
		this.ctype = type;
		this.type = type.getName();
		this.constant = constant;
		this.value = value;
	}

	public Variable(String name, String type) {
		super(name);
		this.type = type;
	}

	@Deprecated
	public Variable(String name, String type, String value) {
		super(name);
		this.type = type;
		this.value = value;
	}

	public CostoType getCtype() {
		return ctype;
	}

	public KmlExpression getExpression() {
		return expression;
	}

	public String getOrigin() {
		return origin;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public boolean isConstant() {
		return constant;
	}

	public boolean isObservable() {
		return observable;
	}

	public Variable resolve(String substring) {
		// A plain variable has no members, so any member lookup ends here with null.
		return null;
	}

	public boolean sameType(Variable v) {
		// Compares only the type-name strings, so this variable's type must be non-null.
		return type.equals(v.type);
	}

	public void setConstant(boolean constant) {
		this.constant = constant;
	}

	public void setCtype(CostoType ctype) {
		this.ctype = ctype;
	}

	public void setExpression(KmlExpression expression) {
		this.expression = expression;
	}

	public void setObservable(boolean observable) {
		this.observable = observable;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Deprecated
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// A variable whose value equals its own name, such as name "x" with value "x", prints just
		// "x".
		if (getName().equals(value)) {
			return value;
		}
		String s = getName() + " : ";
		if (ctype == null) {
			s += type;
		} else if (ctype.isAnonymous()) {
			// Anonymous types have no meaningful name, so their raw description is printed
			// instead.
			s += ctype.getRawdescription();
		} else {
			s += ctype.getName();
		}
		// An expression takes precedence over the value string; for example, x of type int with
		// value "5" and no expression prints "x : int := 5".
		if (expression != null){
			s+= " := " + expression.getRawValue();
		} else if (!value.equals("")) {
			s += " := " + value;
		}
		return s;
	}

}
