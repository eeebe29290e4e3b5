package costo.checks.kmelia2lotos;

import costo.graph.Label;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class ParsingUtils {
	/*
	 * Parsing utilities.
	 *  Manual string parsing can cause exceptions when the
	 *   separators are not "well-placed".
	 */
	
	public boolean isAssignment(String text) {
		/* DO NOT use this for parsing the linear flows ...
		 * i.e. elementary assignments, various asssignments and
		 * service call result assignments ...
		 * 
		 */
		String[] leftright = text.split(":="); // ill-formed when multiple assignment
		// split drops trailing empty strings, so "x:=" yields one part and does not count as an
		// assignment.
		if (leftright.length >= 2) { return true; }
		return false;
	}
	
	public boolean isElementaryAssignment(String text) {
		String[] leftright = text.split(":=");
		if (leftright.length >= 2) {
			String right = leftright[1];
			// Only the text between the first and second ":=" is checked; any '?' or '!' there
			// marks a communication, not an elementary assignment.
			if ( (right.indexOf("?") < 0) && (right.indexOf("!") < 0) ) { return true; }
		}
		return false;
	}

	public boolean isServCall(String text) {
		// The "> 0" test requires a non-empty caller before "!!"; text starting with "!!" is not a
		// call.
		if (text.indexOf("!!") > 0) { return true; }
		return false;
	}

	public boolean isServResponse(String text) {
		if (text.indexOf("??") > 0) { return true; }
		return false;
	}

	public boolean isCommReceipt(String text) {
		int iqm = text.indexOf("?"); int ileftb = text.indexOf("(");
		// A receipt needs a '?' placed before the first '(', and neither may sit at index 0.
		if ( ((iqm > 0) && (ileftb > 0)) && (iqm < ileftb) ) return true;
		return false;
	}

	public boolean isCommEmit(String text) {
		// Any '!' after index 0 matches, so a service call such as "a!!b" also passes this test.
		if (text.indexOf("!") > 0) return true;
		return false;
	}
	
	public String[] extractMsgParams(String text) {
		String res[] = new String [2];
		if (!text.equals("")) {
			int ileftb = text.indexOf("("); int irightb = text.indexOf(")");
			if (ileftb < 0) ileftb = irightb = text.length();
			res[0] = text.substring(0, ileftb);
			// The second part keeps the opening bracket and drops the closing one: "m(x)" gives
			// "m" and "(x", and "m" gives "m" and "". Empty input leaves both entries null.
			res[1] = text.substring(ileftb, irightb);
		}
		return res;
	}

	public String[] extractCallRespParams(String text) {
		String res[] = new String [3];
		if (!text.equals("")) {
			int iopr = text.indexOf("!!");
			// Falls back to "??" when there is no "!!"; both operators are two characters wide,
			// hence iopr + 2 below.
			if (iopr < 0) iopr = text.indexOf("??");
			int ileftb = text.indexOf("("); int irightb = text.indexOf(")");
			res[0] = text.substring(0, iopr).trim();
			if ( (ileftb >= 0) && (irightb >= 0) ) {
				res[1] = text.substring(iopr + 2, ileftb).trim();
				res[2] = text.substring(ileftb, irightb).trim(); 
			} else {
				res[1] = text.substring(iopr + 2).trim();
				res[2] = ""; 
			}
		}
		return res;
	}

	public String[] extractEmitReceiptParams(String text) {
		/* Extract params in the case of service emissions or 
		 * receptions.
		 */
		String res[] = new String [3];
		if (!text.equals("")) {
			int iopr = text.indexOf("!");
			if (iopr < 0) iopr = text.indexOf("?");
			int ileftb = text.indexOf("("); int irightb = text.indexOf(")");
			res[0] = text.substring(0, iopr); res[1] = text.substring(iopr + 1, ileftb);
			res[2] = text.substring(ileftb, irightb); 
		}
		return res;		
	}
	
	public String labelToString(Label label) {
	    String s = "";
	    
	    // guard
	    String gua = label.getGuard() == null ? "" : label.getGuard().asGuard();
	    if (!"".equals(gua)) {
	      s += gua + "; ";
	    }
	    
	    // action
	    s += label.getRawLabel();
	    
	    return s;
	  }

	  public String prettyPrintHashMap(final HashMap map) {
		  	String res = "";
		  	Collection cpls = map.keySet();
		  	Iterator it = cpls.iterator();
		  	while (it.hasNext()) {
		  		// Keys must be Strings, or the cast throws ClassCastException.
		  		String cpl = (String) it.next();
		  		res += cpl + ": " + map.get(cpl) + "\n";
		  	}
		  	return res;
	  }
	
}
