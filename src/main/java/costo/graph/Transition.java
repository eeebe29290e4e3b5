/*
 * Models a directed arc of the automaton from a source state to a target state under a label; its
 * text forms and visitor traversal all read those three parts.
 */
package costo.graph;

import costo.graph.visitors.KmlElementVisitor;

public class Transition extends KmlElement {

	private State source;
	private State target;
	private Label label;

	public Transition() {
		label = new Label();
	}

	public Transition(Transition t) {
		// The label is copied through its twin method, while source and target are shared by
		// reference with t.
		label = t.label.twin();
		source = t.source;
		target = t.target;
	}

	public Transition(State source, State target) {
		label = new Label();
		// Only this transition's fields are set here; neither state's transition list is updated,
		// unlike State.addOutGoingTransition, which also sets the source.
		setSource(source);
		setTarget(target);
	}

	public Transition(State source, State target, Label label) {
		super();
		this.label = label;
		setSource(source);
		setTarget(target);
	}

	public String toString() {
		// Both toString and getName dereference source and target, so a transition made by the
		// no-argument constructor needs both set first.
		return source.getName() + "--" + label + "-->" + target.getName();
	}

	public State getTarget() {
		return target;
	}

	public String getName() {
		return source.getName() + "-" + getLabel().toString() + "-"
				+ target.getName();
	}

	public void setTarget(State target) {
		this.target = target;
	}

	public State getSource() {
		return source;
	}

	public void setSource(State source) {
		this.source = source;
	}

	public Label getLabel() {
		return label;
	}

	public void setLabel(Label label) {
		this.label = label;
	}

	public String toStringXML() {
		return "<transition source=\"" + source.getName() + "\" target =\"" + target.getName() + "\">"
				+ label.toStringXML() + "</transition>";
	}
	
	@Override
	public void accept(KmlElementVisitor visitor) {
		// Children are visited in the order source, label, target, and only when visit accepts
		// this transition.
		if (visitor.visit(this)) {
			source.accept(visitor);
			label.accept(visitor);
			target.accept(visitor);
		}
	}
}
