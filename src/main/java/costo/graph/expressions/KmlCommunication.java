/*
 * Represents a communication with a set of interlocutors: the set, an integer action code, a
 * service name and an optional parameter list. resolveType may rewrite the action code when the
 * name equals the context's name. It looks up the service signature through
 * context.resolveCommunication, checks the arguments for CALL or the returned value for RCV_RESULT
 * and EMIT_RESULT, and takes the signature's return type. The synchronous flag, false by default,
 * decides whether that type survives, because a communication that is not synchronous is always
 * typed Void. A null parameter list means no list was written, and it is handled apart from an
 * empty one.
 */
package costo.graph.expressions;

import costo.graph.InterlocutorSet;
import costo.graph.KmlContext;
import costo.graph.Spec;
import costo.graph.types.CostoType;
import costo.graph.types.CostoVoid;

import java.util.ArrayList;

public class KmlCommunication extends KmlExpression
{
	private InterlocutorSet interlocutorSet;

	/**
	 Constructor KmlCommunication
	 */
	public KmlCommunication(final InterlocutorSet interlocutorSet, final int actionType,
			final String communicationName, final ArrayList<KmlExpression> parameters)
	{
		super();
		this.interlocutorSet = interlocutorSet;
		// Position comes from the interlocutor set, which must therefore be non-null.
		this.setLine(interlocutorSet.getLine());
		this.setColumn(interlocutorSet.getColumn());
		this.communicationName = communicationName;
		this.actionType = actionType;
		this.parameters = parameters;
	}

	public KmlCommunication(final InterlocutorSet interlocutorSet, final String actionType,
			final String communicationName, final ArrayList<KmlExpression> parameters)
	{
		// The textual action is turned into its integer code by Spec.getActionType; getRawValue
		// converts it back with the int overload.
		this(interlocutorSet, Spec.getActionType(actionType), communicationName, parameters);
	}

	/* ******************************************************************************************** */
	public void traverse(final ExpressionVisitor visitor)
	{
		visitor.visit(this);
		// With no parameter list only this node is visited.
		if(this.parameters == null)
			return;
		for(KmlExpression operand : this.parameters)
			operand.traverse(visitor);
	}

	/* ******************************************************************************************** */
	public KmlExpression deepCopy()
	{
		ArrayList<KmlExpression> twinops = null;
		if(this.parameters != null)
		{
			twinops = new ArrayList<KmlExpression>();
			for(KmlExpression kmlExpression : this.parameters)
				twinops.add(kmlExpression.deepCopy());
		}
		// The twin is built through the constructor, so its synchronous flag starts at the default
		// false whatever this node holds.
		KmlCommunication twin = new KmlCommunication(this.interlocutorSet.deepCopy(), this.actionType,
				this.communicationName, twinops);
		twin.setType(this.type);
		twin.setRawValue(this.getRawValue());
		twin.setLine(this.getLine());
		twin.setColumn(this.getColumn());
		return twin;
	}

	/**
	 * When false, resolveType replaces any resolved type with Void.
	 */
	private boolean synchronous = false;

	private String communicationName = "";

	/**
	 * Holds a Spec code such as CALL, EMIT_RESULT, RCV_RESULT or START; resolveType compares
	 * against these constants.
	 */
	private int actionType = 0;

	private ArrayList<KmlExpression> parameters;

	/* ******************************************************************************************** */
	/**
	 Method getCommunicationName
	 */
	public String getCommunicationName()
	{
		return this.communicationName;
	}

	/**
	 Method setCommunicationName
	 */
	public void setCommunicationName(final String communicationName)
	{
		this.communicationName = communicationName;
	}

	/* ******************************************************************************************** */
	/**
	 Method getActionType
	 */
	public int getActionType()
	{
		return this.actionType;
	}

	/**
	 Method setActionType
	 */
	public void setActionType(final int actionType)
	{
		this.actionType = actionType;
	}

	/* ******************************************************************************************** */
	/**
	 Method getParameters
	 */
	public ArrayList<KmlExpression> getParameters()
	{
		return this.parameters;
	}

	/**
	 Method setParameters
	 */
	public void setParameters(final ArrayList<KmlExpression> parameters)
	{
		this.parameters = parameters;
	}

	/* ******************************************************************************************** */
	/**
	 Method getRawValue
	 */
	public String getRawValue()
	{
		// The parts are joined without separators; parameters appear in parentheses separated by
		// commas only when a list exists.
		return this.interlocutorSet
				+ Spec.getActionType(this.actionType)
				+ this.communicationName
				+ (this.parameters == null ? "" : Spec.listToString(this.parameters, "(", ",", ")"));
	}

