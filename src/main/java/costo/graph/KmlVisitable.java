package costo.graph;

import costo.graph.visitors.KmlElementVisitor;

/**
 * An element that hands itself and its parts to a visitor.
 */
public interface KmlVisitable {
	public void accept(KmlElementVisitor visitor);
}
