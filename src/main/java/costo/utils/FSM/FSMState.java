package costo.utils.FSM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Classe realisant un etat d'un automate fini. Chaque etat possede une
 * courte description servant d'identifiant a l'etat.
 * 
 *  
 */
public class FSMState {

  /** Identifiant du noeud (unique dans le graphe). */
  private String id;

  /**
   * Ensemble des transitions sortantes du graphe de précédence.
   */
  private LinkedList outGoingFSMTransitions;

  /**
   * Ensemble des transitions entrantes du graphe de précédence.
   */
  private LinkedList inComingFSMTransitions;
  

  /**
   * Liste des labels du noeud.
   */
  private ArrayList labels;

  private boolean marque;

  /**
   * Constructeur de la classe FSMState.
   */
  public FSMState() {
    // Both constructors leave labels and inComingFSMTransitions null; only the outgoing list is
    // created.
    super();

    setId("");
    this.outGoingFSMTransitions = new LinkedList();
    marque = false;
  }

  /**
   * Constructeur de la classe FSMState.
   * 
   * @param id
   *          identifiant de l'etat.
   */
  public FSMState(String id) {
    super();
    setId(id);
    this.outGoingFSMTransitions = new LinkedList();
    marque = false;
  }
  
  public String toString () {
	  String s=this.id;
	  // A state without labels prints as its id alone. Id "s1" with labels "a" and "b" gives
	  // "s1<a><b>".
	  if ( labels==null ) {
		  return s;
	  }
	  Iterator iter=this.labels.iterator();
	  while (iter.hasNext()) {
		  s+="<" + iter.next() + ">";
	  }
	  return s;
  }
  
  public void addOutGoingFSMTransition (FSMTransition as) {
	  this.outGoingFSMTransitions.add(as);
  }

  /**
   * @return Returns the degre.
   */
  public int getOutGoingDegree() {
    return this.outGoingFSMTransitions.size();
  }

  /**
   * @return Returns the transitions.
   */
  public Iterator iteratorOnOutGoingFSMTransitions() {
    return this.outGoingFSMTransitions.iterator();
  }

  /**
   * Returns the live list, so changes made through it alter this state.
   */
  public LinkedList getOutGoingFSMTransitions() {
    return this.outGoingFSMTransitions;
  }
  
  /**
   * Ajout de l'identifiant du service.
   * 
   * @param s
   *          Identifiant de service
   */
  public void addService(String s) {
	  // labels must first be created by setService or updatelabels, because it is null after
	  // construction.
	  this.labels.add(s);
  }

  /**
   * Get the services attached to this node
   * 
   * @return the services The services.
   */
  public ArrayList getlabels() {
	  return this.labels;
  }

  /**
   * Get the services attached to this node
   * 
   * @return the services The services.
   */
  public String getService(int i) {
	  return (String)this.labels.get(i);
  }

  /**
   * @param al
   *          The services to set.
   */
  public void setService(ArrayList al) {
	  // Copies the elements into a new list, so later changes to al do not reach labels.
	  this.labels = new ArrayList();
	  for (int i = 0; i < al.size(); i++)
		  this.labels.add(al.get(i));
  }

  /**
   * Merges only when the ids are equal; otherwise it does nothing. Labels and outgoing transitions
   * from n are added once each, compared with equals. n is not modified, and incoming transitions
   * are not merged.
   */
  public void updatelabels(FSMState n) {
    if (!this.id.equals(n.getId())) {
      return ;
    }

    // Needed because a freshly constructed state has no labels list.
    if ( this.labels==null ) {
    	this.labels=new ArrayList();
    } 
    
    if ( n.getlabels()!=null ) {
	    Iterator iter = n.getlabels().iterator();
	    while (iter.hasNext()) {
	      Object serv = iter.next();
	      if (!this.labels.contains(serv)) {
	    	  this.labels.add(serv);
	      }
	    }
    }

    if ( n.getOutGoingFSMTransitions()!=null ) {
	    Iterator iter = n.getOutGoingFSMTransitions().iterator();
	    while (iter.hasNext()) {
	      Object arc = iter.next();
	      if (!this.outGoingFSMTransitions.contains(arc)) {
	    	  this.outGoingFSMTransitions.add(arc);
	      }
    }

    return;
    }
  }

  /**
   * @return Returns the id.
   */
  public String getId() {
    return this.id;
  }

  /**
   * @param id
   *          The id to set.
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * @return Returns the marque.
   */
  public boolean getMarque() {
    return marque;
  }

  /**
   * @param marque
   *          The marque to set.
   */
  public void setMarque(boolean marque) {
    this.marque = marque;
  }

public LinkedList getInComingFSMTransitions() {
	return inComingFSMTransitions;
}

public void setInComingFSMTransitions(LinkedList inComingFSMTransitions) {
	this.inComingFSMTransitions = inComingFSMTransitions;
}

public void addInComingFSMTransition(FSMTransition temp) {
	// The incoming list must first be supplied by setInComingFSMTransitions.
	this.inComingFSMTransitions.add(temp);
	
}
}
