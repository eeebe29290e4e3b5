package costo.checks.observability;

import costo.graph.KmlContext;
import costo.graph.Variable;
import costo.graph.expressions.AbstractExpressionVisitor;
import costo.graph.expressions.KmlIdentifier;
import costo.graph.expressions.KmlTypedStuff;

/**
 * Walks an observable predicate and logs, through the context's logger, each variable that it
 * reads and that is not observable.
 */
public class ObservablePredicateCheckingVisitor extends AbstractExpressionVisitor {

	private KmlContext context;

	public ObservablePredicateCheckingVisitor(KmlContext context) {
		this.context = context;
		setTraverse(true);
	}

	@Override
	public void defaultExpressionOperation(KmlTypedStuff kmlcomposite) {
	}

	@Override
	public boolean visit(KmlIdentifier identifier) {
		// The predicate is type-resolved before it is walked, which binds each identifier.
		Variable var = identifier.getVar();
		if (var != null && !var.isObservable())
			context.getLogger().log("non observable variable " + identifier.getRawValue()
					+ " in observable predicate", identifier, "OBSERVABILITY ERROR", identifier.getLine(),
					identifier.getColumn(), "");
		return traverse;
	}
}
