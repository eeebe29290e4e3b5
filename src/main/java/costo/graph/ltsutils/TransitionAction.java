package costo.graph.ltsutils;

import costo.graph.Transition;

/**
 * Should be thought as a visitor class: 
 * a traversal of an LTS calls doStuff on each transition...
 * 
 */
public class TransitionAction implements ITransitionAction
{
	
	@Override
	public void doStuff(Transition t)
	{
		// Subclasses call this first, so every step prints the transition and its channel.
		System.out.println(t);
		System.err.println(t.getLabel().getChannel());
	}

}
