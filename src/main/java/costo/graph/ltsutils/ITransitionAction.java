package costo.graph.ltsutils;

import costo.graph.Transition;

/**
 * An action done on each transition of an LTS traversal.
 */
public interface ITransitionAction {
	public void doStuff(Transition t);
}
