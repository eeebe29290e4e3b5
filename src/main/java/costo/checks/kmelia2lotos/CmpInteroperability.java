package costo.checks.kmelia2lotos;

import costo.graph.Component;
import costo.graph.Service;

public class CmpInteroperability {

	public CmpInteroperability() {
		
	}
	
	/**
	 * True only when the caller's calling service lists service_required among its external
	 * required services; cmpChecked is not read.
	 */
	public boolean checkLinksDependancies(Component cmpChecked,Component cmpCaller,String service_calling,String service_required){
		// the required service must appear in the caller service's ext_required
		Service scaller = cmpCaller.getService(service_calling);
		return scaller.getInterface().getExtrequired().contains(service_required);
	}

}
