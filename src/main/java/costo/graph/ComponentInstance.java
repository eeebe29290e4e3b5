package costo.graph;

import java.util.ArrayList;

/**
 * A named instance of a component, with one sub-instance per sub-component of a composite.
 */
public class ComponentInstance {

	private Component component;
	private String name;
	private ArrayList<ComponentInstance> subInstances = new ArrayList<ComponentInstance>();

	public ComponentInstance(Component component, String name) {
		this.component = component;
		this.name = name;
	}

	public void addSubInstance(ComponentInstance sub) {
		subInstances.add(sub);
	}

	public ArrayList<ComponentInstance> getSubInstances() {
		return subInstances;
	}

	public Component getComponent() {
		return component;
	}

	public String getName() {
		return name;
	}

	/**
	 * For example "c0 : Client" or "s0 : System{c0 : Client, v0 : Server}".
	 */
	public String toString() {
		return name + " : " + component.getName() + Spec.listToString(subInstances, "{", ", ", "}");
	}
}
