package costo.utils.FSM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Classe realisant un automate fini, compose d'etats identifies de facon
 * unique et de transitions entre ces etats.
 * 
 *  
 */
public class FiniteStateMachine {
	protected ArrayList FSMTransitionList;

	protected HashMap FSMStateMap;

	/**
	 * Class constructor.
	 * 
	 */
	public FiniteStateMachine() {
		super();
		FSMTransitionList = new ArrayList();
		FSMStateMap = new HashMap();
	}

	/**
	 * Ajout d'une transition et des noeuds associes.
	 * 
	 * @param transition
	 *            Transition a ajouter.
	 */
	public void addFSMTransition(FSMTransition transition) {
		// The transition is appended even if an equal one is already listed.
		FSMTransitionList.add(transition);

		// Mise a jour des noeuds de depart et d'arrivee
		transition.setTarget(updateAndGetFSMState(transition.getTarget()));
		// Each endpoint is replaced by the state already stored under its id, after that state has
		// absorbed the labels and outgoing transitions of the one given. The outgoing entry added
		// by the three-argument FSMTransition constructor is therefore carried over to the stored
		// source.
		transition.setSource(updateAndGetFSMState(transition.getSource()));
	}

	/**
	 * Ajout d'une liste de FSMTransition.
	 * 
	 * @param al
	 *            Liste de FSMTransition
	 */
	public void addFSMTransitions(ArrayList al) {
		// A null list is ignored, unlike in addFSMStates, which needs a non-null list.
		if (al == null) {
			return;
		}
		Iterator iter = al.iterator();
		while (iter.hasNext()) {
			this.addFSMTransition((FSMTransition) iter.next());
		}
	}

	/**
	 * Ajout d'une liste de noeuds.
	 * 
	 * @param al
	 *            Liste de noeuds a ajouter.
	 */
	public void addFSMStates(ArrayList al) {
		Iterator iter = al.iterator();
		while (iter.hasNext()) {
			this.updateFSMState((FSMState) iter.next());
		}
	}

	/**
	 * Ajout et mise a jour d'un noed.
	 * 
	 * @param n
	 *            Noeud a ajouter/mettre a jour.
	 * @return Noeud contenu dans le graphe.
	 */
	public FSMState updateAndGetFSMState(FSMState n) {
		// States are keyed by id. The first state stored under an id is kept, and later states
		// with that id are merged into it.
		FSMState exist = (FSMState) FSMStateMap.get(n.getId());
		if (exist == null) {
			addFSMState(n);
			exist = n;
		} else
			exist.updatelabels(n);
		return exist;
	}

	/**
	 * Ajout et mise a jour d'un noed.
	 * 
	 * @param n
	 *            Noeud a ajouter/mettre a jour.
	 */
	public void updateFSMState(FSMState n) {
		updateAndGetFSMState(n);
	}

	/**
	 * Ajout d'un noed.
	 * 
	 * @param n
	 *            Noeud a ajouter.
	 */
	public void addFSMState(FSMState n) {
		// Replaces any state with the same id without merging. Transitions that already point to
		// the old state keep pointing to it.
		FSMStateMap.put(n.getId(), n);
	}

	/**
	 * Ajout d'un noed.
	 * 
	 * @param s
	 *            Identification de noeud a ajouter.
	 */
	public FSMState addFSMState(String s) {
		FSMState noeud = new FSMState(s);
		// A new empty state replaces any existing state with this id.
		FSMStateMap.put(s, noeud);
		return noeud;
	}

	/**
	 * Donne la transition correspondant au numero de la liste.
	 * 
	 * @param num
	 *            Identifiant de liste.
	 * @return Transition recherchee.
	 */
	public FSMTransition getFSMTransition(int num) {
		return (FSMTransition) FSMTransitionList.get(num);
	}

	/**
	 * Donne le nombre de FSMTransition du graphe.
	 * 
	 * @return Nombre de FSMTransition du graphe.
	 */
	public int getNbFSMTransition() {
		return FSMTransitionList.size();
	}

	/**
	 * Donne l'enmerateur sur la liste de FSMTransition.
	 * 
	 * @return Enumerateur sur la liste des transitions.
	 */
	public Iterator iteratorOnFSMTransitions() {
		return FSMTransitionList.iterator();
	}

	/**
	 * Donne la liste des FSMTransition.
	 * 
	 * @return Liste des transitions.
	 */
	public ArrayList getFSMTransitions() {
		// Returns the live list; changes made through it alter this machine.
		return FSMTransitionList;
	}

	/**
	 * Donne un noeud correspondant au nom unique.
	 * 
	 * @param s
	 *            Nom unique du noeud.
	 * @return Noeud recherche.
	 */
	public FSMState getFSMState(String s) {
		return (FSMState) FSMStateMap.get(s);
	}

	/**
	 * Donne le nombre de noeuds du graphe.
	 * 
	 * @return Nombre de noeuds du graphe.
	 */
	public int getNbFSMState() {
		return FSMStateMap.size();
	}

	/**
	 * Donne l'enmerateur sur la liste des noeuds.
	 * 
	 * @return Enumerateur sur la liste des noeuds.
	 */
	public Iterator iteratorOnFSMStates() {
		// HashMap iteration order is unspecified and need not follow insertion order.
		return this.FSMStateMap.values().iterator();
	}

	/**
	 * Donne une HashMap de noeuds identifies de facon unique.
	 * 
	 * @return HashMap des noeuds.
	 */
	public HashMap getFSMStatesMap() {
		return FSMStateMap;
	}

}
