package costo.graph.visitors;

import costo.graph.Transition;

/**
 * The visits that every model visitor answers.
 */
public interface KmlVisitor {
	public boolean visit(Transition transition);
}
