/*
 * Splits a dotted service reference into an owner part, stored as the type name, and a service
 * name, stored as the variable name, which toString joins back with a dot.
 */
package costo.graph;

import costo.graph.expressions.KmlIdentifier;

/**
 * Handles the notion of service invocation
 * 
 * @see ComponentIdentifier 
 * */
public class ServiceIdentifier extends VariableData {

	public ServiceIdentifier(String varName, String typeName, int line, int column) {
		super(varName, typeName, line, column);
	}
	
	public ServiceIdentifier(KmlIdentifier id) {
		String sid = id.getRawValue();
		
		// Splitting at the last dot keeps earlier dots in the owner, so "a.b.serv" gives owner
		// "a.b" and name "serv"; with no dot the owner becomes SELF.
		int sep = sid.lastIndexOf('.');
		
		if (sep == -1) {
			setTypeName("SELF");
			setVarName(sid);
		} else {
			setVarName(sid.substring(sep + 1));
			setTypeName(sid.substring(0,sep));
		}
		
		this.setLine(id.getLine());
		this.setColumn(id.getColumn());

	}
	
	public String toString() {
		return getTypeName() + "." + getVarName();
	}

}
