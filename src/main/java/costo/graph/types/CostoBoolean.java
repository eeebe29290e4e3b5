/*
 * Single shared Boolean type; its private constructor allows no other instances.
 */
package costo.graph.types;

public class CostoBoolean extends PrimitiveType {
	public static final  CostoBoolean instance=new CostoBoolean();
	
	private CostoBoolean(){
		super("Boolean");
	}
}
