/*
 * Shared Integer type that also accepts every range type as assignable, whatever its bounds, for
 * example [3..7].
 */
package costo.graph.types;

public class CostoInteger extends PrimitiveType {
	public static final  CostoInteger instance=new CostoInteger();
	
	private CostoInteger(){
		super("Integer");
	}
	@Override
	public boolean isAssignableFrom(CostoType costoType) {
		if (costoType instanceof CostoRange )
			return true;
		else
			return super.isAssignableFrom(costoType);
	}
}
