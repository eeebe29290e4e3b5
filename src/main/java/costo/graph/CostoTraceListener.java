/*
 * Debugging hook for the ANTLR parser that prints the number of each rule it enters and ignores
 * other trace events.
 */
package costo.graph;

import antlr.debug.TraceEvent;
import antlr.debug.TraceListener;

public class CostoTraceListener implements TraceListener {

	public void enterRule(TraceEvent traceevent) {
		System.out.println(traceevent.getRuleNum());
		
	}

	public void exitRule(TraceEvent traceevent) {

	}

	public void doneParsing(TraceEvent traceevent) {

	}

	public void refresh() {

	}

}
