package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.types.CostoType;

/**
 * A literal value, such as 3, true, 'c' or "text", typed when it is built.
 */
public class KmlConstant extends KmlExpression {

	public KmlConstant(CostoType type, String rawvalue) {
		super(type, rawvalue);
	}

	/**
	 * The type is known from the start.
	 */
	@Override
	public boolean resolveType(KmlContext context) {
		return true;
	}

	@Override
	public KmlExpression deepCopy() {
		KmlConstant twin = new KmlConstant(this.type, this.rawValue);
		twin.setLine(this.line);
		twin.setColumn(this.column);
		return twin;
	}

	@Override
	public void traverse(ExpressionVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void accept(ExpressionVisitor visitor) {
		visitor.visit(this);
	}
}
