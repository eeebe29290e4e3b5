/*
 * A name reference that binds itself to a variable the first time its type is resolved, looking
 * its raw text up in the context and then taking that variable's type.
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.Variable;
import costo.graph.types.CostoUnknownType;

public class KmlIdentifier extends KmlExpression {

	private Variable var;

	@Override
	public boolean resolveType(KmlContext context) {
		// Once bound, the variable is kept, so later resolutions and copies reuse it without a new
		// lookup.
		if (var == null)
			var = context.lookupVariable(getRawValue());
		if (var == null) {
			// An unknown name is logged and given the unknown type rather than being left untyped.
			context.getLogger().log("cannot resolve identifier " + getRawValue(), this, "RESOLUTION ERROR", getLine(),
					getColumn(), "");
			this.setType(CostoUnknownType.instance);
			return false;
		} else {
			this.setType(var.getCtype());
			return true;
		}
	}

	public Variable getVar() {
		return var;
	}

	@Override
	public KmlExpression deepCopy() {
		KmlIdentifier twin = new KmlIdentifier();
		twin.setType(this.type);
		twin.setRawValue(this.getRawValue());
		twin.setLine(this.getLine());
		twin.setColumn(this.getColumn());
		// The copy shares the same Variable object as the original.
		twin.var = this.var;
		return twin;
	}

	@Override
	public void traverse(ExpressionVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void accept(ExpressionVisitor visitor) {
		visitor.visit(this);
	};

}
