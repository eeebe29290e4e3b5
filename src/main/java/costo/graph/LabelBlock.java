package costo.graph;

import java.util.ArrayList;
import java.util.Iterator;

/** A label made of a sequence of labels */

public class LabelBlock extends Label {

	private ArrayList labels;

	private int operator;
	
	
	
	public LabelBlock() {
		super();
		// The operator defaults to SEQUENCE.
		operator = Spec.SEQUENCE;
	}

	public LabelBlock(LabelBlock lb){
		super(lb);
		if (lb.labels!=null){
			labels = new ArrayList();
			for (Iterator i=lb.labels.iterator();i.hasNext();){
				// Each child is twinned, so a copied block shares no child labels with its source.
				labels.add(((Label)i.next()).twin());
			}
		}
		operator=lb.operator;	
	}
	
	
	@Override
	public Label twin() {
		return new LabelBlock(this);
	}

	public LabelBlock(String longName) {
		super(longName);
		operator = Spec.SEQUENCE;
	}
	public LabelBlock(String longName, ArrayList labels) {
		this(longName);
		setLabels(labels);
		this.setOperator(Spec.SEQUENCE);
	}

	public int getOperator() {
		return operator;
	}

	public void setOperator(int operator) {
		this.operator = operator;
	}

	
	public ArrayList getLabels() {
		return labels;
	}

	
	public void setLabels(ArrayList labels) {
		this.labels = labels;
	}

	public void addLabel(Label label) {
		if (labels==null) labels = new ArrayList();
		// The conflict is only reported on stderr, and the label is still added. Because of
		// short-circuiting, a channel conflict skips the action type update.
		if (!updateChannel(label.channel) || !updateComType(label.action_type))
			System.err.println("An Label cannot have more than" +
							" one communication\n Cannot add  " + label +
							"\n to \n"+this);
		labels.add(label);

		// Setting up different fields
		this.setRawLabel(this.rawLabel+"; "+label.getRawLabel());
		// The last child with a non-empty message determines the block's message.
		if (!label.getMessage().equals(""))	this.setMessage(label.getMessage());
	}


	@Override
	public String getRawLabel() {
		// The separator is ";" here, while toString uses "; ".
		return Spec.listToString(this.labels, "{", ";", "}");
	}
	
	
	/**
	 * Updates the channel associated with this label. An empty recipient
	 * leaves the channel unchanged; fails if a channel is already set.
	 */
	protected boolean updateChannel(String recipient) {
		if ("".equals(recipient))
			return true;
		if (!"".equals(this.channel))
			return false;
		this.channel = recipient;
		return true;
	}
	
	protected boolean updateComType(String comtype) {
		return updateComType(Spec.getActionType(comtype));
	}
	
	/**
	 * Updates the communication type associated with this label, checking
	 * that there is no contradiction with the one already set.
	 */
	protected boolean updateComType(int intcomtype) {
		// Type 0 is always accepted. The first non-zero type is kept, and a different one later
		// fails. For example, 0 then 2 sets 2, and 3 afterwards returns false.
		if (intcomtype == 0)
			return true;
		
		if (this.action_type == 0) { 
			this.action_type = intcomtype;
		}
		else if (this.action_type !=intcomtype)
				return false;

		return true;
	}
	
	public String toString() {
		String s = "";

		if (guard !=null) s+=guard.asGuard();
		s += Spec.listToString(labels, "{", "; ", "}");
		return s;
	}

	
	
	public void detectResultEmission(String name) {
		// The block and every child are updated alike.
		super.detectResultEmission(name);
		if (labels != null)
			for (Iterator iter = labels.iterator(); iter.hasNext();)
				((Label) iter.next()).detectResultEmission(name);
	}
	
	
	public void redirectCaller(String channame) {
		super.redirectCaller(channame);
		if (labels != null)
			for (Iterator iter = labels.iterator(); iter.hasNext();)
				((Label) iter.next()).redirectCaller(channame);		
	}
	
}
