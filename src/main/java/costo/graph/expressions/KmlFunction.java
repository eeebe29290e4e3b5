/*
 * Describes a declared function: its named parameter variables and its named pre- and
 * postcondition predicates, on top of the name and return type kept by KmlSignature.
 * setFunctionParameters derives the signature's positional parameter types from the parameter map.
 * resolveType type-checks each predicate, and traverse visits the function first, then every
 * precondition, then every postcondition.
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.Spec;
import costo.graph.Variable;
import costo.graph.types.CostoType;

import java.util.ArrayList;
import java.util.HashMap;

public class KmlFunction extends KmlSignature {

	private HashMap<String, Variable> parameters;

	public KmlFunction(String name, CostoType returnType) {
		super(name, returnType);
	}

	public HashMap<String, Variable> getFunctionParameters() {
		return parameters;
	}

	/**
	 * Parameter types follow the HashMap's iteration order, which need not match the order of
	 * declaration. Passing the types to setParameters also reruns the genericity check. A null map
	 * throws.
	 */
	public void setFunctionParameters(HashMap<String, Variable> parameters) {
		this.parameters = parameters;
		ArrayList<CostoType> types = new ArrayList<CostoType>();
		for (Variable var : parameters.values()) {
			types.add(var.getCtype());
		}
		this.setParameters(types);
	}

	private HashMap<String, KmlPredicate> pres;
	private HashMap<String, KmlPredicate> posts;

	public HashMap<String, KmlPredicate> getPres() {
		return pres;
	}

	public void setPres(HashMap<String, KmlPredicate> pres) {
		this.pres = pres;
	}

	public HashMap<String, KmlPredicate> getPosts() {
		return posts;
	}

	public void setPosts(HashMap<String, KmlPredicate> posts) {
		this.posts = posts;
	}

	public void accept(ExpressionVisitor visitor) {
		visitor.visit(this);
	};

	@Override
	public String getRawValue() {
		// Prints the name, the parameter variables in parentheses separated by semicolons, then a
		// Pre and a Post section when those maps exist. The parameter map must have been set
		// first.
		return getName() + Spec.listToString(parameters.values(), "(", ";", ")") + "\n"
				+ (pres == null ? "" : Spec.mapToString(pres, "Pre\n", ":", ",", "\n"))
				+ (posts == null ? "" : Spec.mapToString(posts, "Post\n", ":", ",", "\n"));
	}

	@Override
	public boolean resolveType(KmlContext context) {
		// The result of each predicate check is discarded, so this returns true on every path;
		// problems show only through what each predicate logs.
		if (pres != null)
			for (KmlPredicate pred : pres.values()) {
				pred.resolveType(context);
			}
		if (posts != null) {
			for (KmlPredicate pred : posts.values()) {
				pred.resolveType(context);
			}
		} else
			return true;
		return true;
	}

	public void traverse(ExpressionVisitor visitor) {
		visitor.visit(this);
		if (pres != null)
			for (KmlPredicate pred : pres.values())
				pred.traverse(visitor);
		if (posts != null)
			for (KmlPredicate pred : posts.values())
				pred.traverse(visitor);

	}

}
