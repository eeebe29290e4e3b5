/*
 * Debugging hook for the ANTLR parser that prints matched tokens and reported errors to standard
 * output and ignores all other parser events.
 */
package costo.graph;

import antlr.debug.MessageEvent;
import antlr.debug.ParserListener;
import antlr.debug.ParserMatchEvent;
import antlr.debug.ParserTokenEvent;
import antlr.debug.SemanticPredicateEvent;
import antlr.debug.SyntacticPredicateEvent;
import antlr.debug.TraceEvent;

public class CostoParserListener implements ParserListener {

	public void semanticPredicateEvaluated(SemanticPredicateEvent predicateevent) {

	}

	public void doneParsing(TraceEvent traceevent) {

	}

	public void refresh() {

	}

	public void parserMatch(ParserMatchEvent matchevent) {
		// Prints every successful token match, so output grows with the size of the parsed input.
		System.out.println("PARSERLISTENER"+matchevent);

	}

	public void parserMatchNot(ParserMatchEvent matchnotevent) {

	}

	public void parserMismatch(ParserMatchEvent mismatchevent) {

	}

	public void parserMismatchNot(ParserMatchEvent matchnotevent) {

	}

	public void reportError(MessageEvent messageevent) {
		// Prints the message event with its source object.
		System.out.println("PARSERLISTENER"+messageevent+" "+messageevent.getSource());

	}

	public void reportWarning(MessageEvent messageevent) {

	}
	public void parserConsume(ParserTokenEvent parsertokenevent) {

	}

	public void parserLA(ParserTokenEvent parsertokenevent) {

	}

	public void enterRule(TraceEvent traceevent) {

	}

	public void exitRule(TraceEvent traceevent) {

	}

	public void syntacticPredicateFailed(SyntacticPredicateEvent syntacticpredicateevent) {

	}

	public void syntacticPredicateStarted(
			SyntacticPredicateEvent syntacticpredicateevent) {

	}

	public void syntacticPredicateSucceeded(
			SyntacticPredicateEvent syntacticpredicateevent) {

	}

}
