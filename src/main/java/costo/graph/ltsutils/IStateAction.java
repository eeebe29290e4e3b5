package costo.graph.ltsutils;

import costo.graph.State;

/**
 * An action done on each state of an LTS traversal; the mark tells the visited states.
 */
public interface IStateAction {
	public void doStuff(State s);

	public String getMark();
}
