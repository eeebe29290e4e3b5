/*
 * Names a service that an interlocutor set must call, and prints as the set followed by the
 * service name inside double brackets.
 */
package costo.graph.expressions;

import costo.graph.InterlocutorSet;

public class KmlMandatoryCall extends KmlExpression {
	/**
	 * Position comes from the interlocutor set, which must not be null.
	 */
	public KmlMandatoryCall(InterlocutorSet interlocutorSet, String serviceName) {
		super();
		this.interlocutorSet = interlocutorSet;
		setColumn(interlocutorSet.getColumn());
		setLine(interlocutorSet.getLine());
		this.serviceName = serviceName;
	}

	private InterlocutorSet interlocutorSet;
	private String serviceName;

	public InterlocutorSet getInterlocutorSet() {
		return interlocutorSet;
	}

	public String getServiceName() {
		return serviceName;
	}

	@Override
	public String getRawValue() {
		return "[[" + interlocutorSet + serviceName + "]]";
	}

	@Override
	public KmlExpression deepCopy() {
		// The interlocutor set is deep-copied while the service name string is shared with the
		// original.
		KmlMandatoryCall twin= new KmlMandatoryCall(interlocutorSet.deepCopy(),serviceName);
		twin.setType(this.type);
		twin.setRawValue(this.getRawValue());
		twin.setLine(this.getLine());
		twin.setColumn(this.getColumn());
		return twin;
	}
}
