package costo.utils.FSM;

public class FSMTransition {
	
	private FSMState source;
	
	private FSMState target;
	
	private FSMLabel FSMLabel;
	
	public FSMTransition () {
		super();
		FSMLabel = new FSMLabel();
	}
	
	public FSMTransition (FSMState source, FSMState target) {
		super();
		this.FSMLabel = new FSMLabel();
		this.setSource(source);
		this.setTarget(target);

	}
	
	/**
	 * Only this constructor registers the transition in the source's outgoing list, so source must
	 * not be null here.
	 */
	public FSMTransition (FSMState source, FSMState target, FSMLabel FSMLabel) {
		super();
		this.FSMLabel=FSMLabel;
		this.setSource(source);
		this.setTarget(target);
		source.addOutGoingFSMTransition(this);
	}
	
	
	public String toString () {
		// Prints, for example, "s1--[g] a-->s2". Source and target must both be set.
		return this.source.getId() + "--" + this.FSMLabel + "-->" + this.target.getId();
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
		return FSMLabel;
	}
	
	public void setFSMLabel(FSMLabel FSMLabel) {
		this.FSMLabel=FSMLabel;
	}
	
}
