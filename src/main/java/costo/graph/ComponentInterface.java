package costo.graph;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the names of the services a component provides and the services it requires.
 *
 */
public class ComponentInterface extends KmlElement{

	private ArrayList<String>provided;
	private ArrayList<String> required;
	
	public ComponentInterface(){
		provided = new ArrayList<String>();
		required = new ArrayList<String>();
	}
	/**
	 * Reads the "provides" and "requires" keys; a missing key leaves that list null, which
	 * toString and toStringXML then skip.
	 */
	public ComponentInterface(HashMap<String, ArrayList<String>> map){
		provided = map.get(Spec.CI_PROVIDES);
		required = map.get(Spec.CI_REQUIRES);
	}
	@Override
	public String toString(){
		String s = "INTERFACE\n";
		if(provided!=null)
			s+= "  provides : "+ Spec.listToString(provided, "{",", ","}")+"\n";
		if(required!=null)
			s+= "  requires : "+ Spec.listToString(required, "{",", ","}")+"\n";
		return s;
	}
	/**
	 * Creates a new ComponentInterface object.
	 *
	 * @param provided the provided services
	 * @param required the required services
	 */
	public ComponentInterface( ArrayList<String> provided, ArrayList<String> required )
	{
		// The lists are stored, not copied, so later changes made by the caller show through.
		this.provided = provided;
		this.required = required;
	}

	/**
	 * sets the required attribute of the ComponentInterface object.
	 *
	 * @param required The required Services
	 */
	public void setRequired( ArrayList<String> required )
	{
		this.required = required;
	}

	/**
	 * accessor for the attribute required
	 *
	 * @return the required services
	 */
	public ArrayList<String> getRequired (  )
	{
		return required;
	}

	/**
	 * sets the provided attribute of the ComponentInterface object.
	 *
	 * @param provided The provided services
	 */
	public void setProvided( ArrayList<String> provided )
	{
		this.provided = provided;
	}

	/**
	 * accessor for the attribute provided
	 *
	 * @return the provided services
	 */
	public ArrayList<String> getProvided (  )
	{
		return provided;
	}
	
	/**
	 * Each service is written as a service entry inside a provided or required element, and a
	 * null list writes no element.
	 */
	public String toStringXML(){
		String s = "<INTERFACE>\n";
		if(provided!=null)
			s+= Spec.listToString(provided, "<provided><service name=\"","\"/>\n<service name=\"","\"/>\n</provided>")+"\n";
		if(required!=null)
			s+= Spec.listToString(required, "<required><service name=\"","\"/>\n<service name=\"","\"/>\n</required>")+"\n";

		s+= "</INTERFACE>\n";
		return s;
	}
}
