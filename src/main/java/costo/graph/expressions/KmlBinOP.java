/*
 * Represents a binary operation: left operand, right operand and operator text, with the node's
 * position following the left operand. resolveType resolves both operands and asks
 * context.resolveFunction for a signature that matches the operator and the two operand types.
 * That signature's type becomes the result type, or CostoUnknownType when none matches. traverse
 * visits this node, then the left operand, then the right.
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.types.CostoType;
import costo.graph.types.CostoUnknownType;

import java.util.ArrayList;

/**
 *         Representation d'un operateur binaire
 */
public class KmlBinOP extends KmlExpression
{
	/**
	 Constructor KmlBinOP
	 */
	public KmlBinOP()
	{
		// Leaves both operands null and the operator empty; getRawValue, traverse and resolveType
		// need both operands set first.
		super();
	}

	/**
	 Method deepCopy
	 */
	public KmlExpression deepCopy()
	{
		// The twin gets its own String with the same operator text.
		KmlBinOP twin = new KmlBinOP(this.leftOperand.deepCopy(), this.rightOperand.deepCopy(), new String(
				this.operator));
		twin.setType(this.type);
		twin.setRawValue(this.getRawValue());
		twin.setLine(this.getLine());
		twin.setColumn(this.getColumn());
		return twin;
	}

	/**
	 Constructor KmlBinOP
	 */
	public KmlBinOP(final KmlExpression leftOperand, final KmlExpression rightOperand)
	{
		// This form keeps the operator as the empty string.
		super();
		this.leftOperand = leftOperand;
		this.setColumn(leftOperand.getColumn());
		this.setLine(leftOperand.getLine());
		this.rightOperand = rightOperand;
	}

	public KmlBinOP(final KmlExpression leftOperand, final KmlExpression rightOperand, final String operator)
	{
		super();
		this.leftOperand = leftOperand;
		this.setColumn(leftOperand.getColumn());
		this.setLine(leftOperand.getLine());
		this.rightOperand = rightOperand;
		this.operator = operator;

	}

	/* ******************************************************************************************** */
	public void traverse(final ExpressionVisitor visitor)
	{
		visitor.visit(this);
		this.leftOperand.traverse(visitor);
		this.rightOperand.traverse(visitor);
	}

	/* ******************************************************************************************** */
	/**
	 Method accept
	 */
	public void accept(final ExpressionVisitor visitor)
	{
		// Visits only this node, whereas traverse also walks both operands.
		visitor.visit(this);
	}

	/**
	 Method getLeftOperand
	 */
	public KmlExpression getLeftOperand()
	{
		return this.leftOperand;
	}

	/**
	 Method getRightOperand
	 */
	public KmlExpression getRightOperand()
	{
		return this.rightOperand;
	}

	/**
	 Method getOperator
	 */
	public String getOperator()
	{
		return this.operator;
	}

	/**
	 Method setOperator
	 */
	public void setOperator(final String operator)
	{
		this.operator = operator;
	}

	/**
	 Method setLeftOperand
	 */

	public void setLeftOperand(final KmlExpression leftOperand)
	{
		this.leftOperand = leftOperand;
		// Position tracks the left operand; setRightOperand does not move it.
		this.setColumn(leftOperand.getColumn());
		this.setLine(leftOperand.getLine());
	}

	/* ******************************************************************************************** */
	/**
	 Method setRightOperand
	 */
	public void setRightOperand(final KmlExpression rightOperand)
	{
		this.rightOperand = rightOperand;
	}

	/* ******************************************************************************************** */
	/* ******************************************************************************************** */
	/**
	 Method getRawValue
	 */
	public String getRawValue()
	{
		// For left "x", operator "+" and right "1" this gives "x + 1".
		return this.leftOperand.getRawValue() + " " + this.operator + " " + this.rightOperand.getRawValue();
	}

	protected KmlExpression leftOperand = null;

	/* ******************************************************************************************** */
	protected KmlExpression rightOperand = null;

	protected String operator = "";

	public boolean resolveType(final KmlContext context)
	{
		boolean leftok = this.leftOperand.resolveType(context);
		boolean rightok = this.rightOperand.resolveType(context);
		ArrayList<CostoType> operandsTypes = new ArrayList<CostoType>();
		operandsTypes.add(this.leftOperand.getType());
		operandsTypes.add(this.rightOperand.getType());
		// The lookup runs even if an operand failed to resolve; for x + 1 with two integer
		// operands it asks for "+" with the types [Integer, Integer].
		KmlSignature sig = context.resolveFunction(this.operator,operandsTypes,this);
		if(sig == null) this.type = CostoUnknownType.instance;
		else this.type = sig.getType();
		// A missing signature only sets the unknown type; the result depends solely on whether
		// both operands resolved.
		if(!leftok || !rightok)
			return false;
		return true;
	}
}
