/*
 * Holds the text of one state-machine transition label: a libelle, an optional guard, and
 * communication details (type, recipient, message, synchronous flag, params). toString and getType
 * both change their output when the guard is non-empty. The copy constructor and the
 * getFSMLabel/getFSMLabels methods build guard-free copies without changing this label.
 */
package costo.utils.FSM;

import java.util.ArrayList;

public class FSMLabel {
	
	private String type = "";
	
	protected String libelle = "";
	
	private int etiquetteCourante;
	
	protected String guard = "";
	
	protected String communication_type = "";
	
	protected String recipient = "";
	
	protected String message = "";
	
	/**
	 * Starts as "unknown" rather than empty, unlike the other string fields.
	 */
	protected String synchronous = "unknown";
	
	/**
	 * Has no initializer, so it stays null until setParams is called.
	 */
	protected String params;
	
  public FSMLabel() {
	  super();
  }

  public FSMLabel(String type, String libelle) {
	  super();
	  setType(type);
	  setLibelle(libelle);
  }
  
  /**
   * Copies type and libelle through the two-argument constructor, then copies the communication
   * fields and the guard directly from the source's fields.
   */
  public FSMLabel (FSMLabel etiquette) {
	  this(etiquette.type,etiquette.libelle);
	  this.communication_type=etiquette.communication_type;
	  this.message=etiquette.message;
	  this.recipient=etiquette.recipient;
	  this.guard=etiquette.guard;
	  this.synchronous=etiquette.synchronous;
  }

  /**
   * For example, guard "x>0" and libelle "send" give "[x>0] send"; with an empty guard only the
   * libelle is returned.
   */
  public String toString() {
	  String s="";
	  if ( !"".equals(guard) ) {
		  s+="[" + guard + "] ";
	  }
	  s+=libelle;
	  return s;
  }
  
  public String getType() {
	  // A non-empty guard overrides the stored type, so "garde" is returned even after setType.
	  if ( !"".equals(guard) ) {
		  return "garde";
	  }
	  return this.type;
  }
  
  /**
   * Returns a one-element raw list holding a copy of this label with its guard cleared.
   */
  public ArrayList getFSMLabels () {
	  ArrayList etiqs=new ArrayList();
	  FSMLabel e=new FSMLabel(this);
	  e.setGuard("");
	  etiqs.add(e);
	  return etiqs;
  }

  /**
   * The index i is not read; the result is the same guard-free copy that getFSMLabels wraps.
   */
  public FSMLabel getFSMLabel(int i) {
	  FSMLabel e=new FSMLabel(this);
	  e.setGuard("");
	  return e;
  }
  
  /**
   * @param type The type to set.
   */
  public void setType(String type) {
	  this.type = type;
  }

  /**
   * @return Returns the libelle.
   */
  public String getLibelle() {
	  return libelle;
  }

  /**
   * @param libelle The libelle to set.
   */
  public void setLibelle(String libelle) {
	  this.libelle = libelle;
  }
  
  public String getRecipient () {
	  return this.recipient;
  }
  
  public void setRecipient (String rec) {
	  this.recipient=rec;
  }
  
  public String getComType () {
	  return this.communication_type;
  }
  
  public void setComType (String comtype) {
	  this.communication_type=comtype;
  }
  
  public String getGuard() {
	  return guard;
  }

  public void setGuard(String guard) {
	  this.guard = guard;
  }

  public String getMessage() {
	  return message;
  }

  public void setMessage(String message) {
	  this.message = message;
  }

  public String getSynchronous() {
	  return synchronous;
  }

  public void setSynchronous(String synchronous) {
	  this.synchronous = synchronous;
  }
  
  public void setEtiquetteCourante (int ec) {
	  this.etiquetteCourante=ec;
  }
  
  public int getEtiquetteCourante () {
	  return this.etiquetteCourante;
  }
  
  /**
   * The counter starts at the int default of 0 and grows by one per call.
   */
  public void avanceEtiquetteCourante () { 
	  this.etiquetteCourante++;
  }
  
  public String getParams() {
    return params;
}

  public void setParams(String params) {
    this.params = params;
}
}