	/**
	 * This can rewrite actionType (CALL to EMIT_RESULT, RCV_RESULT to START) when the name equals the context name, changing
	 * the node itself. The rewrite happens before resolveCommunication, so the lookup sees the new
	 * code.
	 */
	@SuppressWarnings("incomplete-switch")
	public boolean resolveType(final KmlContext context)
	{

		// au cas ou une référence arrière soit appelée ;
		// on la transforme en communicationIntérieure
		if(this.actionType == Spec.CALL && this.communicationName.equals(context.getName()))
			this.actionType = Spec.EMIT_RESULT;
		// etc. pour les autres requis
		if(this.actionType == Spec.RCV_RESULT && this.communicationName.equals(context.getName()))
			this.actionType = Spec.START;
		// With no signature found, no argument or return check runs and only the synchronous rule
		// below can set the type.
		KmlSignature sig = context.resolveCommunication(this);
		if(sig != null)
		{
			switch(this.actionType){
				// Only CALL checks the call arguments against the signature. A code rewritten to
				// START matches no case.
				case Spec.CALL:
					// A null list yields null types here, which are passed as is to
					// canBeCalledWithTypes.
					ArrayList<CostoType> callParametersTypes = this.getParameterTypes(context);
					if(!sig.canBeCalledWithTypes(callParametersTypes)) context.getLogger().log(
							" service " + sig.getRawValue() + "  can't be called with types "
									+ Spec.listToString(callParametersTypes, "(", ";", ")") + " in "
									+ this.getRawValue(), this, "TYPE ERROR", this.getLine(), this.getColumn(), "");
					break;
				case Spec.RCV_RESULT:
				case Spec.EMIT_RESULT:
					// For RCV_RESULT and EMIT_RESULT, the parameter list stands for the returned value. A list
					// with no non-Void return type, or a return type with no list, is
					// inconsistent.
					if(this.parameters != null || (sig.getReturnType() != null && sig.getReturnType() != CostoVoid.instance))
					{
						if(this.parameters == null || (sig.getReturnType() == null || sig.getReturnType() == CostoVoid.instance))
						{
							context.getLogger().log(
									" inconsistent number of parameters in " + this.getRawValue() + " : expecting "
											+ sig.getReturnType(), this, "TYPE ERROR", this.getLine(), this.getColumn(), "");
						}
						else
						{
							// Reached only when a list exists and the signature returns a non-Void
							// type; a list (x, y) against a return type Integer is logged because
							// only one value can be returned.
							if(this.parameters.size() != 1)
								context.getLogger().log(
										" in : " + this.getRawValue() + "Kmelia service" + sig.getRawValue()
												+ "only returns one value ", this, "TYPE ERROR", this.getLine(), this
												.getColumn(), "");
							else
							{
								// The returned value is resolved here, since nothing else on this
								// path resolves it before its type is read.
								this.parameters.get(0).resolveType(context);
								if(this.parameters.get(0).getType() == null)
									context.getLogger().log(
											"in : " + this.getRawValue() + "parameter" + this.parameters.get(0) + "of type " + "null"
													+ "does not conform to return type of service" + sig.getRawValue(), this,
											"TYPE ERROR", this.getLine(), this.getColumn(), "");
								else if(!this.parameters.get(0).getType().conformsTo(sig.getReturnType()))
									context.getLogger().log(
											" in : " + this.getRawValue() + "parameter" + this.parameters.get(0) + "of type "
													+ this.parameters.get(0).getType() + "does not conform to return type of service"
													+ sig.getRawValue(), this, "TYPE ERROR", this.getLine(), this.getColumn(), "");
							}
						}
					}
			}
			// Applies to every action code once a signature is found, and may be null when the
			// signature has no return type.
			this.type = sig.getReturnType();
		}
		// Runs whether or not a signature was found, so the type of a communication that is not
		// synchronous is always Void.
		if(!this.synchronous)
			this.type = CostoVoid.instance;
		// Problems are only logged; this method never reports failure.
		return true;
	}
	/* ******************************************************************************************** */

	public ArrayList<CostoType> getParameterTypes(final KmlContext context)
	{
		ArrayList<CostoType> operandsTypes = null;
		// Returns null, not an empty list, when no parameter list was written.
		if(this.parameters == null) return operandsTypes;
		operandsTypes = new ArrayList<CostoType>();
		for(KmlExpression operand : this.parameters)
		{
			// Each parameter is resolved as its type is collected, so a CALL types its arguments
			// through this call.
			operand.resolveType(context);
			operandsTypes.add(operand.getType());
		}
		return operandsTypes;
	}

	/**
	 Method getInterlocutorSet
	 */
	public InterlocutorSet getInterlocutorSet()
	{
		return this.interlocutorSet;
	}

	/**
	 Method setInterlocutorSet
	 */
	public void setInterlocutorSet(final InterlocutorSet interlocutorSet)
	{
		this.interlocutorSet = interlocutorSet;
		// Keeps the node's position in step with the new interlocutor set.
		this.setLine(interlocutorSet.getLine());
		this.setColumn(interlocutorSet.getColumn());
	}

	public boolean isSynchronous()
	{
		return this.synchronous;
	}

	public void setSynchronous(final boolean synchronous)
	{
		this.synchronous = synchronous;
	}
}
