/*
 * Builds text fragments for generated process definitions: gate lists, process headers,
 * sub-process calls, numbered process names, message typing expressions and data type
 * constructors. Channel names carry a "Chan_" prefix that noLeadingChan strips to reach the
 * matching "MsgType_" sort.
 */
package costo.checks.kmelia2lotos;

import java.util.ArrayList;
import java.util.Iterator;

public class TranslatorHelper {

	public TranslatorHelper() {

	}
	
	/**
	 * The service's own channel comes first and is skipped in chanCtx; alphabet entries follow
	 * unchanged. Example: sn S, chanCtx [S, T] and alphab [g] give "Chan_S, Chan_T, g".
	 */
	public String makeProcInterface(String sn, ArrayList chanCtx, ArrayList alphab) {
		String dfChan = makeDefaultChannel(sn); String res = dfChan;
		Iterator it = chanCtx.iterator();
		while (it.hasNext()) {
			String curch = (String) it.next();
			if (! curch.equals(sn))
				res += ", " + makeDefaultChannel(curch);
		}
		Iterator it1 = alphab.iterator();
		while (it1.hasNext()) {
			String curch =  (String) it1.next();
			res += ", " + curch;
		}		
		return res;
	}
	
	public String makeProcHeader (String csn, String pprms, String termProp) {
		return new String("PROCESS " + csn +
				"[" + pprms + "]" + termProp + " := \n");		
	}
	
	public String makeDefaultChannel(String sn) {
		return new String("Chan_" + sn);
	}

	public String makeParamsCollector (String sname, String sparams) {
		String res = "";
		String dfltChan = "Chan_" + sname; String dfltVar = "xmsg";
		String dfltMsgType = "MsgType_" + sname;
		// A null or empty sparams gives a default receipt on "Chan_" + sname, typed "MsgType_" +
		// sname like the generated sort. Otherwise sparams is returned unchanged.
		if (sparams == null || sparams.length() == 0) {
			res = dfltChan + "?" + dfltVar + ": " + dfltMsgType + " [" + dfltVar + "=" + sname  + " of " + dfltMsgType + " ];";
		} else {
			res = sparams;
		}
		return res;
	}

	/**
	 * A non-negative counter becomes a one-based prefix, so stn P with cpt 0 gives SP1_P; a
	 * negative counter leaves the name as is.
	 */
	public String makeProcessName(String stn, int cpt) {
		String pref = "";
		if (cpt >=0) {
			cpt++; pref = "SP" + cpt; pref += "_"; 
		}
		return pref + stn;
	}

	public String makeSubProcessCall(String csn, String pprms) {
		return csn + "[" + pprms + "]";
	}
	
	public String servCallFormat(String prm) {
		return prm;
	}
	
	/**
	 * Gives the same text as receptionFormat: prm m on Chan_S gives "vmsg: MsgType_S[vmsg = m of
	 * MsgType_S ] ".
	 */
	public String servRespFormat(String prm, String ch) {
		String mstype = "MsgType_" + noLeadingChan(ch);
		return "vmsg: " + mstype + "[vmsg = " + prm + " of "+ mstype +" ] ";
	}
	
	public String emissionFormat (String prm) {
		return prm;
	}
	
	public String receptionFormat (String prm, String ch) {
		String mstype = "MsgType_" + noLeadingChan(ch);
		return "vmsg: " + mstype + "[vmsg = " + prm + " of "+ mstype +" ] ";
	}
	
	public String noLeadingChan(String ch) {
		String res = ch;
		if ( res.startsWith("Chan_") )
			res = res.substring(5);
		return res;
	}

	public String makeDTypeConstructor(String msg, String curtype) {
		return new String(msg + " (*! constructor *) : -> " + curtype);
	}
	
}
