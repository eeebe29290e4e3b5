package costo.graph;

import costo.graph.visitors.KmlElementVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A Labeled Transition systems is the lowest level of behavior definition in
 * KMelia
 */

public class LTS extends Graph implements KmlVisitable {
	// instance attributes
	private State initialState;

	private ArrayList<State> finalStates;
	private Service owner;

	public LTS() {
		super();
	}
	
	/** Clones a LTS in  a non-shallow way.
	 * 
	 * The twin of an LTS is independent of its original.
	 * 
	 * @param listlts
	 */
	public LTS(LTS listlts) {
		// Deep copy: states are rebuilt by name, so every key in stateMap must equal its state's
		// name. The service lists are shallow-cloned, labels are twinned, and the owner Service is
		// shared with the original.
		this.owner= listlts.getOwner();
		this.stateMap = new HashMap(); 		// copy all states
		for (State s : listlts.stateMap.values()) {
			State t = new State(s.getName());
			t.setService((ArrayList) s.getServices().clone());
			t.setMandatoryService((ArrayList) s.getMandatoryServices().clone());
			this.stateMap.put(t.getName(),t);
		}

		// Transitions are first built against the new states, looked up by the source and target
		// names, and only then chained. The original's states never receive the copies.
		this.transitionList = new ArrayList(); // deep copy of transition list
		for (Transition t:listlts.transitionList  ) { // copy transition, use the new states to chain them
				this.transitionList.add(new Transition(
						this.stateMap.get(t.getSource().getName()), 
						this.stateMap.get(t.getTarget().getName()), 
						t.getLabel().twin()));
		}
		for (Transition t:this.transitionList  ) { // chain the copied transitions to their states
			t.getSource().addOutGoingTransition(t);
			t.getTarget().addInComingTransition(t);
		}


		// The initial and final states are looked up by name, so they must be present in the
		// original's stateMap.
		this.initialState = stateMap.get(listlts.initialState.getName());
		this.finalStates = new ArrayList();
		for (State t: listlts.getFinalStates()) {
			this.finalStates.add(stateMap.get( t.getName()));
		}
	}
	
	/**
	 * Collects the messages of transitions with the given action type on chan. The channel match
	 * ignores case and duplicates are kept, unlike getFilteredActions.
	 */
	public ArrayList<String> getMessageTypesOnChannel(String chan, int action_type){
		ArrayList<String> messages=new ArrayList<String>();
		for (Transition t: this.transitionList) {
			Label l =t.getLabel();
			if ( 			l.getActionType()==action_type
							&& 
							l.getChannel().equalsIgnoreCase(chan))		// send on chan
				messages.add(l.getMessage());
		}
		
		return messages;
	}
	/**
	 * Return a complete copy of the current LTS, the twin has nothing in common
	 * with the original
	 * 
	 * @see LTs(LTS)
	 * @return a complete copy of this LTS
	 */
	public LTS twin(){
		return new LTS(this);
	}
	/**
	 * Create a new LTS for the given service.
	 * 
	 * @param serv
	 *            the service for which the LTS is created, this service will be
	 *            allow to retrieve association dependencies with other
	 *            sub-services models.
	 */
	public LTS(Service serv) {
		super();
		this.owner = serv;
	}

	// Access Method
	public State getInitialState() {
		return this.initialState;
	}

	public void setInitialState(State noeudInitial) {
		// What updateAndGetState returns is stored, not necessarily the given state.
		this.initialState = updateAndGetState(noeudInitial);
	}

	/**
	 * Return a list of all called services.
	 * 
	 * @param portname
	 *            port on which the call is done
	 * @return a list of services
	 */
	public ArrayList getCalledServices(String portname) {
		return getFilteredActions(portname, Spec.CALL);
	}

