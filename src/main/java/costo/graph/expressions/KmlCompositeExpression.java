/*
 * Represents a sequence of sub-expressions joined by an operator string, such as statements in
 * braces. Every element is expected to conform to Void. resolveType resolves each element and logs
 * any that is not a statement, but returns false only when an element failed to resolve. The node
 * itself is always typed Void. traverse visits this node, then each element in list order.
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.Spec;
import costo.graph.types.CostoType;
import costo.graph.types.CostoVoid;

import java.util.ArrayList;
import java.util.Collection;

/**
 *         operateurs composites {x=2;y=4} etc ...
 */
public class KmlCompositeExpression extends KmlExpression
{
	/**
	 * Starts empty; setExpressions may store null, and traverse, add, addAll, resolveType and
	 * getRawValue all use this list directly.
	 */
	private ArrayList<KmlExpression> expressions = new ArrayList<KmlExpression>();

	/* ******************************************************************************************** */
	public void traverse(final ExpressionVisitor visitor)
	{
		visitor.visit(this);
		for(KmlExpression operand : this.expressions)
			operand.traverse(visitor);
	}

	private String operatorType;

	/**
	 Constructor KmlCompositeExpression
	 */
	public KmlCompositeExpression(final String operatorType)
	{
		super();
		this.operatorType = operatorType;
	}

	public CostoType getType()
	{
		return CostoVoid.instance;
	}

	/* ******************************************************************************************** */
	public KmlExpression deepCopy()
	{
		// A null list stays null in the twin, and setExpressions then leaves the twin's position
		// and stored raw text to the explicit setters below.
		ArrayList<KmlExpression> twinops = null;
		if(this.expressions != null)
		{
			twinops = new ArrayList<KmlExpression>();
			for(KmlExpression kmlExpression : this.expressions)
				twinops.add(kmlExpression.deepCopy());
		}
		KmlCompositeExpression twin = new KmlCompositeExpression(this.operatorType);
		twin.setExpressions(twinops);
		twin.setType(this.type);
		twin.setRawValue(this.getRawValue());
		twin.setLine(this.getLine());
		twin.setColumn(this.getColumn());
		return twin;
	}

	/**
	 Method setExpressions
	 */
	public void setExpressions(final ArrayList<KmlExpression> expressions)
	{
		this.expressions = expressions;
		// With null the position and stored raw value are left unchanged.
		if(expressions == null) return;
		if(!expressions.isEmpty())
		{
			// Position comes from the first element; an empty list keeps the previous position.
			this.setColumn(expressions.get(0).getColumn());
			this.setLine(expressions.get(0).getLine());
		}
		// The stored raw text pads the operator with spaces and has no braces, whereas getRawValue
		// rebuilds text from the current list with braces and the bare operator.
		final String s = Spec.listToString(expressions, "", " " + this.operatorType + " ", "");
		this.setRawValue(s);
	}

	/**
	 Method add
	 */
	public boolean add(final KmlExpression e)
	{
		// Unlike setExpressions, adding does not update the position or the stored raw text.
		return this.expressions.add(e);
	}

	/**
	 Method addAll
	 */
	public boolean addAll(final Collection<? extends KmlExpression> c)
	{
		return this.expressions.addAll(c);
	}

	/**
	 Method getOperatorType
	 */
	public String getOperatorType()
	{
		return this.operatorType;
	}

	/**
	 Method setOperatorType
	 */

	public void setOperatorType(final String operatorType)
	{
		this.operatorType = operatorType;
	}

	/* ******************************************************************************************** */
	public boolean resolveType(final KmlContext context)
	{
		boolean ok = true;
		for(KmlExpression operand : this.expressions)
		{
			boolean newok = operand.resolveType(context);
			ok = ok && newok;
			// A null type also counts as not a statement; the message is logged but does not
			// affect ok.
			if(operand.getType() == null || !operand.getType().conformsTo(CostoVoid.instance))
				context.getLogger().log(
						operand + " is not a statement. " + operand.getType() + " found, type Void expected.", this,
						"TYPE ERROR", operand.getLine(), operand.getColumn(), "");
		}
		return ok;
	}

	public ArrayList<KmlExpression> getExpressions()
	{
		return this.expressions;
	}

	/**
	 Method getRawValue
	 */
	public String getRawValue()
	{
		// Rebuilt on each call, so elements added through add or addAll appear here.
		return Spec.listToString(this.expressions, "{", this.operatorType, "}");
	}
}
