package costo.graph.ltsutils;

import costo.graph.LTS;
import costo.graph.Label;
import costo.graph.State;
import costo.graph.Transition;

import java.util.ArrayList;

/**
 * This class gather utility methods to manipulate LTS
 * 
 *
 */
public class LTSUtils
{

	/**
	 * Extend all final states with a transion toward the new final with given label 
	 * 
	 * @param newFinal
	 * @param lts
	 * @param newLabels
	 */
	public static void extendFinals(LTS lts, State newFinal, Label newLabels)
	{
		// A null LTS or a null new final does nothing. A null label with existing finals would
		// throw at twin().
		if (lts == null)
		{
			return;
		}
		if (newFinal == null)
		{
			return;
		}
		// Each old final gets its own twin of the label, so the new transitions share no Label
		// object.
		for (State afinal : lts.getFinalStates())
		{
			Transition t = new Transition(afinal, newFinal, newLabels.twin());
			lts.addTransition(t);
			afinal.addOutGoingTransition(t);
			newFinal.addInComingTransition(t);
		}
		ArrayList<State> finals = new ArrayList<State>();
		finals.add(newFinal);
		// Afterwards newFinal is the only final state. The old finals stay in the LTS as ordinary
		// states.
		lts.setFinalStates(finals);
	}

	/**
	 * Add a unique prefix to all states in an LTS...
	 * 
	 * @param lts
	 * @param prefix
	 */
	public static void prefixStates(LTS lts, String prefix)
	{
		ArrayList<State> states = new ArrayList<State>();
		// The states are copied into a list before renaming, so the LTS map is not iterated while
		// addStates runs; the map is emptied so that it keys the states by their new names only.
		states.addAll(lts.getStatesMap().values());
		lts.getStatesMap().clear();

		for (State element : states)
		{
			element.setName(prefix + element.getName());
		}
		lts.addStates(states);
	}

	/**
	 * Insert an LTS in between two given states in another LTS 
	 * 
	 * @param initial
	 * @param inserted
	 * @param startingnode
	 * @param endingstate
	 * @param startinglabel
	 * @param endinglabel
	 */
	public static void insertLTSbetween(LTS initial, LTS inserted, State startingnode, State endingstate,
	        Label startinglabel, Label endinglabel)
	{
		// The inserted finals are linked to endingstate before the inserted states are merged into
		// initial; startingnode enters the inserted initial state.
		extendFinals(inserted, endingstate, endinglabel);
		Transition entry = new Transition(startingnode, inserted.getInitialState(), startinglabel);
		startingnode.addOutGoingTransition(entry);
		inserted.getInitialState().addInComingTransition(entry);
		inserted.addTransition(entry);
		initial.addStates(new ArrayList<State>(inserted.getStatesMap().values()));
		initial.addTransitions(inserted.getTransitions());
	}

	/**
	 * Filter an LTS removing all transitions that don't belong to given Channel...
	 * 
	 * @param l
	 */
	public static void filterChannel(LTS l)
	{
		StateAction st = new StateAction("chann");
		ITransitionAction tat = new ChannelTransitionFiltering();
		// Each pass needs its own mark, because marks stay on the states. A reused mark would stop
		// a later pass at the initial state.
		parcours(l, st, tat);
		st = new StateAction("filter");
		// A second filtering pass, under a fresh mark, reruns removal on the graph left by the
		// first.
		tat = new TransitionFiltering(l);
		parcoursModify(l, st, tat);
		st = new StateAction("lfilter");
		tat = new TransitionFiltering(l);
		parcoursModify(l, st, tat);

	}

	/**
	 * Traverse LTS calling the action on each state
	 * 
	 * @param courant
	 * @param sa
	 */
	public static void parcoursModify(LTS courant, IStateAction sa, ITransitionAction ta)
	{
		parcoursrecModify(courant.getInitialState(), sa, ta);
	}

	public static void reverseLTS(LTS l)
	{
		StateAction st = new StateAction("change");
		ITransitionAction tat = new InversionTransition();
		// The "change" mark stays on the states, so a second call on the same LTS touches only the
		// initial state's check and returns.
		parcoursrec(l.getInitialState(), st, tat);
	}

	/**
	 * Traverse LTS calling the action on each state
	 * 
	 * @param courant
	 * @param sa
	 */
	public static void parcours(LTS courant, IStateAction sa, ITransitionAction ta)
	{
		parcoursrec(courant.getInitialState(), sa, ta);
	}

	/**
	 * Recursive LTS traversal calling the action on each state
	 * 
	 * @param courant
	 * @param sa
	 */
	public static void parcoursrec(State current_state, IStateAction sa, ITransitionAction ta)
	{
		// An already marked state is skipped with a message on stderr. This keeps cycles from
		// recursing forever. Recursion depth still grows with path length.
		if (current_state.getProperty(sa.getMark()) != null)
		{
			System.err.println(" #" + current_state.getName() + " deja vu");
			return;
		}
		sa.doStuff(current_state);
		// The mark is set before recursing into successors, so a cycle back to this state stops
		// here.
		current_state.setProperty(sa.getMark(), "parcours");
		for (Transition t : current_state.getOutGoingTransitions())
		{
			// Each outgoing transition is acted on before its target is visited, even when that
			// target was already seen.
			ta.doStuff(t);
			parcoursrec(t.getTarget(), sa, ta);
		}
		return;
	}

	/**
	 * Traverse LTS calling the action on each state
	 * 
	 * @param courant
	 * @param sa
	 */
	public static void parcoursStop(LTS courant, IStateAction sa, ITransitionAction ta)
	{
		parcoursrecStop(courant.getInitialState(), sa, ta);
	}

	/**
	 * Recursive LTS traversal calling the action on each state
	 * 
	 * @param courant
	 * @param sa
	 */
	public static void parcoursrecStop(State current_state, IStateAction sa, ITransitionAction ta)
	{
		// Same visit order and marking as parcoursrec.
		if (current_state.getProperty(sa.getMark()) != null)
		{
			System.err.println(" #" + current_state.getName() + " deja vu");
			return;
		}
		sa.doStuff(current_state);
		current_state.setProperty(sa.getMark(), "parcours");
		for (Transition t : current_state.getOutGoingTransitions())
		{
			ta.doStuff(t);
			parcoursrecStop(t.getTarget(), sa, ta);
		}
	}

	/**
	 * Recursive LTS traversal calling the action on each state
	 * 
	 * @param courant
	 * @param sa
	 */
	public static void parcoursrecModify(State current_state, IStateAction sa, ITransitionAction ta)
	{
		if (current_state.getProperty(sa.getMark()) != null)
		{
			System.err.println(" #" + current_state.getName() + " deja vu");
			return;
		}
		sa.doStuff(current_state);
		current_state.setProperty(sa.getMark(), "parcours");
		// Size and list are re-read on every iteration, so transitions the action appends to this
		// state are also visited.
		for (int i = 0; i < current_state.getOutGoingTransitions().size(); i++)
		{
			Transition t = current_state.getOutGoingTransitions().get(i);
			ta.doStuff(t);
			parcoursrecModify(t.getTarget(), sa, ta);
		}
	}

}
