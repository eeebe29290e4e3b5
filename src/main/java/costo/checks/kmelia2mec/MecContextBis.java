package costo.checks.kmelia2mec;

import costo.graph.Component;
import costo.graph.Composition;
import costo.graph.LTS;
import costo.graph.Link;
import costo.graph.NonExistingLinkException;
import costo.graph.Service;
import costo.graph.ServiceInterface;
import costo.graph.Spec;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <b>MecContext</b> represents a context that is used for service behavior verification among 
 * two composed components. <p>
 * 
 * A context defines  <br>
 * - a service to verify  <br>
 * - a service that acts as a client <br>
 * - a component containing the service to verify <br>
 * - a component containing the client service <br>
 * - a composition containing the components and all their dependencies  <br>
 * - a set of services that are involved during run time. <br>
 *
 */

public class MecContextBis
{
	private boolean valid; // indicates if the other fields have valid values
	
	private Component enclosingComponent; // the system where to look for the information 
	private Component comp_tocheck; // called component containing the service to check
	private Component comp_calling;  // calling component, can be null on first call
	private Service service_tocheck; // service to check against environment
	private Service service_calling; // service that uses the service_to_check
	private Service service_required; // required mediators of the service_calling
	
	// the runtime system of the checking:
	private ArrayList<Service> runServ;
	private ArrayList<LTS> runLTS;
        private ArrayList<KmlMecLink> runLinks;
        
        private String outputdir;

	/**
	 * Stores every argument as given; the three run lists are kept by reference, not copied.
	 */
	public MecContextBis(boolean valid, Component enclosingComponent,
			Component comp_tocheck, Component comp_calling, Service service_tocheck,
			Service service_calling, Service service_required, ArrayList<Service> runServ,
			ArrayList<LTS> runLTS, ArrayList<KmlMecLink> runLinks, String outputdir) {
		this.valid = valid;
		this.enclosingComponent = enclosingComponent;
		this.comp_tocheck = comp_tocheck;
		this.comp_calling = comp_calling;
		this.service_tocheck = service_tocheck;
		this.service_calling = service_calling;
		this.service_required = service_required;
		this.runServ = runServ;
		this.runLTS = runLTS;
		this.runLinks = runLinks;
		this.outputdir = outputdir;
	}

	/**
         * Constructor from a link and a calling service; it sets no field.
         * @param l the link
         * @param caller the calling service
         * @param outputdir the output directory
         */
	
	public MecContextBis(Link l, Service caller, String outputdir) {
		
	}
	
        /**
         * Empty context: valid is false and every reference is null until set or until
         * computeRunnableServices runs.
         */
        public MecContextBis(){
            valid=false;
        }
                

	/**
	 * Returns a new invalid context and leaves this one unchanged.
	 */
	public MecContextBis InvalidMecContext()
	{
		MecContextBis mc=new MecContextBis();
		mc.valid=false;
		return mc;
	}

	/**
	 * Same fields as the first constructor in another order, but enclosingComponent stays null, so
	 * setEnclosingComponent must be called before computeRunnableServices.
	 */
	public MecContextBis(boolean valid, String outputdir, Component comp_calling, Component comp_tocheck,
			Service service_calling, Service service_required, Service service_tocheck,
			ArrayList<Service> runServ, ArrayList<LTS> runLTS, ArrayList<KmlMecLink> runLinks) {
		this.outputdir=outputdir;
		this.valid=valid;
		this.comp_calling=comp_calling;
		this.comp_tocheck=comp_tocheck;
		this.service_calling=service_calling;
		this.service_required=service_required;
		this.service_tocheck=service_tocheck;
		this.runServ=runServ;
		this.runLTS=runLTS;
		this.runLinks=runLinks;
	}

	/**
	 * @return the outputdir
	 */
	public String getOutputdir() {
		return outputdir;
	}

	/**
	 * @return the comp_calling
	 */
	public Component getComp_calling() {
		return comp_calling;
	}

	/**
	 * @return the comp_tocheck
	 */
	public Component getComp_tocheck() {
		return comp_tocheck;
	}

	/**
	 * @return the service_calling
	 */
	public Service getService_calling() {
		return service_calling;
	}

	/**
	 * @return the service_required
	 */
	public Service getService_required() {
		return service_required;
	}

	/**
	 * @return the service_tocheck
	 */
	public Service getService_tocheck() {
		return service_tocheck;
	}

	/**
	 * @return the valid
	 */
	public boolean getValid() {
		return valid;
	}

	/**
	 * @return the runServ
	 */
	public ArrayList<Service> getRunServ() {
		return runServ;
	}

