/*
 * Integer interval type with inclusive bounds, each held both as a number and as the text it came
 * from. Bounds given as identifiers keep their text at once but get their numbers only when
 * resolve looks them up in a context. Range checks made before that use whatever number was
 * already stored. Conformance and assignability compare intervals by containment and treat the
 * shared Integer type as compatible.
 */
package costo.graph.types;

import costo.graph.KmlContext;
import costo.graph.expressions.KmlIdentifier;

public class CostoRange  extends CostoType {
	
	/**
	 * Shared degenerate range [0..0].
	 */
	public static final CostoRange instance= new CostoRange("0","0");
	
	protected int borneInf;
	protected int borneSup; 
	private String borneInfName;
	private String borneSupName;
	private KmlIdentifier lowerBound;
	private KmlIdentifier upperBound;
	public int getBorneInf() {
		return borneInf;
	}

	/**
	 * A non-numeric bound such as COUNT leaves the stored number unchanged (0 on a fresh range)
	 * but still records the text for display.
	 */
	public void setBorneInf(String borneInf) {
		try {
			this.borneInf = Integer.parseInt(borneInf);
		} catch (NumberFormatException e){}
		this.borneInfName = borneInf;
	}

	public int getBorneSup() {
		return borneSup;
	}

	public void setBorneSup(String borneSup) {
		try {
			this.borneSup = Integer.parseInt(borneSup);
		} catch (NumberFormatException e){}
		this.borneSupName = borneSup;
	}
	public CostoRange(){
		
	}
	public CostoRange(String borneInf, String borneSup) {
		super();
		setBorneInf(borneInf);
		setBorneSup(borneSup);
	}

	public boolean isInRange(String index) {
		try {
			return isInRange(Integer.parseInt(index));
		}	catch (Exception e){
			return false;
		}
	}

	/**
	 * Takes each bound's number from the value of the variable its identifier resolves to.
	 * Failures are logged to the context and the old number is kept, and the result is true even
	 * then.
	 */
	public boolean resolve(KmlContext context) {
		if (lowerBound != null ){
			if (!lowerBound.resolveType(context)){
				context.getLogger().log("Invalid Lower Bound in "+getRawdescription(), this, "TYPE ERROR", lowerBound.getLine(), lowerBound.getColumn(), context.getName());
			}else {
				try {
					this.borneInf=Integer.parseInt(lowerBound.getVar().getValue());
				}catch (Exception e){
					context.getLogger().log(e.getMessage(), this, "ERROR", lowerBound.getLine(), lowerBound.getColumn(), context.getName());
				}
			}
			
		}
		if (upperBound != null ){
			if (!upperBound.resolveType(context)){
				context.getLogger().log("Invalid Upper Bound in "+getRawdescription(), this, "TYPE ERROR", upperBound.getLine(), upperBound.getColumn(), context.getName());
			}else {
				try {
					this.borneSup=Integer.parseInt(upperBound.getVar().getValue());
				}catch (Exception e){
					context.getLogger().log(e.getMessage(), this, "ERROR", upperBound.getLine(), upperBound.getColumn(), context.getName());
				}
			}
			
		}
		return true;
	}

	/**
	 * Both ends are inclusive: for [1..5], 1 and 5 are in range, while 0 and 6 are not.
	 */
	public boolean isInRange(int index) {
		if(index>borneSup)
			return false;
		if(index<borneInf)
			return false;
		return true;
	}
	@Override
	public String getRawdescription() {
		return "["+borneInfName+".."+borneSupName+"]";
	}
	public String getBorneInfName() {
		return borneInfName;
	}
	public void setBorneInfName(String borneInfName) {
		this.borneInfName = borneInfName;
	}
	public String getBorneSupName() {
		return borneSupName;
	}
	public void setBorneSupName(String borneSupName) {
		this.borneSupName = borneSupName;
	}
	public KmlIdentifier getUpperBound() {
		return upperBound;
	}
	public void setUpperBound(KmlIdentifier upperBound) {
		this.upperBound = upperBound;
		this.borneSupName=upperBound.getRawValue();
	}
	public KmlIdentifier getLowerBound() {
		return lowerBound;
	}
	public void setLowerBound(KmlIdentifier lowerBound) {
		this.lowerBound = lowerBound;
		this.borneInfName=lowerBound.getRawValue();
	}
	/**
	 * True when this interval lies inside the expected one, for example [2..3] within [1..5];
	 * otherwise the expected type decides through isAssignableFrom.
	 */
	public boolean conformsTo(CostoType expected) {
		boolean ok=false;
		if (expected == CostoInteger.instance )
			return true;
		try {
			CostoRange expectedRange = (CostoRange) expected;
			ok=borneInf>=expectedRange.borneInf && borneSup <= expectedRange.borneSup;
		}catch (ClassCastException | NullPointerException e){
			ok=false;
		}
		if (!ok && expected!=null)
			ok=expected.isAssignableFrom(this);
		return ok;
	}
	@Override
	public boolean isAssignableFrom(CostoType costoType) {
		if (costoType == CostoInteger.instance )
			return true;
		try {
			CostoRange expectedRange = (CostoRange) costoType;
			boolean ok=borneInf<=expectedRange.borneInf && borneSup >= expectedRange.borneSup;
			return ok;
		}catch (ClassCastException e){
			return false;
		}
	}
}
