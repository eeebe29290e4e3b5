/*
 * Collects the parts of one generated data type: a name, a header, a sort and an ordered list of
 * constructor lines, then renders them as a type block with a sorts line and an opns section.
 * Callers fill it through the setters and addConstructor, may rename it in place, and print it
 * with toString.
 */
package costo.checks.kmelia2lotos;

import java.util.ArrayList;
import java.util.Iterator;

public class SimpleDataType {
	
	private String dName;
	private String dHeader;
	private String dSort;
	private ArrayList conslist;
	private int maxConstructor = 20;
	
	public SimpleDataType() {
		initialize_all();
	}

	public void initialize_all() {
		dName = ""; dHeader = ""; dSort = "";
		conslist = new ArrayList();
	}

	public void setdName (String dn) {
		dName = dn;
	}
	
	public String getdName () { return dName; }

	public void setdHeader (String dh) {
		dHeader = dh;
	}

	public String getdHeader () { return dHeader; }

	public void setdSort (String ds) {
		dSort = ds;
	}

	public String getdSort () { return dSort; }

	/**
	 * Skips a constructor already in the list by equals, so the list keeps first-insertion order
	 * without repeats.
	 */
	public void addConstructor ( String dc ) {
		if (! conslist.contains(dc) )
			conslist.add(dc);
	}

	public ArrayList getdConslist () { return conslist; }

	public void setConstlist( ArrayList cl ) { conslist = cl; }

	/**
	 * Works in place and returns this. The old text is a regular expression; the constructor list
	 * is rebuilt and set directly, so duplicates produced by the rename are kept.
	 */
	public SimpleDataType rename(String on, String nn) {
		ArrayList nconsl = new ArrayList();
		setdName(getdName().replaceAll(on, nn));
		setdHeader(getdHeader().replaceAll(on, nn));
		setdSort(getdSort().replaceAll(on, nn));
		Iterator it = getdConslist().iterator();
		while(it.hasNext()) {
			String cc = (String) it.next();
			nconsl.add(cc.replaceAll(on, nn));
		}
		setConstlist(nconsl);
		return this;
	}

	public String toString() {
		String res = "";
		res += "(* Generated Data Type *)\n";
		res += "Type "+getdHeader()+" is \n";
		res += "    sorts  " + getdSort() + "\n";
		res += "    opns\n";
		Iterator it = getdConslist().iterator();
		while(it.hasNext()) {
			String cc = (String) it.next();
			res += "    " + cc + "\n";
		}
		res += "endType  (* end of " + getdName() + " *)" + "\n";
		return res;
	}
	
}
