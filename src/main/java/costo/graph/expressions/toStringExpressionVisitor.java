/*
 * Prints each visited node to standard output as its class name followed by its toString text,
 * then returns false. The overload that runs is chosen at compile time from the static type passed
 * by the caller, so KmlTypedStuff.accept, which passes itself as KmlTypedStuff, reaches the
 * KmlTypedStuff overload even for subclasses, while KmlUnaryOp.traverse reaches the KmlUnaryOp
 * overload and then walks into the operand.
 */
package costo.graph.expressions;

public class toStringExpressionVisitor implements ExpressionVisitor
{

	@Override
	public boolean visit(KmlArrayExpression expression)
	{
		// No separator goes between name and text, so a prefix "-" on "x" prints as "KmlUnaryOp-
		// x" through its getRawValue.
		System.out.println("KmlArrayExpression" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlAssignmentExpression expression)
	{
		System.out.println("KmlAssignmentExpression" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlBinOP expression)
	{
		System.out.println("KmlBinOP" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlCommunication expression)
	{
		System.out.println("KmlCommunication" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlCompositeExpression expression)
	{
		System.out.println("KmlCompositeExpression" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlCondition expression)
	{
		System.out.println("KmlCondition" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlConstant expression)
	{
		System.out.println("KmlConstant" + expression);
		return false;
	}

	/**
	 * Runs only when the caller's static type is KmlExpression, not for every expression subclass.
	 */
	@Override
	public boolean visit(KmlExpression expression)
	{
		System.out.println("KmlExpression" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlFunctionCall expression)
	{
		System.out.println("KmlFunctionCall" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlIdentifier expression)
	{
		System.out.println("KmlIdentifier" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlIfExpression expression)
	{
		System.out.println("KmlIfExpression" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlFunction expression)
	{
		System.out.println("KmlFunction" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlLitteralValue expression)
	{
		System.out.println("KmlLitteralValue" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlMandatoryCall expression)
	{
		System.out.println("KmlMandatoryCall" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlNaryOperatorExpression expression)
	{
		System.out.println("KmlNaryOperatorExpression" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlParOp expression)
	{
		System.out.println("KmlParOp" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlPredicate expression)
	{
		System.out.println("KmlPredicate" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlSignature expression)
	{
		System.out.println("KmlSignature" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlTypedStuff expression)
	{
		// Any caller passing a KmlTypedStuff static type lands here, whatever the runtime class.
		System.out.println("KmlTypedStuff" + expression);
		return false;
	}

	@Override
	public boolean visit(KmlUnaryOp expression)
	{
		// Reached from KmlUnaryOp.traverse before the operand is traversed, so this line prints
		// ahead of the operand's lines.
		System.out.println("KmlUnaryOp" + expression);
		return false;
	}

}