	/**
	 * Matches the channel case-sensitively and keeps each message once, in order of first
	 * appearance.
	 */
	public ArrayList getFilteredActions(String portname, int action_type) {
		ArrayList servnamelist = new ArrayList();
		Iterator iter = this.transitionList.iterator();
		while (iter.hasNext()) {
			Transition current = (Transition) iter.next();
			Label l = current.getLabel();
			if (l.getChannel().equals(portname)
					&& l.getActionType() == action_type
					&& !servnamelist.contains(l.getMessage())) {
				servnamelist.add(l.getMessage());
			}
		}
		return servnamelist;
	}

	public String toString() {
		String s = "# LTS of " + this.owner.getFullName() + "\n";
		s += "init " + this.initialState.getName() + "\n";
		s += "final ";
		Iterator it = this.finalStates.iterator();
		while (it.hasNext()) {
			State aState = (State) it.next();
			s += aState.getName();
			if (it.hasNext())
				s += " ";
		}
		s += "\n";
		s += "{\n";

		// display service declared on each node.
		if (this.stateMap != null) {
			for (Iterator iter = iteratorOnStates(); iter.hasNext();) {
				State aState = (State) iter.next();
				String statestring = "";
				statestring += Spec.listToString(aState.getServices(), "<",
						", ", ">");
				if (!statestring.equals(""))
					s += "  " + aState.getName() + " " + statestring + ",\n";
			}
		}

		s += Spec
				.listToString(this.getTransitions(), "  ", ",\n  ", "");
		s += "\n}\n";
		return s;
	}

	public ArrayList<State> getFinalStates() {
		return this.finalStates;
	}

	public void setFinalStates(ArrayList<State> noeudsFinals) {
		this.finalStates = new ArrayList<State>();
		for (State element : noeudsFinals) {
			// Each final state goes through updateAndGetState, so the list holds the states it
			// returns. The argument list itself is not kept.
			this.finalStates.add(updateAndGetState(element));
		}
		;
	}

	public void setOwner(Service service) {
		this.owner = service;
		// Labels are reclassified against the new service's name, so this must run after the
		// transitions exist to affect them.
		for (Transition current : this.transitionList) {
			Label lcurr = current.getLabel();
			lcurr.detectResultEmission(service.getName());

		}
	}

	public Service getOwner() {
		return this.owner;
	}

	public String getComponentName() {
		// Returns "" both when there is no owner and when the owner has no component.
		if (owner == null)
			return "";
		if (owner.getOwner() == null)
			return "";

		return this.owner.getOwner().getName();
	}

	public String getServiceName() {
		if (owner != null)
			return this.owner.getName();
		return "";
	}

	/**
	 * Add the transition as incoming for all state. In fact, the idea is to
	 * chain each transition to the states it concerns
	 */
	public void chainIncoming() {
		Object[] trans = this.transitionList.toArray();
		for (Object element : trans) {
			Transition temp = (Transition) element;
			State target = temp.getTarget();
			target.addInComingTransition(temp);

			State source = temp.getSource();
			source.addOutGoingTransition(temp);
		}
	}
	@Deprecated
	public void prefixStates(String prefix) {
		ArrayList<State> states = new ArrayList();
		states.addAll(this.stateMap.values());
		// The map is rebuilt because its keys are names. States are renamed in place, so
		// transitions pointing at them see the new names.
		this.stateMap = new HashMap();

		for (State aState : states) {
			aState.setName(prefix + aState.getName());
			this.stateMap.put(aState.getName(), aState);
		}
	}

