/*
 * Registry of types keyed by name, backed by one hash map.
 */
package costo.graph.types;

import java.util.HashMap;

public class CostoTypeSpace {
	private HashMap<String, CostoType> typeMap= new HashMap<String, CostoType>();

	public CostoType get(String key) {
		CostoType typ=typeMap.get(key);
		return typ;
	}

	
	/**
	 * @deprecated
	 */
	@Deprecated
	public CostoType  getOrCreate(CostoType ct) {
		// Keeps the first type registered under a given name; later types with that name get the
		// existing one back.
		CostoType cos = typeMap.get(ct.getName());
		if  (cos == null ){
			typeMap.put(ct.getName(), ct);
			cos=ct;
		}
		return cos;
	}

	public CostoType put(String key, CostoType value) {
		return typeMap.put(key, value);
	}

	public HashMap<String, CostoType> getTypeMap() {
		return typeMap;
	}

	public void setTypeMap(HashMap<String, CostoType> typeMap) {
		this.typeMap = typeMap;
	}
}
