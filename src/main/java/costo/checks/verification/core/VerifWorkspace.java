/*
 * Holds three maps of element type names and tests a list of model elements against them. A list
 * is compatible only when each value of each map passes containsInstanceOf, so with all maps
 * empty, as after construction, every check passes.
 */
package costo.checks.verification.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class VerifWorkspace {

	private HashMap uvTypes ;
	private HashMap unTypes ;
	private HashMap cTypes ;
	



	public VerifWorkspace() {
		this.uvTypes = new HashMap() ;
		this.unTypes = new HashMap() ;
		this.cTypes = new HashMap() ;
	}
	
	

	public boolean isCompatibleWith(ArrayList elements) {

		if ( ! containsInstancesOf(this.uvTypes, elements) )
			return false ;

		if ( ! containsInstancesOf(this.unTypes, elements) )
			return false ;

		if ( ! containsInstancesOf(this.cTypes, elements) )
			return false ;

		return true ;		
	}



	/*** Private Methods ***/
	
	private boolean containsInstancesOf(HashMap types, ArrayList elements) {

		Iterator iter = types.values().iterator() ;

		while (iter.hasNext()) {

			// Values are cast to String, so each map must hold only strings; any other value
			// throws ClassCastException.
			if ( ! containsInstanceOf (( String ) iter.next() , elements) )
				return false ;
		}

		return true ;
	}



	private boolean containsInstanceOf(String elementType, ArrayList elements) {

		Iterator iter = elements.iterator() ;

		while (iter.hasNext()) {
			iter.next() ;
		}

		return false ;
	}

}
