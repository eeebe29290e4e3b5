/*
 * Enumeration type whose values are kept as names. Setting the values also rebuilds the textual
 * description, and generateConstants turns each value into a typed constant variable.
 */
package costo.graph.types;

import costo.graph.Variable;
import costo.graph.expressions.KmlIdentifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CostoEnum  extends CostoType {
	protected ArrayList<String> enums;

	public CostoEnum(){}
	public ArrayList<String> getEnums() {
		return enums;
	}

	/**
	 * Builds, for example, enum {RED, GREEN} from [RED, GREEN]; the constructors that take values
	 * go through here.
	 */
	public void setEnums(ArrayList<String> enums) {
		this.enums = enums;
		String raw = "enum {";
		for (Iterator<String> iterator=enums.iterator(); iterator.hasNext();){
			String name= iterator.next();
			raw += name;
			if (iterator.hasNext())
				raw+=", ";
		}
		raw+="}";
		setRawdescription(raw);
	}

	public CostoEnum(ArrayList<String> enums) {
		setEnums(enums);
	}
	
	
	public CostoEnum(String name,ArrayList<String> enums) {
		super(name);
		setEnums(enums);
	}

	/**
	 * Each constant holds an identifier expression of this type whose raw value is the value name
	 * itself. Keys are trimmed, so names that are equal after trimming keep only the last one.
	 */
	public Map<? extends String, ? extends Variable> generateConstants() {
		HashMap<String, Variable> vars = new HashMap<String, Variable>();
		for (String val : enums){
			Variable enumvar= new Variable(val, this,true);
			KmlIdentifier value= new KmlIdentifier();
			value.setRawValue(val);
			value.setType(this);
			enumvar.setExpression(value);
			vars.put(val.trim(),enumvar);
		}
		return vars;
	}

}
