/*
 * Supplies a base ExpressionVisitor in which every visit overload passes its node to one abstract
 * hook, defaultExpressionOperation, and then returns the current traverse flag. A subclass only
 * has to implement the hook, and it overrides only the overloads it wants to handle differently.
 * The traverse flag is the shared state: each visit reports whatever setTraverse last stored, or
 * false before any call. The traverse methods of KmlArrayExpression, KmlBinOP, KmlCommunication
 * and KmlCompositeExpression call visit and then descend into children without reading this return
 * value, so the flag matters only to callers that read it.
 */
package costo.graph.expressions;

public abstract class AbstractExpressionVisitor implements ExpressionVisitor
{
	/**
	 * Value returned by every visit overload; a boolean field starts false, so visits report false
	 * until setTraverse is called.
	 */
	protected boolean traverse;

	/* ******************************************************************************************** */
	/**
	 New method isTraverse
	 */
	public boolean isTraverse()
	{
		return this.traverse;
	}

	/**
	 Method setTraverse
	 */
	public void setTraverse(final boolean traverse)
	{
		this.traverse = traverse;
	}

	/**
	 * Single hook reached from all visit overloads; since each node is passed as KmlTypedStuff,
	 * every node class handled here must be assignable to KmlTypedStuff.
	 */
	public abstract void defaultExpressionOperation(KmlTypedStuff kmlcomposite);

	/**
	 Method visit
	 */
	public boolean visit(final KmlArrayExpression kmlarrayexpression)
	{
		this.defaultExpressionOperation(kmlarrayexpression);
		return this.traverse;
	}

	public boolean visit(final KmlAssignmentExpression kmlassignmentexpression)
	{
		this.defaultExpressionOperation(kmlassignmentexpression);
		return this.traverse;
	}
	/* ******************************************************************************************** */
	/* ******************************************************************************************** */

	/**
	 Method visit
	 */
	public boolean visit(final KmlBinOP kmlbinop)
	{
		this.defaultExpressionOperation(kmlbinop);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlCommunication kmlcommunication)
	{
		this.defaultExpressionOperation(kmlcommunication);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlCompositeExpression kmlcomposite)
	{
		this.defaultExpressionOperation(kmlcomposite);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlCondition kmlcondition)
	{
		this.defaultExpressionOperation(kmlcondition);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlConstant kmlconstant)
	{
		this.defaultExpressionOperation(kmlconstant);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlExpression kmlexpression)
	{
		// Java picks the overload from the argument's static type, so a node held only in a
		// KmlExpression variable lands here even when its runtime class has its own overload.
		this.defaultExpressionOperation(kmlexpression);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlFunctionCall kmlfunctioncall)
	{
		this.defaultExpressionOperation(kmlfunctioncall);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlIdentifier kmlidentifier)
	{
		this.defaultExpressionOperation(kmlidentifier);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlIfExpression kmlifexpression)
	{
		this.defaultExpressionOperation(kmlifexpression);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlLitteralValue kmllitteralvalue)
	{
		this.defaultExpressionOperation(kmllitteralvalue);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlMandatoryCall kmlmandatorycall)
	{
		this.defaultExpressionOperation(kmlmandatorycall);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlNaryOperatorExpression kmlnaryoperatorexpression)
	{
		this.defaultExpressionOperation(kmlnaryoperatorexpression);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlParOp kmlparop)
	{
		this.defaultExpressionOperation(kmlparop);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlPredicate kmlpredicate)
	{
		this.defaultExpressionOperation(kmlpredicate);
		return this.traverse;
	}

	public boolean visit(final KmlFunction kmlfunction)
	{
		// Like every other overload, the hook runs before the flag is read, so the hook can call
		// setTraverse to change what this visit returns.
		this.defaultExpressionOperation(kmlfunction);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlSignature kmlfunction)
	{
		this.defaultExpressionOperation(kmlfunction);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlTypedStuff kmltypedstuff)
	{
		// Catch-all for nodes whose static type is only KmlTypedStuff; as with the KmlExpression
		// overload, the node's more specific overload is not chosen.
		this.defaultExpressionOperation(kmltypedstuff);
		return this.traverse;
	}

	/**
	 Method visit
	 */
	public boolean visit(final KmlUnaryOp kmlunaryop)
	{
		this.defaultExpressionOperation(kmlunaryop);
		return this.traverse;
	}

}
