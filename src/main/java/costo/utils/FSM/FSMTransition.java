/*
 * Connects a source state to a target state through an FSMLabel. toString renders the transition
 * as "sourceId--label-->targetId".
 */
package costo.utils.FSM;

public class FSMTransition {
	
	private FSMState source;
	
	private FSMState target;
	
	private FSMLabel label;
	
	public FSMTransition () {
		super();
		label = new FSMLabel();
	}
	
	/**
	 * Stores both ends with a fresh, empty label, but does not add itself to the source's outgoing
	 * list.
	 */
	public FSMTransition (FSMState source, FSMState target) {
		super();
		this.label = new FSMLabel();
		this.setSource(source);
		this.setTarget(target);

	}
	
	/**
	 * This is the only constructor that registers the transition in the source's outgoing list, so
	 * source must be non-null here.
	 */
	public FSMTransition (FSMState source, FSMState target, FSMLabel label) {
		super();
		this.label=label;
		this.setSource(source);
		this.setTarget(target);
		source.addOutGoingFSMTransition(this);
	}
	
	
	public String toString () {
		return this.source.getId() + "--" + this.label + "-->" + this.target.getId();
	} 
	
	public FSMState getTarget() {
		return this.target;
	}
	
	public void setTarget(FSMState as) {
		this.target=as;
	}
	
	public FSMState getSource() {
		return this.source;
	}
	
	public void setSource(FSMState as) {
		this.source=as;
	}
	
	public FSMLabel getFSMLabel() {
		return label;
	}
	
	public void setFSMLabel(FSMLabel label) {
		this.label=label;
	}
	
}
