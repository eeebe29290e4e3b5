package costo.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class provides a representation of an interface for an Actor. Typically,
 * an actor provides a subset of the services from its interface and depends on
 * the interface of its environment (by using services that are declared in its
 * environment interface).
 * 
 */
public class ServiceInterface extends KmlElement {

	/**
	 * the name of the messages that are received by the actor from its caller.
	 */
	private ArrayList<String> receptions;

	/**
	 * the name of the messages that are sent by the actor to its caller.
	 */
	private ArrayList<String> sendings;

	/**
	 * the name of the service that are provided by the actor to the
	 * environment.
	 */
	private ArrayList<String> subprovided;

	/**
	 * the name of the services that are required to the environment. These
	 * services will be provided by another actor in the same environment.
	 */
	private ArrayList<String> calrequired;

	/**
	 * the name of the services that are required by the actor. These services
	 * should be implemented in the environment of the actor. They are declared
	 * as EXTERNAL.
	 */
	private ArrayList<String> extrequired;

	/**
	 * the name of the services that are required by the actor. These services
	 * should be implemented in the actor itself. They are declared as INTERNAL.
	 */

	private ArrayList<String> intrequired;

	/**
	 * create an empty interface
	 */
	public ServiceInterface() {
		calrequired = new ArrayList<String>();
		extrequired = new ArrayList<String>();
		subprovided = new ArrayList<String>();
		intrequired = new ArrayList<String>();
		receptions = new ArrayList<String>();
		sendings = new ArrayList<String>();
	}

	/**
	 * create the interface corresponding to the automaton given in argument.
	 */
	public ServiceInterface(LTS auto) {
		// Runs the no-argument constructor first so all six lists exist; a null automaton
		// therefore yields an empty interface rather than null fields.
		this();
		if (auto == null) {
			return;
		}
		Iterator i;

		// Every service listed on any state counts as provided. Lists are never deduplicated, so a
		// service present on two states appears twice.
		for (State each : auto.getStatesMap().values()) {
			Collection c = each.getServices();
			if (c == null) {
				continue;
			}
			subprovided.addAll(c);
		}
		i = auto.iteratorOnTransitions();
		Transition temp = null;
		while (i.hasNext()) {
			temp = (Transition) i.next();
			Label e = temp.getLabel();
			String port = e.getChannel();
			String message = e.getMessage();
			// Action types other than these four add nothing to the interface.
			switch (e.getActionType()) {
			case (Spec.CALL):
				// A CALL is sorted by its port: "__CALLER" goes to calrequired, "__SELF" to
				// intrequired, any other port to extrequired. The literal comes first, so a null
				// channel falls through to extrequired instead of failing.
				if ("__CALLER".equals(port)) {
					calrequired.add(message);
				} else if ("__SELF".equals(port)) {
					intrequired.add(message);
				} else {
					extrequired.add(message);
				}
				break;
			case (Spec.MANDATORY_CALL):
				subprovided.add(message);
				break;
			case (Spec.RECEIVE):
				// Receptions and sendings record only messages exchanged on the "__CALLER" port;
				// messages on other ports are dropped.
				if ("__CALLER".equals(port)) {
					receptions.add(message);
				}
				break;
			case (Spec.EMIT):
				if ("__CALLER".equals(port)) {
					sendings.add(message);
				}
				break;
			}
		}
	}

	/**
	 * set the structured interface with the informations given in the table.
	 */
	public void setInterface(HashMap map) {
		// Each key must map to an ArrayList of names; the values are appended to the current
		// lists, not substituted for them.
		subprovided.addAll((ArrayList<String>) map
				.get(Spec.SI_SUBPROVIDES));
		calrequired.addAll((ArrayList<String>) map
				.get(Spec.SI_CALREQUIRES));
		extrequired.addAll((ArrayList<String>) map
				.get(Spec.SI_EXTREQUIRES));
		intrequired.addAll((ArrayList<String>) map
				.get(Spec.SI_INTREQUIRES));
	}

	/**
	 * Create a duplicata of the specified Service Interface
	 */
	public ServiceInterface(ServiceInterface s) {
		// Each list is copied, so adding to the copy leaves s unchanged; the String elements
		// themselves are shared.
		calrequired = (ArrayList<String>) s.getCalrequired().clone();
		extrequired = (ArrayList<String>) s.getExtrequired().clone();
		subprovided = (ArrayList<String>) s.getSubprovided().clone();
		intrequired = (ArrayList<String>) s.getIntrequired().clone();
		receptions = (ArrayList<String>) s.getReceptions().clone();
		sendings = (ArrayList<String>) s.getSendings().clone();
	}

	public String toString() {
		// Empty categories are left out entirely, since listToString returns an empty string for
		// them.
		String s = "";
		s += Spec.listToString(subprovided, "  subprovides : {", ",", "}\n");
		s += Spec.listToString(calrequired, "  calrequires : {", ",", "}\n");
		s += Spec.listToString(extrequired, "  extrequires : {", ",", "}\n");
		s += Spec.listToString(intrequired, "  intrequires : {", ",", "}\n");
		s += Spec.listToString(receptions, "  receptions : {", ",", "}\n");
		s += Spec.listToString(sendings, "  sendings : {", ",", "}\n");
		return s;
	}

	/**
	 * The getters return the live list; changes made through it alter this interface.
	 */
	public ArrayList<String> getCalrequired() {
		return calrequired;
	}

