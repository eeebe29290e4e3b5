package costo.graph.types;

public class CostoString extends PrimitiveType {
	public static final CostoString instance=new CostoString();
	
	private CostoString(){
		super("String");
	}
}
