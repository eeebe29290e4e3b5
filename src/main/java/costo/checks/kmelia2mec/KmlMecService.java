/*
 * Wraps a service name as a plain string, for KmlMecLinkMsg endpoints.
 */
package costo.checks.kmelia2mec;

public class KmlMecService {
	String name;
	public KmlMecService(String name) {
	
		this.name=name;
	}

}
