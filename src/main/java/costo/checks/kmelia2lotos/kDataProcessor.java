/*
 * Builds the message data type of one service from its name and message list, holding it in
 * curDtype, and renders channel type names as library lines. Each makeServDataType call starts
 * from a fresh SimpleDataType, so objects returned earlier are not changed by later calls.
 */
package costo.checks.kmelia2lotos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class kDataProcessor {

	private SimpleDataType curDtype;
	
	public kDataProcessor() {
		initialize_all();
	}

	public void initialize_all() {
		curDtype = new SimpleDataType();
	}
	
	/**
	 * The name must be set before any constructor is made, since makeDTypeConstructor reads it;
	 * empty messages and "_CALLER" get no constructor.
	 */
	public SimpleDataType makeServDataType(String csn, ArrayList lmsg) {
		initialize_all(); // for safe ...
		String dtypename = makeDTypeName(csn);
		curDtype.setdName(dtypename);
		String dtypehead = makeDTypeHeader(csn);
		curDtype.setdHeader(dtypehead);
		curDtype.setdSort(dtypename);
		String opn = makeDTypeConstructor(csn);
		curDtype.addConstructor(opn);
		Iterator it = lmsg.iterator();
		while(it.hasNext()) {
			String cc = (String) it.next();
			if (cc.length() != 0 && !cc.equals("_CALLER")) {
				String copn = makeDTypeConstructor(cc);
				curDtype.addConstructor(copn);				
			}
		}
		return curDtype;
	}

	public String makeDTypeName(String cs) {
		return "MsgType_" + cs;
	}

	public String makeDTypeHeader(String sn) {
		return "MsgType" + sn;
	}
	
	public String makeDTypeConstructor(String msg) {
		return new String(msg + " (*! constructor *) : -> " + curDtype.getdName());
	}

	public SimpleDataType getDtype() {
		return curDtype;
	}

	/**
	 * Drops the first five characters without checking them, so names shorter than five characters
	 * make substring throw.
	 */
	public String throwLeadingChan(String ch) {
		return ch.substring(5);
	}

	public String makeChanTypeName (String chaname) {
		String wchan = throwLeadingChan(chaname);
		String aux = "MSGTYPE_" + wchan;
		return aux.toUpperCase();
	}

	public String chanTypeInfoToString(HashMap chanTypeMap) {
		String res = "";
		Collection typInfos = chanTypeMap.keySet();
		Iterator it = typInfos.iterator();
		while (it.hasNext()) {
			String cctn = (String) it.next();
			res += "library " + makeChanTypeName(cctn) + " endlib" + "\n";
		}
		return res;
	}
	
}
