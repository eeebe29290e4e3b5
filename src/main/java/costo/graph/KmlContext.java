/*
 * Scope in which expressions resolve variables, functions by name and operand types, types and
 * communications, with a logger for reporting problems; CostoLibrary implements it with fallback
 * to a parent scope.
 */
package costo.graph;

import costo.checks.errorLogger.KmlLogger;
import costo.graph.expressions.KmlCommunication;
import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlSignature;
import costo.graph.types.CostoType;

import java.util.ArrayList;

public interface KmlContext {
	
	public Variable lookupVariable(String name);
	/**
	 * source gives the line and column for any warning the lookup logs.
	 */
	public KmlSignature resolveFunction(String functionName,ArrayList<CostoType> operandsTypes,KmlExpression source);
	public void addFunction(KmlSignature sig);
	
	public CostoType resolveType (String name);
	public KmlSignature resolveCommunication(KmlCommunication comm);
	
	
	public String getName();
	public KmlLogger getLogger();
}
