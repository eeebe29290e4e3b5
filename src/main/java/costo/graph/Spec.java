package costo.graph;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds shared constants and string helpers. The constant groups reuse the same integers (CALL,
 * SEQUENCE and PR are all 1), so a value only has meaning together with the group it was taken
 * from.
 */
public class Spec {
	
	public static final String SI_SUBPROVIDES = "subprovides";
	public static final String SI_CALREQUIRES = "calrequires";
	public static final String SI_EXTREQUIRES = "extrequires";
	public static final String SI_INTREQUIRES = "intrequires";
	public static final String SI_MANDATORY = "mandatory";
	
	public static final String CI_REQUIRES = "requires";
	public static final String CI_PROVIDES = "provides";
	
	/** the type associated to the NO action on the transition arcs */
	public static final int NONE = 0;

	/**
	 * the type associated to a CALL action on the transition arcs of the
	 * BehaviorEngine. Remember that these call may fail due to service
	 * unavailabilities.
	 */
	public static final int CALL = 1;

	/**
	 * the type associated to a START action on the transition arcs of the
	 * BehaviorEngine. This action is associated to unconditional START.
	 */
	public static final int START = 2;

	/**
	 * the type associated to a RCV_RESULT action. It is associated to the
	 * routing of the Caller in case of a failed or canceled service.
	 */
	public static final int RCV_RESULT = 3;

	/** the type associated to a RECEIVE action on the system transition arcs */
	public static final int RECEIVE = 4;

	/** the type associated to a EMIT action on the system transitions arcs */
	public static final int EMIT = 5;

	/**
	 * the type associated to the execution of a service on the system
	 * transitions arcs
	 */
	public static final int EMIT_RESULT = 6;

	/**
	 * the type associated to the execution of internal action on the system
	 * transitions arcs
	 */
	public static final int INTERNAL = 7;

	/**
	 * the type associated to the execution of internal action on the system
	 * transitions arcs
	 */
	public static final int INTERNAL_CALL = 8;

	/**
	 * the type associated to the transitions that does nothing. They can be
	 * used in some models as a start place. The label of these transitions is
	 * to be ignored.
	 */
	public static final int NOP = 9;

	/**
	 * the type associated to a Call by an Actor of one of an of his mandatory
	 * subservice. The call should always works, and no particular handling of
	 * the call is thus realize
	 */
	public static final int MANDATORY_CALL = 10;

	public static final int PIPE_OPERATOR = 11;

	/*****************************************************************************************************************************
	 * Edge types that can exist in a KMLModel or within an Actor. These edges
	 * are associated to different operators that might be used.
	 **************************************************************************************************************************************/

	/** It represents the sequence of two actors (or their service) */
	public static final int SEQUENCE = 1;

	/**
	 * It represent the parallel of two actors (or their service) It represents
	 * the execution of two actors in parallel
	 */
	public static final int PARALLEL = 2;

	/**
	 * It represent the execution of two actors (or their service) by sequence,
	 * but the order doesn't matter
	 */
	public static final int COLATERAL = 3;

	/**
	 * It represents the exclusive execution of one of two actors (or their
	 * service)
	 */
	public static final int XOR = 4;

	/** It represents the fact that one or more of an actor can be executed. */

	public static final int OR = 5;
	/**
	 * Values that may exists as link types. These are the relation between two
	 * actors (i.e. it represents the type of one edge)
	 */

	public static final int PR = 1;
	public static final int RP = 2;
	public static final int RR = 3;
	public static final int PP = 4;
	public static final int SRP = 5;
	public static final int SRSP = 6;
	public static final int PSR = 7;
	public static final int SPSR = 8;

	private static int number = 0;

	public static int getActionType(String action) {
		// Matching is exact and action must not be null; any other symbol gives NONE.
		if (action.equals("!!")) {
			return Spec.CALL;
		} else if (action.equals("??")) {
			return Spec.RCV_RESULT;
		} else if (action.equals("?")) {
			return Spec.RECEIVE;
		} else if (action.equals("!")) {
			return Spec.EMIT;
		} else {
			return Spec.NONE;
		}
	}

