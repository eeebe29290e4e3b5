/*
 * An if-then-else statement with a Boolean condition, a then branch and an optional else branch.
 * Its type is always Void. resolveType checks that the condition is Boolean and that each branch
 * is Void. Only a non-Boolean condition makes resolution return false; a branch that is not Void
 * is logged as a type error while resolution still returns true.
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.types.CostoBoolean;
import costo.graph.types.CostoType;
import costo.graph.types.CostoVoid;

public class KmlIfExpression extends KmlExpression {
	/**
	 * Position comes from the condition, so ifexp and thenexp must be non-null; elseexp may be
	 * null.
	 */
	public KmlIfExpression(KmlExpression ifexp, KmlExpression thenexp, KmlExpression elseexp) {
		super();
		this.ifexp = ifexp;
		setLine(ifexp.getLine());
		setColumn(ifexp.getColumn());
		this.thenexp = thenexp;
		this.elseexp = elseexp;
	}

	private KmlExpression ifexp;
	private KmlExpression thenexp;
	private KmlExpression elseexp;

	public KmlExpression getIfexp() {
		return ifexp;
	}

	public KmlExpression getThenexp() {
		return thenexp;
	}

	public KmlExpression getElseexp() {
		return elseexp;
	}

	@Override
	public String getRawValue() {
		// For example, condition c with then branch s1 and no else prints "if (c) then s1 fi".
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("if (");
		stringBuilder.append(ifexp.getRawValue());
		stringBuilder.append(") then ");
		stringBuilder.append(thenexp.getRawValue());
		if (elseexp != null) {
			stringBuilder.append(" else ");
			stringBuilder.append(elseexp.getRawValue());
		}
		stringBuilder.append(" fi");
		return stringBuilder.toString();
	}

	@Override
	public CostoType getType() {
		return CostoVoid.instance;
	}

	@Override
	public boolean resolveType(KmlContext context) {
		// The result of resolving the condition is ignored; typeCheckAgainst then judges whatever
		// type the condition ended up with.
		ifexp.resolveType(context);
		if (!typeCheckAgainst(ifexp, CostoBoolean.instance)) {
			context.getLogger().log(ifexp + " must be Boolean ", this, "TYPE ERROR", getLine(), getColumn(), "");
			return false;
		}
		thenexp.resolveType(context);
		// Branch errors are reported at the branch's own line and column, not at the if's.
		if (!typeCheckAgainst(thenexp, CostoVoid.instance)) {
			context.getLogger()
					.log(thenexp + " is not a statement. " + thenexp.getType() + " found, type " + "Void" + " expected.", this,
							"TYPE ERROR", thenexp.getLine(), thenexp.getColumn(), "");

		}
		if (elseexp != null) {
			elseexp.resolveType(context);
			if (!typeCheckAgainst(elseexp, CostoVoid.instance)) {
				context.getLogger()
						.log(elseexp + " is not a statement. " + elseexp.getType() + " found, type " + "Void" + " expected.",
								this, "TYPE ERROR", elseexp.getLine(), elseexp.getColumn(), "");

			}
		}
		return true;
	}

	@Override
	public void traverse(ExpressionVisitor visitor) {
		visitor.visit(this);
		ifexp.traverse(visitor);
		thenexp.traverse(visitor);
		if (elseexp != null)
			elseexp.traverse(visitor);

	}

	@Override
	public KmlExpression deepCopy() {
		KmlIfExpression twin = new KmlIfExpression(ifexp.deepCopy(), thenexp.deepCopy(),
				elseexp == null ? null : elseexp.deepCopy());
		twin.setType(this.type);
		twin.setRawValue(this.getRawValue());
		twin.setLine(this.getLine());
		twin.setColumn(this.getColumn());
		return twin;
	}
}
