/*
 * Declares one visit overload per expression node kind, so a walk over an expression tree can
 * choose behaviour by node class and report a boolean back. Implementations decide what that
 * boolean means.
 */
package costo.graph.expressions;

/**
 *         Classe de visiteur kmlexpression
 */
public interface ExpressionVisitor
{
	public boolean visit(KmlArrayExpression kmlarrayexpression);

	public boolean visit(KmlAssignmentExpression kmlassignmentexpression);

	public boolean visit(KmlBinOP kmlbinop);

	public boolean visit(KmlCommunication kmlcommunication);

	public boolean visit(KmlCompositeExpression kmlcompositeexpression);

	public boolean visit(KmlCondition kmlcondition);

	public boolean visit(KmlConstant kmlconstant);

	/**
	 * This overload and the KmlTypedStuff one take broad types, so Java selects them whenever a
	 * caller holds a node only through such a static type, not the node's own overload.
	 */
	public boolean visit(KmlExpression kmlexpression);

	public boolean visit(KmlFunctionCall kmlfunctioncall);

	public boolean visit(KmlIdentifier kmlidentifier);

	public boolean visit(KmlIfExpression kmlifexpression);

	/**
	 * Méthode visit
	 */
	public boolean visit(KmlLitteralValue kmllitteralvalue);

	public boolean visit(KmlMandatoryCall kmlmandatorycall);

	public boolean visit(KmlNaryOperatorExpression kmlnaryoperatorexpression);

	/**
	 * Méthode visit
	 */
	public boolean visit(KmlParOp kmlparop);

	public boolean visit(KmlPredicate kmlpredicate);

	public boolean visit(KmlSignature kmlsignature);

	public boolean visit(KmlFunction kmlfunction);

	public boolean visit(KmlTypedStuff kmltypedstuff);

	/**
	 * Méthode visit
	 */
	public boolean visit(KmlUnaryOp kmlunaryop);
}
