/*
 * Directed graph of named states joined by transitions, kept as a transition list and a name-keyed
 * state map. Adding a transition swaps its endpoints for the map's state of the same name, merging
 * services into an existing state, so transitions that name the same state share one object.
 */
package costo.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Graph extends KmlElement {

    protected ArrayList<Transition> transitionList;
    protected HashMap<String, State> stateMap;

	public Graph () {
		transitionList = new ArrayList<Transition>();
		stateMap = new HashMap<String, State>();
	}

	public void addTransition(Transition a) {
		transitionList.add(a);
		a.setTarget(updateAndGetState(a.getTarget()));
		a.setSource(updateAndGetState(a.getSource()));
		
	}
	public void addTransitions(ArrayList<Transition> al) {
		if (al==null) return;
		for (Transition element : al)
			addTransition(element);

	}
    public void addStates (ArrayList<State> al) {
           for (State current : al)
                   updateState(current);
    }
    
    /**
     * A state not yet in the map is added and returned; otherwise the new state's services are
     * merged into the existing one, which is returned in its place.
     */
    public State updateAndGetState(State n){
    	
    	if (stateMap.entrySet().contains(n)) {
    		return n;
    	}
    	State exist=stateMap.get(n.getName());
    	if (exist==null) {
    		addState(n);
    		exist=n;
    	} else {
    		exist.updateServices(n);
    	}
    	return exist;
    }
    
    public void updateState(State n){
    		updateAndGetState(n);
    }

	public void addState(State n) {
		// Replaces any state already stored under this name.
		stateMap.put(n.getName(), n);
	}

        public State addState(String s) {
                // A fresh State is created and stored even if one with this name exists.
                State noeud = new State(s);
                stateMap.put(s, noeud);
                return noeud;
        }

	public Transition getTransition(int num) {
		return transitionList.get (num);
	}

	public int getNbTransition () {
		return transitionList.size();
	}

	public Iterator<Transition> iteratorOnTransitions() {
		return transitionList.iterator();
	} 
	
	public ArrayList<Transition> getTransitions(){
		return this.transitionList;
	}

	public State getState (String s) {
		return stateMap.get(s);
	}

    public int getNbState( ) { 
    	return stateMap.size();
    }

	public Iterator<State> iteratorOnStates () {
		return stateMap.values().iterator();
	}

	public HashMap<String, State> getStatesMap() {
		return stateMap;
	}

	/**
	 * Detaches the transition from the list and from its endpoints' outgoing and incoming lists.
	 */
	public void removeTransition(Transition toremove) {
		this.transitionList.remove(toremove);
		toremove.getSource().getOutGoingTransitions().remove(toremove);
		toremove.getTarget().getInComingTransitions().remove(toremove);
	}

}
