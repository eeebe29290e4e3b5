package costo.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * This class is used to represent a State within a LTS structure, together
 * with its incoming and outgoing transitions and the services available at
 * this state.
 */

public class State extends KmlElement {

	/**
	 * The list of arc that are out going from the actual node. Each of these
	 * arc can be used to reach another point of the automaton (eventually by
	 * passing through other node) using the associated label.
	 */
	private LinkedList<Transition> outGoingTransitions;

	/**
	 * The list of arc that are arriving to the actual node. Each of these arc
	 * starts from another node of the automaton (eventually by passing through
	 * other nodes) using a given subpath.
	 */
	private LinkedList<Transition> inComingTransitions;

	/**
	 * A list containing the services that are actually provided by the actor
	 * at this point in time. Remember that an actor may provide some of its
	 * services depending of its internal state.
	 */
	private ArrayList<ServiceHook> services = new ArrayList<ServiceHook>();

	/**
	 * A list containing the name of the service that may be calls by the
	 * currently executed service at this point in time. This list thus
	 * corresponds to the list of service that may be called during the
	 * execution of the sub-behavior started by the action starting at this
	 * node.
	 */
	@Deprecated
	private ArrayList mandatoryservices = new ArrayList();

	public State() {
		super();
		setName("");
		outGoingTransitions = new LinkedList<Transition>();
		inComingTransitions = new LinkedList<Transition>();
	}

	/**
	 * create a clone of the given node
	 */
	public State(State clone) {
		super();
		setName(clone.getName());
		// Copies the lists but not the transitions: the clone holds the same Transition objects,
		// whose source and target still refer to the original node.
		outGoingTransitions = (LinkedList<Transition>) clone.outGoingTransitions
				.clone();
		inComingTransitions = (LinkedList<Transition>) clone.inComingTransitions
				.clone();
		services = (ArrayList<ServiceHook>) clone.services.clone();
		mandatoryservices = (ArrayList) clone.mandatoryservices.clone();
	}

	public State twin() {
		return new State(this);
	}

	/**
	 * Creates both transition lists, so transitions can be added in either direction right away.
	 */
	public State(final String id) {
		super();
		setName(id);
		outGoingTransitions = new LinkedList<Transition>();
		inComingTransitions = new LinkedList<Transition>();
	}

	public String toString() {
		String s = getName();
		if (services != null) {
			for (Object element : services) {
				s += "<" + element + ">";
			}
		}
		if (mandatoryservices != null) {
			Iterator iter = mandatoryservices.iterator();
			while (iter.hasNext()) {
				s += "[" + iter.next() + "]";
			}

		}
		return s;
	}

	/**
	 * Add a new transition to the outgoing ones and set this node as its
	 * source.
	 * 
	 * @param as
	 */
	public void addOutGoingTransition(Transition as) {
		// A transition already in the list is skipped, and only a newly added one has its source
		// set to this node.
		if (!outGoingTransitions.contains(as)) {
			outGoingTransitions.add(as);
			as.setSource(this);
		}
	}

	public void addOutGoingTransitions(final LinkedList<Transition> list) {
		for (Transition nt : list) {
			addOutGoingTransition(nt);
		}
	}

	public void addInComingTransitions(final LinkedList<Transition> list) {
		for (Transition nt : list) {
			addInComingTransition(nt);
		}
	}

	public int getOutGoingDegree() {
		return outGoingTransitions.size();
	}

	/**
	 * @return an iterator on the outGoingTransitions
	 */
	public Iterator<Transition> iteratorOnOutGoingTransitions() {
		return outGoingTransitions.iterator();
	}

	public LinkedList<Transition> getOutGoingTransitions() {
		return outGoingTransitions;
	}

	public void addService(ServiceHook s) {
		services.add(s);
	}

	public ArrayList<ServiceHook> getServices() {
		return services;
	}

	public ServiceHook getService(int i) {
		return services.get(i);
	}

	public void setService(ArrayList<ServiceHook> al) {
		// The entries are copied into a new list, so later changes to al do not reach this node;
		// null leaves the node with no services.
		services = new ArrayList();
		if (al == null) {
			return;
		}
		for (int i = 0; i < al.size(); i++) {

			services.add(al.get(i));
		}
	}

	public void addMandatoryService(String s) {
		mandatoryservices.add(s);
	}

	public ArrayList getMandatoryServices() {
		return mandatoryservices;
	}

	public String getMandatoryService(int i) {
		return (String) mandatoryservices.get(i);
	}

	/**
	 * Set the list of the mandatory subservice associated to this node.
	 * 
	 * @param al
	 */
	public void setMandatoryService(ArrayList al) {
		// al is copied element by element into a new list, so later changes to al do not reach
		// this node.
		mandatoryservices = new ArrayList();
		for (int i = 0; i < al.size(); i++) {
			mandatoryservices.add(al.get(i));
		}
	}

	/**
	 * Update the list of the services that are handled by the actual node. In
	 * the same time, all the outgoing arc of the given node are added to the
	 * ones of the current node.
	 * <p>
	 * This operation does nothing if the node is not the same.
	 * 
	 * @param n
	 *            the node from which the services should added
	 */
	public void updateServices(State n) {
		// States are matched by name only; with different names nothing is merged. Services and
		// mandatory services already present are not added twice.
		if (!getName().equals(n.getName())) {
			return;
		}
		if (services == null) {
			services = new ArrayList<ServiceHook>();
		}
		if (n.getServices() != null) {
			for (ServiceHook serv : n.getServices()) {
				if (services.contains(serv)) {
					continue;
				}
				services.add(serv);
			}
		}
		if (mandatoryservices == null) {
			mandatoryservices = new ArrayList();
		}
		if (n.getMandatoryServices() != null) {
			Iterator iter = n.getMandatoryServices().iterator();
			while (iter.hasNext()) {
				Object serv = iter.next();
				if (mandatoryservices.contains(serv)) {
					continue;
				}
				mandatoryservices.add(serv);
			}
		}

		// Merged arcs are appended as they are; unlike addOutGoingTransition, their source is left
		// pointing at n.
		for (Transition arc : n.getOutGoingTransitions()) {
			if (outGoingTransitions.contains(arc)) {
				continue;
			}
			outGoingTransitions.add(arc);
		}
	}

	public LinkedList<Transition> getInComingTransitions() {
		return inComingTransitions;
	}

	public void setInComingTransitions(
			LinkedList<Transition> inComingTransitions) {
		// Null installs a new empty list; otherwise the given list is kept by reference.
		if (inComingTransitions == null) {
			inComingTransitions = new LinkedList<Transition>();
		}
		this.inComingTransitions = inComingTransitions;
	}

	public void addInComingTransition(Transition temp) {
		// Same rule as for outgoing transitions, with the target set to this node.
		if (!inComingTransitions.contains(temp)) {
			inComingTransitions.add(temp);
			temp.setTarget(this);
		}
	}

	public void setOutGoingTransitions(
			LinkedList<Transition> outGoingTransitions) {
		if (outGoingTransitions == null) {
			outGoingTransitions = new LinkedList<Transition>();
		}
		this.outGoingTransitions = outGoingTransitions;
	}

}
