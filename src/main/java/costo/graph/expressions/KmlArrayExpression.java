/*
 * Represents an indexing expression written left[index] and type-checks it. Its type is the
 * element type of the left part's CostoArray, or the left part's own type when that is not an
 * array. resolveType resolves the left part first and rejects a non-array. It then requires the
 * index to type as an integer or a range, and finally checks a constant index against the array's
 * range, logging each problem as a TYPE ERROR through the context logger. traverse visits this
 * node, then the left part, then the index.
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.types.CostoArray;
import costo.graph.types.CostoInteger;
import costo.graph.types.CostoRange;
import costo.graph.types.CostoType;

public class KmlArrayExpression extends KmlExpression
{
	private KmlExpression leftPart;

	/**
	 Constructor KmlArrayExpression
	 */
	public KmlArrayExpression(final KmlExpression leftPart, final KmlExpression index)
	{
		super();
		this.leftPart = leftPart;
		// Position is copied from the left part, so leftPart must be non-null when constructing.
		this.setLine(leftPart.getLine());
		this.setColumn(leftPart.getColumn());
		this.index = index;
	}

	/**
	 Method getLeftPart
	 */
	public KmlExpression getLeftPart()
	{
		return this.leftPart;
	}

	/* ******************************************************************************************** */
	/**
	 Method setLeftPart
	 */
	public void setLeftPart(final KmlExpression leftpart)
	{
		this.leftPart = leftpart;
	}

	private KmlExpression index;

	/* ******************************************************************************************** */
	/**
	 Method getIndex
	 */
	public KmlExpression getIndex()
	{
		return this.index;
	}

	/**
	 Method setIndex
	 */
	public void setIndex(final KmlExpression index)
	{
		this.index = index;
	}

	/* ******************************************************************************************** */
	/**
	 Method getRawValue
	 */
	public String getRawValue()
	{
		return this.leftPart.getRawValue() + "[" + this.index.getRawValue() + "]";
	}

	public CostoType getType()
	{
		// Falling back to the left part's type lets a non-array left part still report a type
		// rather than fail the cast below.
		if(!(this.leftPart.getType() instanceof CostoArray))
			return this.leftPart.getType();
		return ((CostoArray) this.leftPart.getType()).getReftype();
	}

	/**
	 Method resolveType
	 */
	public boolean resolveType(final KmlContext context)
	{
		boolean istyped = this.leftPart.resolveType(context);
		if(istyped && !(this.leftPart.getType() instanceof CostoArray))
		{
			context.getLogger().log(" in " + this + " : " + this.leftPart + "is not an array", this, "TYPE ERROR",
					this.getLine(), this.getColumn(), "");
			// When the left part is not an array, the index is never resolved.
			return false;
		}
		boolean indextyped = this.index.resolveType(context);
		// The index check runs only if the index resolved; an index typed as integer passes the
		// first test and the range test is skipped.
		if(indextyped && !this.typeCheckAgainst(this.index, CostoInteger.instance)
				&& !this.typeCheckAgainst(this.index, CostoRange.instance))
		{
			context.getLogger().log(
					" in " + this + " : " + this.index + " is typed as " + this.index.getType()
							+ "which is not a correct index type", this, "TYPE ERROR", this.index.getLine(),
					this.index.getColumn(), "");
			// A bad index is logged, but the result reflects only the left part, so this can still
			// return true.
			return istyped;
		}
		// Only a KmlConstant index can be checked here: its raw text goes to isInRange. The cast
		// is safe because istyped means the left part passed the array test above. An out-of-range
		// constant is logged without changing the result.
		if(istyped && this.index instanceof KmlConstant)
			if(!((CostoArray) this.leftPart.getType()).isInRange(this.index.getRawValue()))
				context.getLogger().log(
						" in " + this + " : " + this.index + " is not in "
								+ ((CostoArray) this.leftPart.getType()).getRange(), this, "TYPE ERROR",
						this.index.getLine(), this.index.getColumn(), "");
		return istyped;
	}

	/* ******************************************************************************************** */

	public void traverse(final ExpressionVisitor visitor)
	{
		visitor.visit(this);
		this.leftPart.traverse(visitor);
		this.index.traverse(visitor);
	}

	/* ******************************************************************************************** */
	@Override
	public KmlExpression deepCopy()
	{
		// Both children are copied deeply; line and column are set again afterwards because the
		// constructor took them from the copied left part.
		KmlArrayExpression twin = new KmlArrayExpression(this.leftPart.deepCopy(), this.index.deepCopy());
		twin.setType(this.type);
		twin.setRawValue(this.getRawValue());
		twin.setLine(this.getLine());
		twin.setColumn(this.getColumn());
		return twin;
	}

}
