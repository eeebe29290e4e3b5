/*
 * Holds two directory paths, several component, instance and service names, and a banner string
 * for one run. It is a plain mutable holder: callers fill it either through the eleven-argument
 * constructor or through the no-argument constructor followed by setters, and read values back
 * through getters. No value is checked or normalised, so whatever strings are passed in are
 * returned unchanged.
 */
package costo.checks.kmelia2lotos;

public class LotosContext {
	
	private String specdir;
	private String outputdir;
	
	private String base_comp;
	private String comp_tocheck;
	private String comp_calling;
	private String instcomp_tocheck;
	private String instcomp_caller;
	private String service_tocheck;
	private String service_calling;
	private String service_required;
	private String costobanner;
		

	

	public String getSpecdir() {
		return specdir;
	}
	public void setSpecdir(String specdir) {
		this.specdir = specdir;
	}
	public String getOutputdir() {
		return outputdir;
	}
	public void setOutputdir(String outputdir) {
		this.outputdir = outputdir;
	}
	/**
	 * Arguments map to fields in the order given; the third one, basecomp, is stored in base_comp,
	 * which is read back through getBase_comp.
	 */
	public LotosContext(String specdir, String outputdir,String basecomp,
			String comp_tocheck, String comp_calling,
			String instcomp_tocheck, String instcomp_caller,
			String service_tocheck, String service_calling, String service_required,
			String costobanner) {
		super();
		this.specdir = specdir;
		this.outputdir = outputdir;
		this.base_comp = basecomp;
		this.comp_tocheck = comp_tocheck;
		this.comp_calling = comp_calling;
		this.instcomp_tocheck = instcomp_tocheck;
		this.instcomp_caller = instcomp_caller;
		this.service_tocheck = service_tocheck;
		this.service_calling = service_calling;
		this.service_required = service_required;
		this.costobanner = costobanner;
	}
	
	/**
	 * Leaves every field null until a setter is called; printContext then prints the word null for
	 * each unset value, as Java string concatenation does.
	 */
	public LotosContext() {
	
	}
	
	public String getComp_tocheck() {
		return comp_tocheck;
	}
	public void setComp_tocheck(String comp_tocheck) {
		this.comp_tocheck = comp_tocheck;
	}
	public String getComp_calling() {
		return comp_calling;
	}
	public void setComp_calling(String comp_calling) {
		this.comp_calling = comp_calling;
	}
	public String getInstcomp_tocheck() {
		return instcomp_tocheck;
	}
	public void setInstcomp_tocheck(String instcomp_tocheck) {
		this.instcomp_tocheck = instcomp_tocheck;
	}
	public String getInstcomp_caller() {
		return instcomp_caller;
	}
	public void setInstcomp_caller(String instcomp_caller) {
		this.instcomp_caller = instcomp_caller;
	}
	public String getService_tocheck() {
		return service_tocheck;
	}
	public void setService_tocheck(String service_tocheck) {
		this.service_tocheck = service_tocheck;
	}
	public String getService_calling() {
		return service_calling;
	}
	public void setService_calling(String service_calling) {
		this.service_calling = service_calling;
	}
	
	public String getService_required() {
		return service_required;
	}
	public void setService_required(String service_required) {
		this.service_required = service_required;
	}
	public String getCostobanner() {
		return costobanner;
	}
	public void setCostobanner(String costobanner) {
		this.costobanner = costobanner;
	}
	/**
	 * Writes the values to standard output, each preceded by a newline. costobanner is not
	 * printed, and the service_calling and service_required lines each end with an extra newline,
	 * which leaves a blank line between them.
	 */
	public void printContext(){
		
		System.out.print("\n specdir = "+ specdir);
		System.out.print("\n outputdir = "+ outputdir);
		System.out.print("\n basecomp = "+ base_comp);
		System.out.print("\n comp_tocheck = "+ comp_tocheck);
		System.out.print("\n comp_calling = "+ comp_calling);
		System.out.print("\n inst.comp_tocheck = "+ instcomp_tocheck);
		System.out.print("\n inst.comp_caller = "+ instcomp_caller);
		System.out.print("\n service_tocheck = "+ service_tocheck);
		System.out.print("\n service_calling = "+ service_calling + "\n");
		System.out.print("\n service_required = "+ service_required + "\n");
		
	}
	public String getBase_comp() {
		return base_comp;
	}
	public void setBase_comp(String base_comp) {
		this.base_comp = base_comp;
	}
	
}