	public static String getActionType(int action) {
		// Both CALL and EMIT_RESULT print as "!!", and both START and RCV_RESULT as "??", so
		// parsing the text back with getActionType(String) cannot give EMIT_RESULT or START.
		switch (action) {
		case (Spec.CALL):
			return "!!";
		case Spec.RCV_RESULT:
			return "??";
		case (Spec.START):
			return "??";
		case Spec.RECEIVE:
			return "?";
		case Spec.EMIT:
			return "!";
		case Spec.EMIT_RESULT:
			return "!!";
		case Spec.NONE:
			return "";
		default:
			return "";
		}

	}

	public static int getLinkType(String linktype) {
		// Only the four plain forms parse; "sr-p" and the other prefixed forms produced by
		// getLinkType(int) come back as 0, the value of NONE.
		if (linktype.equals("r-r")) {
			return Spec.RR;
		} else if (linktype.equals("p-p")) {
			return Spec.PP;
		} else if (linktype.equals("p-r")) {
			return Spec.PR;
		} else if (linktype.equals("r-p")) {
			return Spec.RP;
		}
		return 0;
	}

	public static String getLinkType(int linktype) {
		switch (linktype) {
		case (Spec.PR):
			return "p-r";
		case Spec.RP:
			return "r-p";
		case Spec.RR:
			return "r-r";
		case Spec.PP:
			return "p-p";
		case Spec.SRP:
			return "sr-p";
		case Spec.SRSP:
			return "sr-sp";
		case Spec.PSR:
			return "p-sr";
		case Spec.SPSR:
			return "sp-sr";
		case Spec.NONE:
			return "";
		default:
			return "";
		}

	}

	/**
	 * return the symmetric of the given link type
	 */
	public static int reverseLinkType(int linktype) {
		// Only PR, RP, RR and PP have a reverse here; every other type, the prefixed ones
		// included, maps to NONE.
		switch (linktype) {
		case (Spec.PR):
			return Spec.RP;
		case Spec.RP:
			return Spec.PR;
		case Spec.RR:
			return Spec.RR;
		case Spec.PP:
			return Spec.PP;
		case Spec.NONE:
			return Spec.NONE;
		default:
			return Spec.NONE;
		}
	}

	public static int reverseActionType(int actiontype) {
		// Each of these six types maps to its counterpart, and applying it twice returns the
		// original; anything else becomes NONE.
		switch (actiontype) {
		case (Spec.CALL):
			return Spec.START;
		case Spec.EMIT:
			return Spec.RECEIVE;
		case Spec.EMIT_RESULT:
			return Spec.RCV_RESULT;
		case Spec.RECEIVE:
			return Spec.EMIT;
		case Spec.RCV_RESULT:
			return Spec.EMIT_RESULT;
		case (Spec.START):
			return Spec.CALL;
		case Spec.NONE:
			return Spec.NONE;
		default:
			return Spec.NONE;
		}
	}

	public static int getIndex() {
		// Shared static counter; the first call returns 1 and each later call one more.
		number++;
		return number;
	}

	public static final String listToString(Collection c, String start,
			String separator, String end) {
		// A null or empty collection yields an empty result with neither start nor end.
		if ((c == null) || (c.isEmpty())) {
			return "";
		}
		// Elements are joined through their toString; [a, b] with "{", ",", "}" gives "{a,b}".
		String s = start;
		Iterator iter = c.iterator();
		while (iter.hasNext()) {
			s += iter.next();
			if (iter.hasNext()) {
				s += separator;
			}
		}
		return s + end;
	}

	public static final String mapToString(HashMap m, String start,
			String kvseparator, String separator, String end) {
		if ((m == null) || (m.isEmpty())) {
			return "";
		}
		String s = start;
		// Entries appear in HashMap iteration order, which is not insertion order; {k=v} with "(",
		// "=", ",", ")" gives "(k=v)".
		Iterator iter = m.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry ent = (Map.Entry) iter.next();
			s += ent.getKey() + kvseparator + ent.getValue();
			if (iter.hasNext()) {
				s += separator;
			}
		}
		return s + end;
	}

}
