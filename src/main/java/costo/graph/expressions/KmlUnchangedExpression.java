/*
 * Models the predicate that a list of identifiers keeps its values. Type resolution resolves every
 * identifier, while the node's own type is fixed to boolean whatever the type field holds.
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.Spec;
import costo.graph.types.CostoBoolean;
import costo.graph.types.CostoType;

import java.util.ArrayList;

/**
 * The expression Unchanged(x,y,z)
 *
 */
public class KmlUnchangedExpression extends KmlExpression {
	private ArrayList<KmlIdentifier> variables = new ArrayList<KmlIdentifier>();
	
	
	public KmlUnchangedExpression(ArrayList<KmlIdentifier> variables) {
		super();
		this.variables = variables;
	}

	
	
	
	/* (non-Javadoc)
	 * @see costo.graph.expressions.KmlExpression#resolveType(costo.graph.KmlContext)
	 */
	@Override
	public boolean resolveType(KmlContext context) {
		boolean ok = true;
		for (KmlIdentifier var: variables) {
			// The non-short-circuit &= still resolves later identifiers after one fails; an empty
			// list yields true.
			ok &= var.resolveType(context);
		}
		return ok;
	}




	/* (non-Javadoc)
	 * @see costo.graph.expressions.KmlExpression#getRawValue()
	 */
	@Override
	public String getRawValue() {
		return Spec.listToString(variables, "Unchanged{", ",", "}");
	}

	/* (non-Javadoc)
	 * @see costo.graph.expressions.KmlExpression#getType()
	 */
	@Override
	public CostoType getType() {
		// always a predicate...
		return CostoBoolean.instance;
	}



	
}
