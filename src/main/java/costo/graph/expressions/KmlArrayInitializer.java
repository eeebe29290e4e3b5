/*
 * Type-checks a list of comma-separated operands. resolveType resolves every operand and takes the
 * first operand's type as the list's type. Two types count as the same only when each conforms to
 * the other. A mismatch is logged once, listing all element types, and makes the result false.
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.Spec;
import costo.graph.types.CostoType;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *         operateurs composites {x;y+2;z} etc ... operandes separes par des virgules
 */
public class KmlArrayInitializer extends KmlCompositeExpression
{
	/**
	 Constructor KmlArrayInitializer
	 */
	public KmlArrayInitializer(final String operatorType)
	{
		super(operatorType);
	}

	public KmlArrayInitializer()
	{
		this(",");
	}

	public boolean resolveType(final KmlContext context)
	{
		boolean ok = true;
		CostoType first = null;
		boolean sametypes = true;
		ArrayList<CostoType> elemtypes = new ArrayList<CostoType>();
		for(Iterator iterator = this.getExpressions().iterator(); iterator.hasNext();)
		{
			KmlExpression operand = (KmlExpression) iterator.next();
			boolean newok = operand.resolveType(context);
			elemtypes.add(operand.getType());
			// Every later operand is compared with the first one, not with its neighbour; for
			// element types Integer, Integer, Boolean, only the third sets sametypes false.
			if(first == null)
				first = operand.getType();
			else if(!first.conformsTo(operand.getType()) || !operand.getType().conformsTo(first))
				sametypes = false;
			ok = ok && newok;
		}
		if(!sametypes)
			context.getLogger().log(
					"incompatible types in" + this + ":" + Spec.listToString(elemtypes, "[", ";", "]"), this,
					"TYPE ERROR", this.getLine(), this.getColumn(), "");
		// For an empty list first stays null, so this.type becomes null while the method returns
		// true.
		this.type = first;
		if(ok && sametypes)
			return true;
		return false;
	}
}