	/**
	 * Return the transition inserted
	 * @param s
	 * @return
	 */
	public Transition splitState(State s) {
		// test
		if ( !this.stateMap.values().contains(s)) 
			return null;
		
		// end Test
		State s1start = s.twin();
		// The state is cut in two. The "_start" twin keeps only the incoming transitions and the
		// "_end" twin keeps only the outgoing ones. For example, "q" becomes "q_start" and
		// "q_end", joined by a transition labelled "splitq". A state not in stateMap gives null
		// and changes nothing.
		s1start.setOutGoingTransitions(null);
		s1start.setName(s1start.getName() + "_start");
		
		State s1end = s.twin();
		s1end.setInComingTransitions(null);
		s1end.setName(s1end.getName() + "_end");

		// Incoming and outgoing transitions are retargeted to the twins, so the original state is
		// left with no live links.
		for (Transition atrans : s1start.getInComingTransitions()) {
			atrans.setTarget(s1start);
		}
		for (Transition atrans : s1end.getOutGoingTransitions()) {
			atrans.setSource(s1end);
		}

		Transition between = new Transition(s1start, s1end, new Label("split"
				+ s.getName()));
		s1start.addOutGoingTransition(between);
		s1end.addInComingTransition(between);

		this.transitionList.add(between);

		// place states in HashMap

		stateMap.remove(s.getName());

		stateMap.put(s1start.getName(), s1start);
		stateMap.put(s1end.getName(), s1end);
		
		//adjust final and initial states if needed
		
		if (s==this.initialState) // s1start is the initial state now
			this.initialState=s1start;
		
		if (this.finalStates.contains(s)){ // s1end is the final now, so remove s
			finalStates.remove(s);
			finalStates.add(s1end);
		}
		return between;
	}

	/**
	 * Insert the given lts into this LTS, between the start and the end states
	 * 
	 * @param lts
	 *            the lts to insert
	 * @param start
	 *            the state from which the lts is entered
	 * @param end
	 *            the state reached from the final states of the lts
	 * @param channame
	 * @param bypass
	 * @throws Exception
	 *             if state names of both LTS clash
	 * 
	 */
	public void insertLTSAt(LTS lts, State start, State end, String channame,
			boolean bypass) throws Exception {
		// Renaming all states to ensure unicity
		lts.prefixStates(start.getName() + "_" + lts.getOwner().getName() + "_");
		// test if state name intersect
		Collection commonnames = new ArrayList();
		// The lts argument has already been renamed in place at this point. With start "s0" and
		// owner "f", its state "e" is now "s0_f_e". A clash throws before anything is added to
		// this LTS.
		commonnames.addAll(lts.getStatesMap().keySet());
		commonnames.retainAll(this.stateMap.keySet());
		if (!commonnames.isEmpty()) {
			throw new Exception("Couldn't insert LTS: Name clash " + commonnames);
		}
		// end of test

		// add lts transitions and states
		this.transitionList.addAll(lts.getTransitions());
		this.stateMap.putAll(lts.getStatesMap());

		// Without bypass, the entry transition carries a START action on channame with the inserted
		// service's name as message. With bypass, it carries a bare NOP label.
		if (!bypass) { // not a bypass control
			Label callserv = new Label();
			callserv.setChannel(channame);
			callserv.setActionType(Spec.START);
			callserv.setMessage(lts.getOwner().getName());
			if (lts.getOwner().getParametersMap() != null)
				callserv.addParameters(lts.getOwner().getParametersMap().values());
			callserv.setRawLabel(channame + Spec.getActionType(Spec.START)
					+ callserv.getMessage());
			Transition calllts = new Transition(start, lts.getInitialState(),
					callserv);
			start.addOutGoingTransition(calllts);
			lts.getInitialState().addInComingTransition(calllts);
			this.transitionList.add(calllts);
		}

		if (bypass) {
			Label bypassT = new Label();
			bypassT.setActionType(Spec.NOP);
			Transition bypasscalllts = new Transition(start, lts
					.getInitialState(), bypassT);
			start.addOutGoingTransition(bypasscalllts);
			lts.getInitialState().addInComingTransition(bypasscalllts);
			this.transitionList.add(bypasscalllts);
		}

		// scan all final nodes to connect them through a "nopTransition" //
		Label nop = new Label();
		nop.setActionType(Spec.NOP);
		// Every final state of the inserted LTS is joined to end. Each joining transition gets its
		// own twin of the NOP label, so no two transitions share a label object.
		for (State afinal : lts.finalStates) {
			Transition endTrans = new Transition(afinal, end, nop.twin());
			afinal.addOutGoingTransition(endTrans);
			end.addInComingTransition(endTrans);
			this.transitionList.add(endTrans);
		}
	}

