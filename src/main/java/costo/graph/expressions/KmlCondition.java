/*
 * Wraps a Boolean guard expression, or only a bare term string when built without one, and carries
 * a cached truth value with a flag saying whether that value has been set. getRawValue and asGuard
 * print the wrapped expression when there is one and the term otherwise. resolveType type-checks
 * the wrapped expression against Boolean and logs a type error if it fails. deepCopy duplicates
 * the wrapped expression and carries over the cached value and flag.
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.types.CostoBoolean;
import costo.graph.types.CostoType;

public class KmlCondition extends KmlExpression {
	/**
	 * Takes its position and term from the expression, so the expression must not be null.
	 */
	public KmlCondition(KmlExpression expression) {
		super();
		this.expression = expression;
		setColumn(expression.getColumn());
		setLine(expression.getLine());
		term = expression.getRawValue();
	}

	@Override
	public KmlExpression deepCopy() {
		// A term-only condition is rebuilt from its term alone. The cached value and flag are
		// copied afterwards because neither constructor used here takes them from the source.
		KmlCondition copy = expression == null ? new KmlCondition(term) : new KmlCondition(expression.deepCopy());
		copy.value = value;
		copy.evaluated = evaluated;
		return copy;
	}

	public void traverse(ExpressionVisitor visitor) {
		visitor.visit(this);
		if (expression != null)
			expression.traverse(visitor);
	}

	public KmlCondition() {
		super();

	}

	public KmlCondition(boolean value, String term) {
		super();
		this.value = value;
		this.evaluated = true;
		this.term = term;
	}

	public KmlCondition(String term) {
		super();
		this.term = term;

	}

	/**
	 * Stays true until setValue or the valued constructor assigns it; evaluated tells whether that
	 * assignment happened.
	 */
	private boolean value = true;
	private String term = "";
	private boolean evaluated = false;
	private KmlExpression expression;

	public String getTerm() {
		return term;
	}

	public void setTerm(String ct) {
		term = ct;
	}

	public boolean getValue() {
		return value;
	}

	public void setValue(boolean value) {
		// Setting a value always marks the condition as evaluated, while setEvaluated can clear
		// the flag without touching the value.
		this.value = value;
		this.evaluated = true;
	}

	public boolean isEvaluated() {
		return evaluated;
	}

	public KmlExpression getExpression() {
		return expression;
	}

	public void setExpression(KmlExpression expression) {
		this.expression = expression;
	}

	public void setEvaluated(boolean evaluated) {
		this.evaluated = evaluated;
	}

	/**
	 * A condition built from a term alone shows its term.
	 */
	@Override
	public String getRawValue() {
		return expression == null ? term : expression.getRawValue();
	}

	public String asGuard() {
		return "[" + getRawValue() + "]";
	}

	@Override
	public CostoType getType() {
		return CostoBoolean.instance;
	}

	@Override
	public boolean resolveType(KmlContext context) {
		// A term-only condition has nothing to type, so it reports failure without logging
		// anything.
		if (expression == null)
			return false;
		if (!expression.resolveType(context))
			return false;
		if (!typeCheckAgainst(expression, CostoBoolean.instance)) {
			context.getLogger().log(this + " must be Boolean ", this, "TYPE ERROR", getLine(), getColumn(), "");
			return false;
		}
		return true;
	}
}
