package costo.graph.expressions;

/**
 * An operator applied to any number of operands.
 */
public class KmlNaryOperatorExpression extends KmlExpression {
}
