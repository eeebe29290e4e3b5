/*
 * Base type of the type model: a name, a textual description, and flags for anonymous and
 * primitive. Equality compares descriptions ignoring case, and conformsTo combines it with the
 * expected type's isAssignableFrom, which subclasses widen. Built-in singleton types are looked up
 * by class name through reflection on their static instance field.
 */
package costo.graph.types;

import costo.graph.KmlContext;
import costo.graph.Variable;
import costo.graph.expressions.KmlExpression;

public class CostoType {
	public void setPrimitive(boolean primitive) {
		this.primitive = primitive;
	}
	public boolean isPrimitive() {
		return this.primitive;
	}


	/** l'identifiant */
	protected String name="anonymous";
	protected String rawdescription="";
	protected boolean anonymous=true;
	private boolean primitive=false;
	
	
	public CostoType(String name, String rawdescription) {
		this(name,rawdescription,false);
	}
	@Override
	public boolean equals(Object obj) {
		// Two types are equal when their descriptions match ignoring case, so differently named
		// types with the same description count as equal.
		if (obj == null )
			return false;
		return ((CostoType)obj).getRawdescription().equalsIgnoreCase(getRawdescription());
	}

	/**
	 * A type whose name equals its description, as with the one-argument constructor, is marked
	 * primitive.
	 */
	public CostoType(String name, String rawdescription,boolean anonymous) {
		this.name = name;
		this.rawdescription=rawdescription;
		this.anonymous=anonymous;
		if (name.equals(rawdescription))
			primitive=true;
	}
	
	
	protected static int number=0;

	/**
	 * Gives a unique generated name from a counter shared by all instances, but the type stays
	 * anonymous, so getName still reports the description.
	 */
	public CostoType() {
		this.name = "anonymous"+number;
		number=number+1;
	}

	public CostoType(String name) {
		this(name, name,false);
	}
	
	public String getName() {
		if (anonymous)
			return getRawdescription();
		else
			return name;
	}

	/**
	 * Naming a type makes it non-anonymous, so getName and toString use the name from then on.
	 */
	public void setName(String name) {
		this.name = name;
		if (rawdescription==null)
			rawdescription=name;
		if (name.equals(rawdescription))
			primitive=true;
		this.anonymous=false;
	}

	public String getRawdescription() {
		return rawdescription;
	}

	public void setRawdescription(String rawdescription) {
		this.rawdescription = rawdescription;
		if (name.equals(rawdescription))
			primitive=true;
	}
	@Override
	public String toString() {
		if (this.anonymous||this.primitive)
			return getRawdescription();
		return getName()+" : "+getRawdescription();
	}
	
	public boolean conformsTo(CostoType expected) {
		boolean ok=this.equals(expected);
		if (!ok&&expected!=null)
			ok=expected.isAssignableFrom(this);
		return ok;
	}
	public boolean isAssignableFrom(CostoType costoType){
		return this.equals(costoType);
	}
	public boolean isAnonymous() {
		return anonymous;
	}
	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}
	
	public Variable createVariable(String name, boolean constant){
		return new Variable(name, this,"", constant);
	}
	
	public static CostoType createType(String line){
		CostoType temp=null;
		String[] split = line.split("@");
		
		try {
			temp = (CostoType) Class.forName(split[1].trim()).getField("instance").get(null);
			
			if (!temp.getName().equalsIgnoreCase(split[0].trim()))
				System.err.println("Warning ! Type "+split[0]+" is implemented with "+temp.getName());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}
	public static CostoType getNewCostoType(KmlExpression referenceclass) {
		CostoType type=null;
		try {
			type = (CostoType) Class.forName(referenceclass.getRawValue()).getField("instance").get(null);
			} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return type;
	}
	/**
	 * Non-generic types are returned as they are; composite subclasses rebuild themselves around
	 * instantiated parts.
	 */
	public CostoType instanciatedWithType(CostoType lastType) {
		return this;
	}
	
	/**
	 * Utile dans le cas ou le type contient des définitions indirectes (var array [1..COUNT] of BOOLEAN) pour connaitre la vraie valeur du bornes  
	 */
	public boolean resolve(KmlContext context){
		
		return true;
	}

}