	/**
	 * Remove LabelBlock and replaces them with chained transitions each
	 * containing a single label
	 */
	public void flattenLabels() {
		// The loop runs over a snapshot because addTransition and removeTransition change
		// transitionList. A plain Label reports one label and is left alone. A block of three
		// labels from "a" to "b" becomes a -> a_1 -> a_2 -> b, and the block's guard moves to the
		// first label only.
		ArrayList copy = new ArrayList();
		copy.addAll(this.transitionList);
		for (Iterator iter = copy.iterator(); iter.hasNext();) {
			Transition curTrans = (Transition) iter.next();
			State source = curTrans.getSource();
			Label curLab = curTrans.getLabel();
			int labelnumber = 0;
			Transition newt=null;
			// each labeled transition with multiple labels is cut and replaced
			if (curLab.getLabels().size() > 1) {
				State target;
				for (Iterator iterator = curLab.getLabels().iterator(); iterator
						.hasNext();) {
					labelnumber++;
					Label element = (Label) iterator.next();
					if (labelnumber == 1)
						element.setGuard(curLab.getGuard());

					if (iterator.hasNext() )
						target = new State(curTrans.getSource().getName()
								+ "_" + labelnumber);
					else
						target = curTrans.getTarget();

					newt = new Transition(source,target, element);
					source.addOutGoingTransition(newt);
					target.addInComingTransition(newt);
					this.addTransition(newt);
					source = target;
				}
				this.removeTransition(curTrans);
			}
		}
	}

