/*
 * An expression subclass holding a literal text value that starts out empty.
 */
package costo.graph.expressions;

public class KmlLitteralValue extends KmlExpression {
	private String value = "";
}
