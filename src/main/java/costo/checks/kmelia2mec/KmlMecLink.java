package costo.checks.kmelia2mec;

import costo.graph.Link;
import costo.graph.Service;
import costo.graph.Spec;

/**
 * A Link that also records the calling and providing services and the channel each one uses.
 */
public class KmlMecLink extends Link {
	
	protected Service callserv;
	protected String callchannel;
	protected Service provserv;
	protected String provchannel;

	// createLink conventions : first parameter is service owner of the channel (service1 or service2)
	// while calling services not an entry of services, a specific string is used (__CALLER)
	
	// PR link
	public static KmlMecLink MecLinkPR(Link link,Service callserv, String callchannel){
		// The provider slot is always link.getService1() with the placeholder channel "__CALLER";
		// the caller comes from the arguments.
		KmlMecLink ml = new KmlMecLink(link,callserv, callchannel, link.getService1(),"__CALLER");
		return ml;
	} 
	
	// RP link
	public static KmlMecLink MecLinkRP(Link link, Service provserv, String provchannel){
		// This mirrors PR: the call slot is link.getService2() with "__CALLER", and the provider
		// comes from the arguments.
		KmlMecLink ml = new KmlMecLink(link, link.getService2(), "__CALLER",provserv,provchannel);
		return ml;
	}
	
	// PSR link
	public static KmlMecLink MecLinkPSR(Link link,Service callserv, String callchannel){
		KmlMecLink ml = new KmlMecLink(link,callserv, callchannel, link.getService1(),"__CALLER");
		// PR and RP keep whatever type super(link) gives.
		ml.setLinktype(Spec.PSR);
		return ml;
	}
		
	// SRP link
	public static KmlMecLink MecLinkSRP(Link link, Service callserv, String callchannel){
		// Unlike RP, the supplied service fills the call slot, and link.getService2() fills the
		// provider slot.
		KmlMecLink ml = new KmlMecLink(link,callserv,callchannel,link.getService2(),"__CALLER");
		ml.setLinktype(Spec.SRP);
		return ml;
	}
	
	// SRSP link
	public static KmlMecLink MecLinkSRSP(Link link,Service callserv, String callchannel,Service provserv, String provchannel){
		KmlMecLink ml = new KmlMecLink(link,callserv, callchannel,provserv,provchannel);
		ml.setLinktype(Spec.SRSP);
		return ml;
	}
	
	// SPSR link
	public static KmlMecLink MecLinkSPSR(Link link, Service callserv, String callchannel, Service provserv, String provchannel) {
		KmlMecLink ml = new KmlMecLink(link,callserv,callchannel,provserv,provchannel);
		ml.setLinktype(Spec.SPSR);
		return ml;
	}
	
	
	public KmlMecLink(Link link,Service callserv, String callchannel, Service provserv, String provchannel) {
		super(link);
		this.callchannel = callchannel;
		this.callserv = callserv;
		this.provchannel = provchannel;
		this.provserv = provserv;
	}
	
	public Service getCallServ() { return callserv; }
	public String getCallChannel() { return callchannel; }
	public Service getProvServ() { return provserv; }
	public String getProvChannel() { return provchannel; }
	
	@Override
	public String toString() {
		String s = super.toString();
		// This throws if either service is null.
		s += " call : "+callserv.getName()+"/"+callchannel;
		s += " prov : "+provserv.getName()+"/"+provchannel;
		return s;
	}
}
