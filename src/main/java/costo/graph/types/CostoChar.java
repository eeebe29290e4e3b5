/*
 * Single shared Char type, reachable only through the static instance.
 */
package costo.graph.types;

public class CostoChar extends PrimitiveType {

	public static final CostoChar instance=new CostoChar();
	private CostoChar(){
		super("Char");
	}
}
