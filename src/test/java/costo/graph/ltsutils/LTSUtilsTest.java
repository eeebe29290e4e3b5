/*
 * Tests LTSUtils on Counter's behaviours. It covers filtering to one channel, reversing action
 * types, prefixing state names, inserting one LTS between two states, traversals with a state
 * action and a transition action, and a visitor run over the whole component. COUNTER is loaded
 * once and shared, and behaviour() hands the tests that change an LTS the result of twin() rather
 * than the service's own behaviour.
 */
package costo.graph.ltsutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import costo.Loader;
import costo.graph.Component;
import costo.graph.LTS;
import costo.graph.Label;
import costo.graph.Service;
import costo.graph.Spec;
import costo.graph.State;
import costo.graph.Transition;
import costo.graph.expressions.KmlBinOP;
import costo.graph.expressions.KmlTypedStuff;
import costo.graph.expressions.toStringExpressionVisitor;
import costo.graph.visitors.KmlElementAbstractVisitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class LTSUtilsTest {

	static final Component COUNTER = Loader.loadComponent(".", "Counter");

	static LTS behaviour(String service) {
		return COUNTER.getService(service).getBehavior().twin();
	}

	/**
	 * Follows the first outgoing transition from the initial state until it reaches a state with
	 * none, so it records a single path of state names.
	 */
	static List<String> path(LTS lts) {
		List<String> names = new ArrayList<String>();
		for (State s = lts.getInitialState(); s != null;) {
			names.add(s.getName());
			s = s.getOutGoingTransitions().isEmpty() ? null : s.getOutGoingTransitions().getFirst().getTarget();
		}
		return names;
	}

	@Test
	public void filterChannelKeepsTheCallerTransitions() {
		LTS inc = behaviour("increment");
		LTSUtils.filterChannel(inc);
		// Four of increment's six transitions remain, each on the __CALLER channel, and the
		// first-transition path now runs i, b, c, e, f.
		assertEquals(4, inc.getNbTransition());
		for (Transition t : inc.getTransitions())
			assertEquals("__CALLER", t.getLabel().getChannel());
		assertEquals(Arrays.asList("i", "b", "c", "e", "f"), path(inc));
	}

	@Test
	public void reverseLTSInvertsTheActionTypes() {
		LTS inc = behaviour("increment");
		LTSUtils.reverseLTS(inc);
		List<Integer> types = new ArrayList<Integer>();
		// Collects one action type per transition along the first-transition path, six for
		// increment.
		for (State s = inc.getInitialState(); !s.getOutGoingTransitions().isEmpty();) {
			Transition t = s.getOutGoingTransitions().getFirst();
			types.add(t.getLabel().getActionType());
			s = t.getTarget();
		}
		assertEquals(Arrays.asList(Spec.NONE, Spec.START, Spec.EMIT_RESULT, Spec.NONE, Spec.RECEIVE,
				Spec.RCV_RESULT), types);
	}

	@Test
	public void insertedBehaviourIsReachedAndReachesTheEndingState() {
		LTS inc = behaviour("increment");
		LTS read = behaviour("read");
		// The prefix turns read's r0, r1 and r2 into x_r0, x_r1 and x_r2, so they cannot clash
		// with increment's state names once merged.
		LTSUtils.prefixStates(read, "x_");
		assertEquals(new HashSet<String>(Arrays.asList("x_r0", "x_r1", "x_r2")), read.getStatesMap()
				.keySet());
		Label enter = new Label();
		enter.setActionType(Spec.NOP);
		// The same NOP label serves as entry and exit. The insertion adds read's three states and
		// two transitions plus the new transitions d to x_r0 and x_r2 to e, giving 7 + 3 states
		// and 6 + 2 + 2 transitions. The entry becomes the last of d's outgoing transitions.
		LTSUtils.insertLTSbetween(inc, read, inc.getState("d"), inc.getState("e"), enter, enter);
		assertSame(inc.getState("x_r0"), inc.getState("d").getOutGoingTransitions().getLast().getTarget());
		assertSame(inc.getState("e"), inc.getState("x_r2").getOutGoingTransitions().getFirst().getTarget());
		assertEquals(6 + 2 + 2, inc.getNbTransition());
		assertEquals(7 + 3, inc.getNbState());
	}

	@Test
	public void traversalsVisitEachStateOnceAndEachTransition() {
		final List<String> states = new ArrayList<String>();
		final List<Transition> transitions = new ArrayList<Transition>();
		IStateAction sa = new StateAction("count") {
			@Override
			public void doStuff(State s) {
				states.add(s.getName());
			}
		};
		ITransitionAction ta = new ITransitionAction() {
			public void doStuff(Transition t) {
				transitions.add(t);
			}
		};
		LTS inc = behaviour("increment");
		// parcoursStop reaches each of increment's seven states once and each of its six
		// transitions.
		LTSUtils.parcoursStop(inc, sa, ta);
		assertEquals(7, states.size());
		assertEquals(6, transitions.size());
		LTSUtils.parcours(inc, sa, ta);
		// the states keep the mark, so a second traversal with it stops at once
		assertEquals(7, states.size());
	}

	@Test
	public void componentVisitorReachesEveryServiceTransitionAndLabel() {
		final List<String> services = new ArrayList<String>();
		// Slot 0 counts transitions, slot 1 labels, and slot 2 the expressions of the two
		// overridden kinds, binary operations and typed items.
		final int[] counts = new int[3];
		toStringExpressionVisitor expressions = new toStringExpressionVisitor() {
			@Override
			public boolean visit(KmlTypedStuff expression) {
				counts[2]++;
				return super.visit(expression);
			}

			@Override
			public boolean visit(KmlBinOP expression) {
				counts[2]++;
				return super.visit(expression);
			}
		};
		COUNTER.accept(new KmlElementAbstractVisitor(expressions) {
			@Override
			public boolean visit(Service srv) {
				services.add(srv.getName());
				return true;
			}

			@Override
			public boolean visit(Transition transition) {
				counts[0]++;
				return true;
			}

			@Override
			public boolean visit(Label label) {
				counts[1]++;
				return true;
			}
		});
		// All four services are visited, including confirm and log, which add no transitions.
		assertEquals(4, services.size());
		assertTrue(services.containsAll(Arrays.asList("increment", "read", "confirm", "log")));
		// six transitions of increment and two of read, each with its label; the guard of
		// increment is the ninth expression
		assertEquals(Arrays.asList(8, 8, 9), Arrays.asList(counts[0], counts[1], counts[2]));
	}
}