	/**
	 * @return the runLTS
	 */
	public ArrayList<LTS> getRunLTS() {
		return runLTS;
	}

	/**
	 * @return the runLinks
	 */
	public ArrayList<KmlMecLink> getRunLinks() {
		return runLinks;
	}

	/**
	 * @param comp_calling the comp_calling to set
	 * @throws InvalidMecContextException 
	 */
	public void setComp_calling(Component comp_calling) throws InvalidMecContextException {
		// Component and service setters reject null with InvalidMecContextException; the run lists
		// and outputdir setters accept null.
		if (comp_calling==null) throw new InvalidMecContextException("null calling Component");
		this.comp_calling = comp_calling;
	}

	/**
	 * @param comp_tocheck the comp_tocheck to set
	 * @throws InvalidMecContextException 
	 */
	public void setComp_tocheck(Component comp_tocheck) throws InvalidMecContextException {
		if (comp_tocheck==null) throw new InvalidMecContextException("null Component to check");
		this.comp_tocheck = comp_tocheck;
	}

	/**
	 * @param outputdir the outputdir to set
	 */
	public void setOutputdir(String outputdir) {
		this.outputdir = outputdir;
	}

	/**
	 * @param runLinks the runLinks to set
	 */
	public void setRunLinks(ArrayList<KmlMecLink> runLinks) {
		this.runLinks = runLinks;
	}

	/**
	 * @param runLTS the runLTS to set
	 */
	public void setRunLTS(ArrayList<LTS> runLTS) {
		this.runLTS = runLTS;
	}

	/**
	 * @param runServ the runServ to set
	 */
	public void setRunServ(ArrayList<Service> runServ) {
		this.runServ = runServ;
	}

	/**
	 * @param service_calling the service_calling to set
	 * @throws InvalidMecContextException 
	 */
	public void setService_calling(Service service_calling) throws InvalidMecContextException {
		if (service_calling==null) throw new InvalidMecContextException("null service_calling");
		this.service_calling = service_calling;
	}

	/**
	 * @param service_required the service_required to set
	 * @throws InvalidMecContextException 
	 */
	public void setService_required(Service service_required) throws InvalidMecContextException {
		if (service_required==null) throw new InvalidMecContextException("null required service");
		this.service_required = service_required;
	}

	/**
	 * @param service_tocheck the service_tocheck to set
	 * @throws InvalidMecContextException 
	 */
	public void setService_tocheck(Service service_tocheck) throws InvalidMecContextException {
		if (service_tocheck==null) throw new InvalidMecContextException("null Service to check");
		this.service_tocheck = service_tocheck;
	}

	/**
	 * @param valid the valid to set
	 */
	public void setValid(boolean valid) {
		this.valid = valid;
	}

	/**
	 * @return the system
	 */
	public Component getEnclosingComponent() {
		return enclosingComponent;
	}

	/**
	 * @param system the system to set
	 * @throws InvalidMecContextException 
	 */
	public void setEnclosingComponent(Component system) throws InvalidMecContextException {
		this.enclosingComponent = system;
		// A usable enclosing component must be composite and hold at least two components;
		// anything else throws.
		if ((system==null)||(!system.isComposite())||(system.getComposition().getComponents().size()<2))
			throw new InvalidMecContextException((system==null ? "null" : system.getName())+" is not a correct composition for behavior checking.");
	}

