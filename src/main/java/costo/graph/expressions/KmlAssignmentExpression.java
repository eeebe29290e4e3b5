/*
 * Represents an assignment var := value as a binary node with operator ":=" whose type is always
 * Void. resolveType resolves the right side, then the left. It accepts only an array element or an
 * identifier as the target, and logs a value whose type does not conform to the target's type.
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.types.CostoType;
import costo.graph.types.CostoVoid;

/**
 *         kmlexpression of the form var := value
 */
public class KmlAssignmentExpression extends KmlBinOP
{

	/**
	 Constructor KmlAssignmentExpression
	 */
	public KmlAssignmentExpression(final KmlExpression leftOperand, final KmlExpression rightOperand)
	{
		super(leftOperand, rightOperand, ":=");
	}

	/* *************** */
	public KmlExpression deepCopy()
	{
		// Line and column are not copied here; the constructor takes them from the copied left
		// operand.
		KmlAssignmentExpression twin = new KmlAssignmentExpression(this.leftOperand.deepCopy(),
				this.rightOperand.deepCopy());
		twin.setType(this.type);
		twin.setRawValue(this.getRawValue());
		return twin;
	}

	public boolean resolveType(final KmlContext context)
	{
		// The right side is resolved first and regardless of the left, so its subexpressions are
		// typed even when the target is rejected.
		boolean rightOK = this.rightOperand.resolveType(context);
		boolean leftOK = this.leftOperand.resolveType(context);
		if(leftOK)
			if(!(this.leftOperand instanceof KmlArrayExpression) && !(this.leftOperand instanceof KmlIdentifier))
			{
				context.getLogger().log(
						" in " + this + " : " + this.leftOperand + " cannot be assigned a value", this, "TYPE ERROR",
						this.getLine(), this.getColumn(), "");
				// Only a non-assignable target yields false; a type mismatch below is logged but
				// does not change the result.
				return false;
			}
		if(leftOK && rightOK)
		{
			if(!this.typeCheckAgainst(this.rightOperand, this.leftOperand.getType()))
				context.getLogger().log(
						" in " + this + " : " + this.rightOperand + " of type " + this.rightOperand.getType()
								+ "cannot be assigned to " + this.leftOperand + " of type " + this.leftOperand.getType(),
						this, "TYPE ERROR", this.getLine(), this.getColumn(), "");
		}
		// Returned even when either operand failed to resolve.
		return true;
	}

	public CostoType getType()
	{
		return CostoVoid.instance;
	}

}
