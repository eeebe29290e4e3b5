/*
 * Builds a synchronization matrix in which each line has one cell per service. Every cell holds
 * "e" except those set by addLineOneCell or addLineTwoCell. The width is the size of the services
 * list, so services must be set before lines are added. A line equal cell by cell to an existing
 * one is dropped. toString prints the width and the services' full names, then each line as cells
 * joined by " . ".
 */
package costo.checks.kmelia2mec;

import costo.graph.Service;

import java.util.ArrayList;
import java.util.Iterator;

public class MecSync {
	
	protected String name;
	protected ArrayList services;
	
	/**
	 * Lines as ArrayLists of String cells, each sized to the width when it was built.
	 */
	protected ArrayList synclist;
	
	public MecSync(){
		super();
		name = "noname";
		this.services = new ArrayList();
		synclist = new ArrayList(); 
	}
	
	public MecSync(String name, ArrayList services) {
		super();
		this.name = name;
		this.services = services;
		synclist = new ArrayList(); 
	}

	public ArrayList getServices() {
		return services;
	}
	
	public void setServices(ArrayList services) {
		this.services = services;
	}
	
	public ArrayList getSynclist() {
		return synclist;
	}

	private void setSynclist(ArrayList synclist) {
		this.synclist = synclist;
	}
	
	// test if two lists are equal
	private static boolean isEqualTo(ArrayList aLine, ArrayList aLine1) {
		// Comparing sizes first keeps the two iterators in step, so it1.next() never runs past the
		// end.
		boolean exists = (aLine.size() == aLine1.size());
		if (exists) {
			Iterator it1 = aLine1.iterator();
			Iterator it = aLine.iterator();
			while (it.hasNext()) {
				Object cell = it.next();
				Object cell1 = it1.next();
				if (!(cell.equals(cell1))) {
					return false;
				}
			}
		}
		return exists;
	}

	/**
	 * Linear scan, so adding n distinct lines costs about n squared line comparisons.
	 */
	private boolean existsLine(ArrayList aLine) {
		Iterator it = getSynclist().iterator();

		while (it.hasNext()) {
			ArrayList line = (ArrayList) it.next();
			if (isEqualTo(line, aLine)) {
				return true;
			}
		}
		return false;
	}
	
	private void addLine(ArrayList aLine){
		if(!existsLine(aLine)){
			synclist.add(aLine);
			if(Kml2mecBis.errverbose){
				System.out.println ("line added " + aLine);
			}
		}
	}
	
	//add a line containing one action
	public void addLineOneCell(String aCell, int position){
		ArrayList line = defaultLine();
		// position must lie in 0..width-1, or set throws IndexOutOfBoundsException.
		line.set(position, aCell);
		addLine(line);
	}
	
	//add a line containing two actions
	public void addLineTwoCell(String aCell, int position, String aCell1, int position1){
		// With equal positions the second set would overwrite the first cell, so no line is added.
		if(position != position1){
			ArrayList line = defaultLine();
			line.set(position, aCell);
			line.set(position1, aCell1);
			addLine(line);
		}
		else {
			System.err.println("Warning: use addLineOneCell for " + aCell + "/" + aCell1 + " at " + position + "/" + position1);
		}
	}
	
	private ArrayList defaultLine(){
		ArrayList dfl = new ArrayList();
		// Example: width 3 gives [e, e, e], and addLineTwoCell("a", 0, "b", 2) turns it into [a,
		// e, b].
		for (int i = 1; i <= getWidth(); i++){
			dfl.add("e");
		}
		return dfl;
	}
	

	public String getName(){
		return name;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public int getWidth() {
		return getServices().size();
	}
	
	@Override
	public String toString() {
		String s = "synchronization_system " + getName();
		s += " <width = " + getServices().size() + " ;\n";
		s += "   list = ( ";
		Iterator it = getServices().iterator();
		while (it.hasNext()) {
			Service sv = (Service) it.next();
			s += Kml2mecUtils.toMecString(sv.getFullName());
			if (it.hasNext()) {
				s += ", ";
			}
		}
		s += " )>; \n";
		Iterator it1 = getSynclist().iterator();
		while (it1.hasNext()) {
			ArrayList line = (ArrayList) it1.next();
			s += "( ";
			Iterator itl = line.iterator();
			while (itl.hasNext()) {
				String cell = (String) itl.next();
				s += cell;
				if (itl.hasNext()) {
					s += " . ";
				}
			}
			// Lines are separated by ";" and the last ends with "."; with no lines only the header
			// is printed.
			if (it1.hasNext()) {
				s += " );\n";
			} else {
				s += " ).\n";
			}
		}
		return s;
	}
	
}
