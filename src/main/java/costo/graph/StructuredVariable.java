/*
 * Holds a composite variable whose members are themselves variables kept by name, and resolves
 * dotted paths through them one segment at a time.
 */
package costo.graph;

import costo.graph.types.CostoType;
import costo.graph.types.StructuredType;

import java.util.HashMap;

public class StructuredVariable extends Variable {

	private HashMap<String, Variable> fields = new HashMap<String, Variable>();

	public StructuredVariable(String name, CostoType ctype) {
		super(name, ctype);
	}

	public StructuredVariable() {
	}

	public StructuredVariable(String name, StructuredType structuredType,
			boolean constant, HashMap<String, Variable> fieldsVars) {
		this(name, structuredType);
		setConstant(constant);
		fields = fieldsVars;
	}
	
	@Override
	public Variable resolve(String name){
		String n="";
		int index=name.indexOf(".");
		if (index>0){
			n=name.substring(0,index);
		}else{
			n=name;
		}
		Variable temp=fields.get(n);
		// For "p.q", index is 1, so "p" is found in fields and "q" goes to that member's own
		// resolve, which a plain Variable answers with null.
		if (index>0 && temp!=null){
			temp=temp.resolve(name.substring(index+1));
		}
		return temp;
	}

}
