/*
 * Declares an Expression subtype that adds no members of its own.
 */
package costo.graph;

public class Sequence extends Expression {

}
