/*
 * Merges and edits string-keyed maps of lists and plain lists in place, returning the same objects
 * it was given; mergeArrayListMap and changeKey both rely on mergeTwoArrayLists for a set-like
 * union.
 */
package costo.checks.kmelia2lotos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class StructUtilities {

	/**
	 * Appends to alphaB each element of alphaC it lacks: [a, b] with [b, c] becomes [a, b, c].
	 */
	public ArrayList mergeTwoArrayLists(ArrayList alphaB,
			ArrayList alphaC) {
		Iterator it = alphaC.iterator();
		while (it.hasNext()) {
			Object cur = it.next();
			if (! alphaB.contains(cur)) alphaB.add(cur);
		}
		return alphaB;
	}
	
	public HashMap mergeArrayListMap( HashMap map1, HashMap map2) {
		
		Collection typInfos = map2.keySet();
		Iterator it = typInfos.iterator();
		while (it.hasNext()) {
			String chan = (String) it.next();
			ArrayList oldAl2 = (ArrayList) map2.get(chan);
			// A key missing from map1 gets map2's own list object, so later merges into that list
			// also change map2.
			if (map1.containsKey(chan)) {
				ArrayList oldAl1 = (ArrayList) map1.get(chan);
				map1.put(chan, mergeTwoArrayLists(oldAl1, oldAl2));
			} else map1.put(chan, oldAl2);
		}
		return map1;
	}
	
	/**
	 * The new value goes to the end, not the old position: [a, b, c] with a replaced by x gives
	 * [b, c, x].
	 */
	public ArrayList changeArrayListValue(ArrayList al, String oldv, String nv) {
		int ind = al.indexOf(oldv);
		if (ind >= 0) {
			al.remove(ind);
			al.add(nv);
		}
		return al;
	}

	public String ArrayList2String(ArrayList al) {
		String res = "";
		Iterator it = al.iterator();
		while (it.hasNext()) {
			String cl = (String) it.next();
			res += cl + ", ";
		}
		if (res.length() == 0) return res;
		return res.substring(0, res.length() - 2);
	}

	public HashMap changeKey(HashMap hm, String oldk,
			String nk) {
		// Acts only when oldk exists: its list goes under nk, merged with any list already there.
		if (hm.containsKey(oldk)) {
			ArrayList onAL = hm.containsKey(nk) ? (ArrayList) hm.get(nk) : new ArrayList(); // on: old in nested scope ...
			ArrayList nal = mergeTwoArrayLists(onAL, (ArrayList) hm.get(oldk));
			hm.remove(oldk);
			hm.put(nk, nal);
		}
		return hm;
	}
}
