package costo.checks.kmelia2mec;

import costo.graph.Component;
import costo.graph.Link;
import costo.graph.Service;
import costo.graph.ServiceInterface;
import costo.graph.Spec;

import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;

/**
 * The goal of this class is to generated Mec files from a loaded Kmelia composition
 * Three cases exist to call/instantiate this class
 * 0) user provides the start service to analyse: it is the starting point for analysis. Building a Mec file is generates all the services
 * that can interact with the starting service, and for each of them calls the MEC generation method with it.
 * 1) user asks for analysing every possible services except internal ones.
 * 2) user asks for analysing every possible services, including internal ones.s
 *
 *Cases 1 and 2 are recursive calls of analysis (case 0)
 *
 */
public class KmlMecGenerator {

	/**
	 * user asks for analysis of every possible services, including internal ones.
	 * Generates every Mec files of the minimal possible contexts.
	 * minimal context : this service plus one and only one context.
	 * @param composition
	 * @param outputdir
	 */
	public static void generateMecFromComposition(Component composition, String outputdir) {
		//traverse every link of the composition
		for (Link link : composition.getComposition().getLinks()) {
			// Each link is handled on its own. RR and PP links return early and produce no file.
			generateMecUsingLinkAsContext(composition, outputdir, link);
		}
	}

	/**
	 * user asks for a particular service to be analyzed. "startingservice" is that service:
	 * every link of the composition that joins it is a context of the analysis.
	 * @param composition
	 * @param outputdir
	 */
	public static void generateMecUsingServiceAsAStartingPointInAComposition(Component composition, String outputdir, Service startingservice) {
		for (Link link : composition.getComposition().getLinks()) {
			if (link.getService1() == startingservice || link.getService2() == startingservice)
				generateMecUsingLinkAsContext(composition, outputdir, link);
		}
	}

	/**
	 * Writes one .mec file for each provided service of the required service's owner that lists
	 * the required service in its call, external or internal required names.
	 */
	public static void generateMecUsingLinkAsContext(Component composition, String outputdir, Link selectedLink) {
		
		// the service of the context called by service to check
		Service called = null;
		//the service of the context thanks to which service 2 is called
		Service required = null;
		// reference to the composite component embedding service required (required but still provided, but not as an instantiated invocation)
		String nomCompoCaller= null;
		// reference to the composite component embedding required called
		String nomCompoCalled = null;

		// RR link
		if (selectedLink.getLinktype() == Spec.RR) {
			// Neither RR nor PP has a caller, so nothing is generated.
			System.out.println("RR-no caller available");
			return;
		}
		// PP link
		if (selectedLink.getLinktype() == Spec.PP) {
			System.out.println("PP-no caller available");
			return;
		}

		//ordering the two servives of the selected link so that we choose as the service to check the one with the provided interface (called service)
		// RP link
		if (selectedLink.getLinktype() == Spec.RP) {
			// RP has the required side in service1. Every other remaining type is taken
			// to have it in service2.
			required = selectedLink.getService1();
			nomCompoCaller = selectedLink.getCompname1();
			called = selectedLink.getService2();
			nomCompoCalled = selectedLink.getCompname2(); 
		} else {
			required = selectedLink.getService2();
			nomCompoCaller = selectedLink.getCompname2();
			called = selectedLink.getService1();
			nomCompoCalled = selectedLink.getCompname1(); 
		}

		//build the set of all possible callers
		HashSet<Service> potentialCallers = new HashSet<Service>();

		//for all provided services of the composition
		for (Service prov : required.getOwner().getServices()) {
			// Only provided services count as callers. A service found in several lists is kept
			// once, because potentialCallers is a set.
			if (! prov.isProvided()) continue;
			ServiceInterface si = prov.getInterface();
			if (si.getCalrequired().contains(required.getName())) {
				potentialCallers.add(prov);
			}
			if (si.getExtrequired().contains(required.getName())) {
				potentialCallers.add(prov);
			}
			if (si.getIntrequired().contains(required.getName())) {
				potentialCallers.add(prov);
			}
		}

		for (Service caller : potentialCallers) {
			System.out.println(nomCompoCaller+" "+nomCompoCalled+" "+called.getName()+" "+caller.getName()+" "+required.getName());
			// Argument order matters: the called component is the one checked, and the caller
			// component is the calling one.
			MecContextBis mc = Kml2mecBis.loadMecContextFromStrings(composition, outputdir, nomCompoCalled, nomCompoCaller, called.getName(), caller.getName(), required.getName());
			if (mc.getValid()) {
				//Converting to a mec process algebra term
				MecSTS sts = Kml2mecBis.transtate_to_mec(composition, mc); 
				//Writing the mec file
				try {  
					System.out.println("Generating mec file for"+sts.getName());
					// outputdir needs a trailing separator, as in writeMecToDir. A write failure
					// is printed, and the loop goes on to the next caller.
					FileWriter file = new FileWriter(mc.getOutputdir()+sts.getName()+".mec");
					file.write(sts.toString());
					file.close();
				} catch (IOException e) {
					System.err.println(e);
				}
			}
		}
	}
}
