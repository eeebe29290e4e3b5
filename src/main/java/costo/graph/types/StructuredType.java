/*
 * Record type mapping field names to field types. Description, variable creation, instantiation
 * and resolution each walk the field map and delegate to the field types, so the fields must be
 * set before any of these is called.
 */
package costo.graph.types;

import costo.graph.KmlContext;
import costo.graph.StructuredVariable;
import costo.graph.Variable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StructuredType extends CostoType {
	protected HashMap<String,CostoType> fields;
	
	public StructuredType() {
	}
	public StructuredType(HashMap<String,CostoType> fields) {
		this.fields=fields;
	}
	public StructuredType(String name, HashMap<String,CostoType> fields) {
		super(name);
		this.fields=fields;
	}
	
	public HashMap<String, CostoType> getFields() {
		return fields;
	}
	public CostoType getField(String fieldname){
		if (fields == null )
			return null;
		return fields.get(fieldname);
	}
	public void setFields(HashMap<String, CostoType> fields) {
		this.fields = fields;
	}
	
	/**
	 * Keys come from each variable's own name, not from the keys of the given map.
	 */
	public void setVarAsFields(HashMap<String, Variable> varfields) {
		this.fields=new HashMap<String, CostoType>();
		for (Variable field:varfields.values()){
			fields.put(field.getName(), field.getCtype());
		}
	}
	@Override
	public String getRawdescription() {
		String raw= "struct {";
		for (Iterator<Map.Entry<String, CostoType>> it =fields.entrySet().iterator() ; it.hasNext() ;){
			Map.Entry<String, CostoType> field=it.next();
			raw+=field.getKey()+":"+field.getValue().getName();
			if (it.hasNext())
				raw+=";";
		}
		raw+="}";
		return raw;
	}
	@Override
	public Variable createVariable(String name, boolean constant) {
		HashMap<String, Variable> fieldsVars = new HashMap<String, Variable>();
		for (Map.Entry<String, CostoType> entry : fields.entrySet()){
			fieldsVars.put(entry.getKey(), entry.getValue().createVariable(entry.getKey(), false));
		}
		return new StructuredVariable(name, this, constant, fieldsVars);
	}
	@Override
	public CostoType instanciatedWithType(CostoType lastType) {
		// Returns a new type with this one's name, instantiating the fields one by one.
		HashMap<String, CostoType> newmap = new HashMap<String, CostoType>(); 
		for (Map.Entry<String, CostoType> entry:this.fields.entrySet() ){
			newmap.put(entry.getKey(), entry.getValue().instanciatedWithType(lastType));
		}
		return new StructuredType(name, newmap);
	}
	@Override
	public boolean resolve(KmlContext context) {
		// Every field is resolved even after a failure, and the result is false if any field
		// failed.
		boolean ok=true;
		for (CostoType ct: this.fields.values()){
			ok&=ct.resolve(context);
		}
		return ok;
	}
}