	/**
	 * return anb ArrayList containing all the services required by the given
	 * interface. This includes the special service __CALLER.
	 */
	public ArrayList<String> getAllRequired() {
		// "__CALLER" always comes first, then calrequired, extrequired and intrequired in that
		// order; calrequired [a] and extrequired [b] give [__CALLER, a, b].
		ArrayList<String> all = new ArrayList<String>();
		all.add("__CALLER");
		all.addAll(calrequired);
		all.addAll(extrequired);
		all.addAll(intrequired);
		return all;
	}

	/**
	 * return an ArrayList containing all the services provided by the given
	 * interface.
	 */
	public ArrayList<String> getAllProvided() {
		// Returns a fresh list, so callers may modify it without touching subprovided.
		ArrayList<String> all = new ArrayList<String>();
		all.addAll(subprovided);
		return all;
	}

	public void addCalrequired(ArrayList calrequired) {
		// A null list is ignored; entries are appended, duplicates included.
		if (calrequired != null) {
			this.calrequired.addAll(calrequired);
		}
	}

	public ArrayList<String> getExtrequired() {
		return extrequired;
	}

	public void addExtrequired(ArrayList extrequired) {
		if (extrequired != null) {
			this.extrequired.addAll(extrequired);
		}
	}

	public ArrayList<String> getIntrequired() {
		return intrequired;
	}

	public void addIntrequired(ArrayList intrequired) {
		if (intrequired != null) {
			this.intrequired.addAll(intrequired);
		}
	}

	public ArrayList<String> getSubprovided() {
		return subprovided;
	}

	public void addSubprovided(ArrayList subprovided) {
		if (subprovided != null) {
			this.subprovided.addAll(subprovided);
		}
	}

	public boolean isCompatibleWith(ServiceInterface s) {
		return true;
	}

	/**
	 * @return the receptions
	 */
	public ArrayList<String> getReceptions() {
		return receptions;
	}

	/**
	 * @param receptions
	 *            the receptions to add
	 */
	public void addReceptions(ArrayList receptions) {
		if (receptions != null) {
			this.receptions.addAll(receptions);
		}
	}

	/**
	 * @return the sendings
	 */
	public ArrayList<String> getSendings() {
		return sendings;
	}

	/**
	 * @param sendings
	 *            the sendings to add
	 */
	public void addSendings(ArrayList sendings) {
		if (sendings != null) {
			this.sendings.addAll(sendings);
		}
	}

	public void setCalrequired(ArrayList<String> calrequired) {
		// A null argument installs a new empty list; otherwise the given list is stored by
		// reference, so later changes by the caller show here.
		if (calrequired == null) {
			this.calrequired = new ArrayList<String>();
		} else {
			this.calrequired = calrequired;
		}
	}

	/**
	 * @param extrequired
	 *            the extrequired to set
	 */
	public void setExtrequired(ArrayList<String> extrequired) {
		if (extrequired == null) {
			this.extrequired = new ArrayList<String>();
		} else {
			this.extrequired = extrequired;
		}
	}

	/**
	 * @param intrequired
	 *            the intrequired to set
	 */
	public void setIntrequired(ArrayList<String> intrequired) {
		if (intrequired == null) {
			this.intrequired = new ArrayList<String>();
		} else {
			this.intrequired = intrequired;
		}
	}

	/**
	 * @param receptions
	 *            the receptions to set
	 */
	public void setReceptions(ArrayList<String> receptions) {
		if (receptions == null) {
			this.receptions = new ArrayList<String>();
		} else {
			this.receptions = receptions;
		}
	}

	/**
	 * @param sendings
	 *            the sendings to set
	 */
	public void setSendings(ArrayList<String> sendings) {
		if (sendings == null) {
			this.sendings = new ArrayList<String>();
		} else {
			this.sendings = sendings;
		}
	}

	/**
	 * @param subprovided
	 *            the subprovided to set
	 */
	public void setSubprovided(ArrayList<String> subprovided) {
		if (subprovided == null) {
			this.subprovided = new ArrayList<String>();
		} else {
			this.subprovided = subprovided;
		}
	}

	public String toStringXML() {
		// An empty category yields no element at all. For subprovided [s1, s2] the output holds a
		// subprovides element with two service elements named s1 and s2.
		String s = "<interface>\n";
		s += Spec.listToString(subprovided, "<subprovides>\n<service name=\"",
				"\"/>\n<service name=\"", "\"/>\n</subprovides>\n");
		s += Spec.listToString(calrequired, "<calrequires>\n<service name=\"",
				"\"/>\n<service name=\"", "\"/>\n</calrequires>\n");
		s += Spec.listToString(extrequired, "<extrequires>\n<service name=\"",
				"\"/>\n<service name=\"", "\"/>\n</extrequires>\n");
		s += Spec.listToString(intrequired, "<intrequires>\n<service name=\"",
				"\"/>\n<service name=\"", "\"/>\n</intrequires>\n");
		s += Spec.listToString(receptions, "<receptions>\n<message name=\"",
				"\"/>\n<message name=\"", "\"/>\n</receptions>\n");
		s += Spec.listToString(sendings, "<sendings>\n<message name=\"",
				"\"/>\n<message name=\"", "\"/>\n</sendings>\n");
		s += "</interface>";
		return s;
	}

}
