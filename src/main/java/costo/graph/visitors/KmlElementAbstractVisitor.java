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
import costo.graph.Transition;
import costo.graph.Variable;
import costo.graph.expressions.ExpressionVisitor;
import costo.graph.expressions.KmlSignature;
import costo.graph.types.CostoType;

/**
 * Defines a default implementation for all methods
 * from the interface {@link KmlElementVisitor}.
 * 
 *
 */
public class KmlElementAbstractVisitor 
implements KmlElementVisitor {
	
	/**
	 * The associated expression visitor.
	 */
	protected ExpressionVisitor ev;
	
	/**
	 * Controls the traversal halt
	 */
	protected boolean traverse;
	
	/**
	 * 
	 * @param ev The {@link ExpressionVisitor} associated
	 * to this {@link KmlElementVisitor}.
	 * @param traverse The value returned by every visit method.
	 */
	public KmlElementAbstractVisitor(ExpressionVisitor ev, boolean traverse) {
		// ev may be null; the no-argument constructor passes null, and getExpressionVisitor then
		// returns null.
		this.ev=ev;
		this.traverse=traverse;
	}
	
	/**
	 * Sets traverse to true, so every visit method returns true until a subclass overrides it.
	 */
	public KmlElementAbstractVisitor(ExpressionVisitor ev) {
        this(ev, true);
    }

    /**
     * There is no expression visitor here, so getExpressionVisitor returns null.
     */
    public KmlElementAbstractVisitor() {
        this(null, true);
    }

    /* (non-Javadoc)
	 * @see costo.graph.visitors.KmlElementVisitor#getExpressionVisitor()
	 */
	public ExpressionVisitor getExpressionVisitor () {
		return ev;
	}
	
	
	
	/* (non-Javadoc)
	 * @see costo.graph.visitors.KmlElementVisitor#visit(costo.graph.Component)
	 */
	public boolean visit(Component comp) {
		// Every visit method returns the same flag whatever the element holds. Subclasses override
		// only the element types they handle.
		return traverse;
	}

	/* (non-Javadoc)
	 * @see costo.graph.visitors.KmlElementVisitor#visit(costo.graph.Variable)
	 */
	public boolean visit(Variable var) {
		return traverse;
	}

	/* (non-Javadoc)
	 * @see costo.graph.visitors.KmlElementVisitor#visit(costo.graph.ComponentInterface)
	 */
	public boolean visit(ComponentInterface cint) {
		return traverse;
	}

	/* (non-Javadoc)
	 * @see costo.graph.visitors.KmlElementVisitor#visit(costo.graph.expressions.KmlSignature)
	 */
	public boolean visit(KmlSignature sig) {
		return traverse;
	}

	/* (non-Javadoc)
	 * @see costo.graph.visitors.KmlElementVisitor#visit(costo.graph.Service)
	 */
	public boolean visit(Service srv) {
		return traverse;
	}

	/* (non-Javadoc)
	 * @see costo.graph.visitors.KmlElementVisitor#visit(costo.graph.ServiceInterface)
	 */
	public boolean visit(ServiceInterface sint) {
		return traverse;
	}

	/* (non-Javadoc)
	 * @see costo.graph.visitors.KmlElementVisitor#visit(costo.graph.types.CostoType)
	 */
	public boolean visit(CostoType costotype) {
		return traverse;
	}

	/* (non-Javadoc)
	 * @see costo.graph.visitors.KmlElementVisitor#visit(costo.graph.LTS)
	 */
	public boolean visit(LTS lts) {
		return traverse;
	}

	public boolean visit(Transition transition) {
		return traverse;
	}

	/* (non-Javadoc)
	 * @see costo.graph.visitors.KmlElementVisitor#visit(costo.graph.Label)
	 */
	public boolean visit(Label label) {
		return traverse;
	}

	/* (non-Javadoc)
	 * @see costo.graph.visitors.KmlElementVisitor#visit(costo.graph.Assembly)
	 */
	public boolean visit(Assembly ass) {
		return traverse;
	}

	/* (non-Javadoc)
	 * @see costo.graph.visitors.KmlElementVisitor#visit(costo.graph.Link)
	 */
	public boolean visit(Link link) {
		return traverse;
	}

	/* (non-Javadoc)
	 * @see costo.graph.visitors.KmlElementVisitor#visit(costo.graph.Composition)
	 */
	public boolean visit(Composition compo) {
		return traverse;
	}
	
	/**
	 * Default method for non-visitable objects
	 */
	public boolean visit(Object o) {
		// Java picks an overload from the declared type of the argument at compile time. An
		// argument declared as Object lands here even when the object is a Component or another
		// listed type.
		return traverse;
	}

	
	
}