	public void flatten(String channame) {
		// Any exception is printed and swallowed, which can leave the LTS partly expanded.
		try {
			expandSubServices(channame);
			flattenLabels();
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}
	
	public LTS getFlatVersion(String channame) {
		// Works on a twin, so this LTS stays unchanged.
		LTS copy = twin();
		copy.flatten(channame);
		return copy;
	}

	public LTS getFlatVersion() {
		LTS copy = twin();
		copy.flattenLabels();
		return copy;
	}

	/**
	 * A recursive method replacing subcall to a service by its behavior
	 * 
	 * @deprecated use expandSubServices(String) which also implement that for
	 *             hooks
	 */
	@Deprecated
	public void expandSubServices() {

	};

	/**
	 * A recursive method replacing subcall to a service by its behavior
	 */
	public void expandSubServices(String channame) throws Exception {
		// The channel is normalised to start with "_", for example "c" becomes "_c". A hook is
		// expanded when its channel is null, empty, the normalised name, or that name with one
		// more "_".
		if (!channame.startsWith("_"))
			channame="_"+channame;

		ArrayList copy;
		copy = new ArrayList();
		// Snapshot of the states, since insertLTSAt adds states to stateMap while this loop runs.
		copy.addAll(this.stateMap.values());
		Iterator iter;
		for (iter = copy.iterator(); iter.hasNext();) {
			State element = (State) iter.next();
			for (ServiceHook hook : element.getServices()) {
				System.err.println("found#"+hook.getChannel()+"#");
				// skip hooks bound to another channel
				if (hook.getChannel()!=null
						&& !hook.getChannel().equals(channame)
								&& !hook.getChannel().equals(
								"_" + channame)
								&& !"".equals(hook.getChannel()))
					continue;

				// The hooked behavior is copied, expanded and redirected before insertion, so the
				// service's own behavior is never modified. It is inserted as a loop from the
				// hooking state back to itself.
				LTS copyLTS = new LTS(hook.getService().getBehavior());
				// Recursion ends only when a behavior has no matching hooks and no MANDATORY_CALL
				// transitions left.
				copyLTS.expandSubServices(channame);
				copyLTS.redirectCaller(channame);
				insertLTSAt(copyLTS, element, element,channame, hook.getHooktype().isAnonymous());
			}
			// The hooks are cleared so that a later expansion does not insert them a second time.
			element.setService(null); // all service have been replaced
		}

		// Second pass over a snapshot: each MANDATORY_CALL transition gets the named subservice's
		// behavior inserted between its source and target. The call transition itself stays in
		// place.
		copy = new ArrayList();
		copy.addAll(this.transitionList);

		for (iter = copy.iterator(); iter.hasNext();) {
			Transition curTrans = (Transition) iter.next();
			Label curLab = curTrans.getLabel();
			if (curLab.getActionType() == Spec.MANDATORY_CALL) { // subservice call
				String servname = curLab.getMessage();
				Service subserv = owner.getOwner().getService(servname);
				if (subserv == null) {
					System.err.println("ERROR : subservice" + servname
							+ " of service " + this.owner.getName()
							+ "can't be found in component "
							+ this.owner.getOwner().getName());
					// A subservice the component does not know is reported and skipped.
					continue;
				}
				LTS copyLTS = new LTS(subserv.getBehavior());
				copyLTS.expandSubServices(channame);
				copyLTS.redirectCaller(channame);

				insertLTSAt(copyLTS, curTrans.getSource(),
						curTrans.getTarget(),channame, false);
			}
		}
	}

	/** Replaces __CALLER by channame in all labels
	 * 
	 * @param channame
	 */
	private void redirectCaller(String channame) {

		for (Object obj : this.transitionList) {
			Transition element=(Transition)obj;
				element.getLabel().redirectCaller(channame);
		}
		
	}

	public void checkVariables() {
		for (Transition t : this.transitionList) {
			for (Iterator itL = t.getLabel().getLabels().iterator(); itL
					.hasNext();) {
				Label currentlabel = (Label) itL.next();
				currentlabel.checkVariables(this.owner, t);
			}
		}
	}

	/**
	 * Test if the services dependencies corresponds to address found in the
	 * state of the provided service This test should be done after the LTS
	 * addressing with ServicePointerS
	 */
	public void checkStates() {

		Collection intsub = this.owner.getInterface().getSubprovided();

		for (State st : this.stateMap.values()) {
			for (ServiceHook sh : st.getServices()) {
				// A mismatch is only logged as an interface warning. Nothing is thrown or changed.
				if (!intsub.contains(sh.getServname())) {
					this.getOwner().getLogger().log(
							"callable service " + sh.getServname()
									+ " on node " + st.getName()
									+ " not declared subprovided in the "
									+ " interface of " + this.owner.getFullName()
									+ ":" + intsub, this, "INTERFACE WARNING",
							0, 0, "");
				}
			}
		}
	}

	public void resolveServiceHooks() {
		for (State st : this.stateMap.values()) {
			for (ServiceHook sh : st.getServices()) 
				sh.setService(this.getOwner().getOwner().getService(sh.getServname()));
		}
	}

	public String toStringXML() {
		String s = "<LTS>\n";
		s += "<init><state name=\"" + this.initialState.getName()
				+ "\"/></init>\n";
		s += "<final>\n ";

		for (Iterator it = this.finalStates.iterator(); it.hasNext();) {
			State aState = (State) it.next();
			s += "<state name=\"" + aState.getName() + "\"/>";
			if (it.hasNext())
				s += "\n";
		}
		s += "</final>\n";
		// display service declared on each node.
		if (this.stateMap != null) {
			s += "<states>\n";
			for (Iterator iter = iteratorOnStates(); iter.hasNext();) {
				State aState = (State) iter.next();
				String statestring = "";
				statestring += Spec.listToString(aState.getServices(),
						"<servicehooks><service name=\"",
						"\"/>\n<service name=\"", "\"/></servicehooks>");
				if (!statestring.equals(""))
					s += "<state name =\"" + aState.getName() + "\"> "
							+ statestring + "</state>\n";
			}
			s += "</states>\n";
		}

		for (Transition trans : this.getTransitions()) {
			s += trans.toStringXML();
		}
		s += "</LTS>";
		return s;
	}
	
	/**
	 * The transitions are visited when the visitor accepts the behaviour.
	 */
	@Override
	public void accept(KmlElementVisitor visitor) {
		if (visitor.visit(this)) {
			for (Transition t : this.transitionList)
				t.accept(visitor);
		}
	}
	
}
