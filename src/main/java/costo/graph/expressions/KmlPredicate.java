/*
 * A named Boolean formula with optional universally and existentially quantified variables, plus
 * observable, local and virtual flags. resolveType builds a child scope under the given context
 * and resolves each bound variable's type there, adding the variable as a constant. It then types
 * the body in that scope and requires the result to be Boolean. getRawValue prints the quantifier
 * prefix, a bar separator and the body.
 */
package costo.graph.expressions;

import costo.graph.CostoLibrary;
import costo.graph.KmlContext;
import costo.graph.Spec;
import costo.graph.Variable;
import costo.graph.types.CostoBoolean;
import costo.graph.types.CostoType;

import java.util.HashMap;

public class KmlPredicate extends KmlExpression {

	/**
	 * The body supplies the position and must not be null. The argument order is universals then
	 * existentials, the reverse of the field order.
	 */
	public KmlPredicate(String name, HashMap<String, Variable> universals, HashMap<String, Variable> existentials,
			KmlExpression expr) {
		super();
		this.name = name;
		this.existentials = existentials;
		this.universals = universals;
		expression = expr;
		setColumn(expr.getColumn());
		setLine(expr.getLine());
	}

	private String name = "";
	private HashMap<String, Variable> existentials;
	private HashMap<String, Variable> universals;
	private KmlExpression expression;
	private boolean observable = false;
	private boolean local = false;
	private boolean virtual = false;

	
	@Override
	public void traverse(ExpressionVisitor visitor) {
		visitor.visit(this);
		expression.traverse(visitor);
	}

	@Override
	public KmlExpression deepCopy() {
		// The body is deep-copied, but both variable maps are the same objects as in the original,
		// so changes to them show in both.
		KmlPredicate twin = new KmlPredicate(name, universals, existentials, expression.deepCopy());
		twin.setType(this.type);
		twin.setRawValue(this.getRawValue());
		twin.setLine(this.getLine());
		twin.setColumn(this.getColumn());
		return twin;
	}

	public HashMap<String, Variable> getExistentials() {
		return existentials;
	}

	public void setExistentials(HashMap<String, Variable> existentials) {
		this.existentials = existentials;
	}

	public HashMap<String, Variable> getUniversals() {
		return universals;
	}

	public void setUniversals(HashMap<String, Variable> universals) {
		this.universals = universals;
	}

	public String getName() {
		return name;
	}

	@Override
	public String getRawValue() {
		// The universals come first, then a space and the existentials, then " | " and the body.
		// With neither map set, only the body is printed.
		String s = "";
		if (universals != null) {
			s += (Spec.listToString(universals.values(), "forall ", ";", ""));
		}
		if (existentials != null) {
			s += (" " + Spec.listToString(existentials.values(), " exists ", ";", ""));
		}
		if (existentials != null || universals != null) {
			s += (" | ");
		}
		s += expression.getRawValue();
		return s;
	}

	public boolean isObservable() {
		return observable;
	}

	public void setObservable(boolean observable) {
		this.observable = observable;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public CostoType getType() {
		return CostoBoolean.instance;
	}

	@Override
	public boolean resolveType(KmlContext context) {
		// The bound variables go into a fresh scope whose parent is the given context, so they are
		// not added to the context itself.
		CostoLibrary scope = new CostoLibrary();
		scope.setParentContext(context);
		if (existentials != null) {
			for (Variable var : existentials.values()) {
				// Each bound type is resolved against the outer context, and each Variable is
				// marked observable, which changes the shared objects that copies also hold.
				var.getCtype().resolve(context);
				var.setObservable(true);
				scope.addConstant(var);
			}
		}
		if (universals != null) {
			for (Variable var : universals.values()) {
				var.getCtype().resolve(context);
				var.setObservable(true);
				scope.addConstant(var);
			}
		}
		// A body that fails to resolve returns false without a further log entry here. A body of
		// the wrong type is logged against the predicate.
		if (!expression.resolveType(scope))
			return false;

		if (!typeCheckAgainst(expression, CostoBoolean.instance)) {
			context.getLogger().log(this + " must be Boolean ", this, "TYPE ERROR", getLine(), getColumn(), "");
			return false;
		}
		return true;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public boolean isVirtual() {
		return virtual;
	}

	public void setVirtual(boolean virtual) {
		this.virtual = virtual;
	}

	@Override
	public void accept(ExpressionVisitor visitor) {
		visitor.visit(this);
	};
}
