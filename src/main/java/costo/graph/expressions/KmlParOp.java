/*
 * A bracketed expression that wraps one operand between opening and closing strings and passes
 * type resolution and the type straight through to it.
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.types.CostoType;

public class KmlParOp extends KmlUnaryOp {
	public KmlParOp(KmlExpression operand, String start, String end) {
		super(operand);
		this.start = start;
		setLine(operand.getLine());
		// The column moves left by the length of the opening string so it points at the bracket;
		// for example, an operand at column 5 with "(" gives column 4.
		setColumn(operand.getColumn() - start.length());
		this.end = end;
	}

	private String start;
	private String end;

	@Override
	public String getRawValue() {
		return start + getOperand().getRawValue() + end;
	}

	@Override
	public boolean resolveType(KmlContext context) {
		return operand.resolveType(context);
	}

	@Override
	public CostoType getType() {
		return operand.getType();
	}

	@Override
	public KmlExpression deepCopy() {
		KmlParOp twin = new KmlParOp(operand.deepCopy(), start, end);
		twin.setType(type);
		twin.setRawValue(getRawValue());
		twin.setLine(getLine());
		twin.setColumn(getColumn());
		return twin;
	}
}