	/**
	 *
	 * @param callercompname component that act as the client of the service to check
	 * @param calledcompname component that contains the service to check
	 * @throws costo.graph.NonExistingLinkException
	 */
	public void computeRunnableServices(String callercompname, String calledcompname) throws NonExistingLinkException {
		// computation of the run environment:
		Composition compos=this.enclosingComponent.getComposition();
		boolean verbose=Kml2mecBis.errverbose;
		
		// Preconditions: enclosingComponent, service_tocheck, service_calling and service_required
		// are set. The run lists are rebuilt from scratch, so a second call discards the earlier
		// result.
		this.runServ=new ArrayList<Service>();
		this.runLTS=new ArrayList<LTS>();
		this.runLinks=new ArrayList<KmlMecLink>();
                
		// If this throws, the lists have already been emptied and valid is left as it was.
		Link tl=compos.getLinkFromNamesE(calledcompname, callercompname, this.service_tocheck.getName(), this.service_required.getName());
		if (verbose) System.out.println("target link: "+tl.toString());
		// Channel names must stay consistent: the caller side always uses "_" plus the required
		// service name, and the checked side uses "__CALLER", the same names given to
		// getFlatVersion and the MecLink factories.
		this.runLinks.add(KmlMecLink.MecLinkPR(tl,this.service_calling,"_"+this.service_required.getName()));
		// Index 0 of runServ and runLTS is always the checked service and index 1 the caller.
		this.runServ.add(this.service_tocheck);
		this.runServ.add(this.service_calling);
		LTS flat_tc=this.service_tocheck.getBehavior().getFlatVersion("__CALLER");
		this.runLTS.add(flat_tc);
		LTS flat_c=this.service_calling.getBehavior().getFlatVersion("_"+this.service_required.getName());
		this.runLTS.add(flat_c);

		ServiceInterface interf_tc=this.service_tocheck.getDeepInterface();
		ServiceInterface interf_c=this.service_calling.getDeepInterface();

		if (verbose) System.out.println("flat_tc: "+flat_tc.toString());
		if (verbose) System.out.println("flat_c: "+flat_c.toString());

		if (verbose) System.out.println("interf_tc: "+interf_tc.toString());
		if (verbose) System.out.println("interf_c: "+interf_c.toString());

//			TODO compute the services transitively called, up to a fixpoint, whether they have a behavior or not,
//				and compute the environment depending, that has at least the same nodes but no behavior.

		if (verbose) System.out.println("TEST1=====look for list : "+interf_tc.getCalrequired());
		// For each service the checked service calls, take the first RP sub-link whose first
		// name matches. If the caller sub-provides that service, the link joins the two run
		// services; otherwise the provider is added as an extra run service.
		for (String servName : interf_tc.getCalrequired()) {
			if (verbose) System.out.println("TEST2=====look for : "+servName+".");
			// only the first matching sub-link is used
			for (Link link : tl.getSubLinks()) {
				if (verbose) System.out.println("TEST3=====in link : "+link+" \n type: "+link.getLinktype()
						+" name: "+link.getServname1()+".");
				if ((link.getLinktype()==Spec.RP)&&(link.getServname1().equals(servName))) {
					if (verbose) System.out.println("TEST4===== found");
					if (!interf_c.getSubprovided().contains(link.getServname2())) {
							// runServ and runLTS are appended together so their indexes stay
							// aligned.
							this.runServ.add(link.getService2());
							this.runLTS.add(link.getService2().getBehavior().getFlatVersion());
							if (verbose) System.out.println("add provided service from:"+link.toString());
							this.runLinks.add(KmlMecLink.MecLinkSRP(link, this.service_tocheck, "__CALLER"));
					}
					else {
						this.runLinks.add(KmlMecLink.MecLinkSRSP(link, this.service_tocheck, "__CALLER", this.service_calling, "_"+this.service_required.getName()));
					}
					break;
				}
			}
		}
		
		// Mirror of the first pass on the caller side: services called on the "_"+required
		// channel, matched against PR sub-links by their second name.
		ArrayList called=flat_c.getCalledServices("_"+this.service_required.getName());
			// The required service is already covered by the target link; remove drops only its
			// first occurrence.
			called.remove(this.service_required.getName());
			if (verbose) System.out.println("TESTb1=====look for : _"+this.service_required.getName()+" --"+called);
		for (Object element:called) {
		  String servName=(String)element;
		  if (servName!=this.service_required.getName()) {
			if (verbose) System.out.println("TESTb2=====look for : "+servName+".");
			// only the first matching sub-link is used
			for (Link link : tl.getSubLinks()) {
				if (verbose) System.out.println("TESTb3=====in link : "+link+" \n type: "+link.getLinktype()
						+" name: "+link.getServname1()+".");
				if ((link.getLinktype()==Spec.PR)&&(link.getServname2().equals(servName))) {
					if (verbose) System.out.println("TESTb4===== found");
					if (!interf_tc.getSubprovided().contains(link.getServname1())) {
						this.runServ.add(link.getService1());
						this.runLTS.add(link.getService1().getBehavior().getFlatVersion());
						if (verbose) System.out.println("calreq-prov "+interf_tc.getSubprovided()+" - "+link.getServname1());
						if (verbose) System.out.println("add provided service from:"+link.toString());
						this.runLinks.add(KmlMecLink.MecLinkPSR(link, this.service_calling, "_"+this.service_required.getName()));
					}
					else {
						if (verbose) System.out.println("calreq-subprov");
						this.runLinks.add(KmlMecLink.MecLinkSPSR(link, this.service_calling,"_"+this.service_required.getName(),this.service_tocheck,"__CALLER"));
					}
					break;
				}
			}
		  } // end if servName not required
		} // end for computing provided services
		// Set only when the whole computation ends without an exception.
		this.valid=true;

	}
}
