/*
 * Describes an operation's name, parameter types and return type, and decides whether given
 * argument types can call it. A parameter list holding SameType marks the signature generic.
 * getSignatureWithCurrentTypes builds a concrete copy by substituting the type last recorded by
 * SameType into the return and parameter types, and links the copy back to this prototype. Two
 * deprecated helpers parse signatures from text of the form "names: types -> type".
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.Spec;
import costo.graph.types.CostoType;
import costo.graph.types.CostoVoid;
import costo.graph.types.SameType;

import java.util.ArrayList;

public class KmlSignature extends KmlTypedStuff {

	private boolean isGeneric = false;
	private CostoType currentGenericReturn = null;
	private KmlSignature genericPrototype = null;

	public KmlSignature(String name, ArrayList<CostoType> parameters, CostoType returnType) {
		this.name = name;
		this.checkGenericity(parameters);
		type = returnType;
	}

	public KmlSignature(String name, CostoType returnType) {
		this(name, null, returnType);
	}

	/**
	 * Only a non-empty list is stored here. Through the constructors a null or empty list leaves
	 * parameters null, whereas setParameters has already stored it before this runs.
	 */
	protected void checkGenericity(ArrayList<CostoType> parameters) {
		isGeneric = false;
		if (parameters != null && parameters.size() > 0) {
			this.parameters = parameters;
			if (this.parameters.contains(SameType.instance))
				isGeneric = true;
		}
	}

	public KmlSignature getSignatureWithCurrentTypes() {
		// Uses whatever type SameType last recorded, so the result depends on earlier calls into
		// SameType; parameters must be non-null.
		CostoType returntype = type.instanciatedWithType(SameType.instance.getLastType());
		ArrayList<CostoType> instanciatedParameters = new ArrayList<CostoType>();
		for (CostoType parameterType : parameters)
			instanciatedParameters.add(parameterType.instanciatedWithType(SameType.instance.getLastType()));
		KmlSignature sig = new KmlSignature(name, instanciatedParameters, returntype);
		sig.genericPrototype = this;
		return sig;
	}

	public KmlSignature() {
		super();
	}

	public KmlSignature(CostoType type, String rawvalue) {
		super(type, rawvalue);
	}

	private String name;
	private ArrayList<CostoType> parameters;

	public boolean canBeCalledWithTypes(ArrayList<CostoType> actualParameterTypes) {
		// Null stands for no arguments and matches a signature with no parameters or whose first
		// parameter is Void, and the reverse.
		if (actualParameterTypes == null && parameters == null)
			return true;
		// One side null and the other set: for example, no arguments against parameters [Void]
		// matches, but no arguments against [Int] does not.
		if (actualParameterTypes == null) {
			if (parameters.isEmpty() || parameters.get(0) == CostoVoid.instance)
				return true;
			return false;
		}
		if (parameters == null) {
			if (actualParameterTypes.isEmpty() || actualParameterTypes.get(0) == CostoVoid.instance)
				return true;
			return false;
		}

		// Otherwise the lengths must match and each actual type must conform to the parameter at
		// the same position; a null on either side rejects the call.
		if (actualParameterTypes.size() != parameters.size())
			return false;

		for (int i = 0; i < parameters.size(); i++) {
			if ((parameters.get(i) == null || actualParameterTypes.get(i) == null)
					|| !actualParameterTypes.get(i).conformsTo(parameters.get(i)))
				return false;

		}
		return true;
	}

	@Deprecated
	public KmlSignature(String name, String line, KmlContext context) {
		// Text before "->" lists parameter types split on semicolons, and text after it is the
		// return type; for example "Int; Bool -> Int" gives parameters Int and Bool and return
		// type Int. Without an arrow, indexOf gives -1 and substring throws. This path skips
		// checkGenericity, so isGeneric stays false.
		int arrowindex = line.indexOf("->");
		String parameterTypes = line.substring(0, arrowindex).trim();
		String returnType = line.substring(arrowindex + 2).trim();
		if (parameterTypes.length() > 0) {
			parameters = new ArrayList<CostoType>();
			for (String typeName : parameterTypes.split(";"))
				parameters.add(context.resolveType(typeName.trim()));
		}
		type = context.resolveType(returnType.trim());
		this.name = name;
	}

	@Deprecated
	public static void addKmlSignatures(String line, ArrayList<KmlSignature> list, KmlContext library) {
		// "f, g: Int -> Int" adds one signature per name, each name trimmed.
		int colonindex = line.indexOf(":");
		String names[] = line.substring(0, colonindex).trim().split(",");
		String rest = line.substring(colonindex + 1);
		for (String signatureName : names)
			list.add(new KmlSignature(signatureName.trim(), rest, library));
	}

	public CostoType getReturnType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<CostoType> getParameters() {
		return parameters;
	}

	public void setParameters(ArrayList<CostoType> parameters) {
		this.parameters = parameters;
		checkGenericity(parameters);
	}

	@Override
	public String getRawValue() {
		return name + Spec.listToString(parameters, "(", ";", ")") + ":" + type;
	}

	public CostoType getCurrentGenericReturn() {
		return currentGenericReturn;
	}

	public void setCurrentGenericReturn(CostoType currentGenericReturn) {
		this.currentGenericReturn = currentGenericReturn;
	}

}
