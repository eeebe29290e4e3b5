/*
 * Base node of the expression tree, a typed element with raw text whose constructors and type
 * resolution defer unchanged to KmlTypedStuff.
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.types.CostoType;

public class KmlExpression extends KmlTypedStuff {

	public KmlExpression(String rawvalue) {
		super(rawvalue);
	}

	public KmlExpression() {
	}

	public KmlExpression(CostoType type, String rawvalue) {
		super(type, rawvalue);

	}

	@Override
	public boolean resolveType(KmlContext context) {
		return super.resolveType(context);
	}

}
