package costo.graph.ltsutils;

import costo.graph.LTS;
import costo.graph.Label;
import costo.graph.Spec;
import costo.graph.Transition;

import java.util.LinkedList;

/**
 * filter out nop transitions...
 * 
 */
public class TransitionFiltering extends TransitionAction
{
	private LTS lts;

	/**
	 * Constructor for TransitionFiltering.
	 */
	public TransitionFiltering(LTS l)
	{
		super();
		lts = l;
	}


	/**
	 * For a nop transition whose target has a single incoming transition,
	 * move target state immediate sucessors as successors of source node and
	 * remove edge... 
	 * 
	 * @see costo.graph.ltsutils.TransitionAction#doStuff(costo.graph.Transition)
	 */
	@Override
	public void doStuff(Transition t)
	{
		super.doStuff(t);
		Label lab = t.getLabel();
		// NOP is the action type of the nop label set by ChannelTransitionFiltering.
		if (lab.getActionType() == Spec.NOP)
		{
			// Only a target reached by this transition alone is merged, so no other path into it
			// is lost.
			if (t.getTarget().getInComingTransitions().size() == 1)
			{
				System.err.println("REMOVE" + t);
				// The target's successors move to the source, and the target is left with no
				// outgoing transitions.
				t.getSource().addOutGoingTransitions(t.getTarget().getOutGoingTransitions());
				t.getTarget().setOutGoingTransitions(new LinkedList<Transition>());
				t.getSource().getOutGoingTransitions().remove(t);
				lts.removeTransition(t);
			}
		}
	}

}
