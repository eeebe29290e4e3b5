/*
 * Declares the callbacks that a visitor over KML graph elements must provide: access to an
 * expression visitor, plus one boolean visit overload per element type. Java picks the overload
 * from the argument's static type.
 */
package costo.graph.visitors;

import costo.graph.Assembly;
import costo.graph.Component;
import costo.graph.ComponentInterface;
import costo.graph.Composition;
import costo.graph.LTS;
import costo.graph.Label;
import costo.graph.Link;
import costo.graph.Service;
import costo.graph.ServiceInterface;
import costo.graph.Variable;
import costo.graph.expressions.ExpressionVisitor;
import costo.graph.expressions.KmlSignature;
import costo.graph.types.CostoType;

/**
 * Defines a visitor for KMl elements.
 * 
 *
 */
public interface KmlElementVisitor 
extends KmlVisitor {
	
	/**
	 * Gets the associated expression visitor.
	 */
	public ExpressionVisitor getExpressionVisitor ();
	
	/**
	 * Each overload returns a boolean; KmlElementAbstractVisitor returns its traverse field from
	 * all of them, so a subclass overrides only the element types it handles.
	 */
	public boolean visit(Component comp);
	public boolean visit(Variable var);
	public boolean visit(ComponentInterface cint);
	public boolean visit(KmlSignature sig);
	public boolean visit(Service srv);
	public boolean visit(ServiceInterface sint);
	public boolean visit(CostoType costotype);
	public boolean visit(LTS lts);
	public boolean visit(Label label);
	public boolean visit(Assembly ass);
	public boolean visit(Link link);
	public boolean visit(Composition compo);

}
