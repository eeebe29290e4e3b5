package costo.graph;

import costo.graph.expressions.KmlCommunication;
import costo.graph.expressions.KmlCondition;
import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlMandatoryCall;
import costo.graph.visitors.KmlElementVisitor;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A label is associated with a transition. On each transition we may found a label.
 */

public class Label extends KmlElement{

	protected KmlExpression expression;
	protected KmlCondition guard;

	protected int action_type = 0;
	
	/**@deprecated SYNCHRONOUS,... are now deduced from the actiontype
	 */
	@Deprecated
	protected String channel	= "";
	
	protected ArrayList<Variable> involvedVariables = new ArrayList<Variable>();
	
	@Deprecated
	protected String message ="";

	@Deprecated
	protected ArrayList parameters		;
	@Deprecated
	protected String params			= "";

	/** A unique identifier for a transition,
	 *  this is the exact KML code used to produce the transition
	 */
	@Deprecated
	protected String rawLabel;

	protected String synchronous = "unknown";

	
	public Label() {
		super();
		message ="";
	}

	/** Create a new label from a KmlExpression
	 * 
	 * @param expression
	 */
	public Label(KmlExpression expression){
		setExpression(expression);
	}

	/** Constructs a label using an existing one.
	 * 
	 * @param aLabel
	 */
	public Label(Label aLabel) {
		this();
		this.action_type = aLabel.action_type;
		// The guard is shared with the source label. The expression is deep-copied at the next
		// assignment but one, which overwrites this line.
		this.guard = aLabel.guard;
		this.expression = aLabel.expression;
		this.synchronous = aLabel.synchronous;
		this.expression= aLabel.expression == null ? null : aLabel.expression.deepCopy();

		// involvedVariables and rawLabel are not copied. The copy starts with an empty variable
		// list and a null rawLabel.
		this.message = aLabel.message;
		this.channel = aLabel.channel;
		// The parameter list is copied, but its elements are shared.
		if (aLabel.parameters!=null){
			this.parameters=new ArrayList();
			this.parameters.addAll(aLabel.parameters);
		}

	}

	/**
	 * 
	 * @param longName
	 *
	 * @deprecated  This way of creating label from string is no more supported
	 */
	@Deprecated
	public Label(String longName) {
		super();
		setRawLabel(longName);
	}

	/**
	 * Add an involved variables in this label.
	 * @param e
	 *            the variable to add
	 * @return true as described in the Collection.add() method definition
	 *         (mandatory)
	 * @see Collection.add
	 */
	public boolean addInvolvedVariable(Variable e) {
		return involvedVariables.add(e);
	}
	
	public void addParameters(Collection values) {
		
	}
	/**
	 * Type checks the guard and the expression of this label in the given
	 * service context.
	 */
	public void checkVariables(Service context, Transition line) {
		typeCheckExpressions(context);
	}

	private void typeCheckExpressions(Service context) {
		if (guard!=null) guard.resolveType(context);
		if (expression!=null) expression.resolveType(context);
		
	}

	/**
	 * Detects from the machine code if this transition is a ResultEmission
	 * 
	 * 
	 */
	public void detectResultEmission(String name) {

		// A CALL on "__CALLER" whose message equals the service name becomes an EMIT_RESULT.
		if (channel.equals("__CALLER")
				&& action_type == Spec.CALL
				&& message.equals(name))
			action_type = Spec.EMIT_RESULT;
	}

	public int getAction_type() {
		return action_type;
	}

	public int getActionType() {
		return action_type;
	}

	public String getChannel() {
		return channel;
	}


	public KmlExpression getExpression() {
		return expression;
	}
	
	public KmlCondition getGuard(){
		return guard;
	}

	public ArrayList<Variable> getInvolvedVariables() {
		return involvedVariables;
	}

	/** return the unique Label, represented as list */
	@Deprecated	
	public ArrayList getLabels() {
		// Always a one-element list. flattenLabels relies on this size to leave plain labels
		// untouched.
		ArrayList labs = new ArrayList();
		labs.add(this);
		return labs;
	}

	public String getMessage() {
		return message;
	}

	public String getParams() {
		return params;
	}

	public String getRawLabel() {
		// The rawLabel field, as toStringXML prints it; a label without one is built from the guard
		// and the expression.
		return rawLabel != null ? rawLabel : toString();
	}

	public String getStringActionType() {
		return Spec.getActionType(this.action_type);
	}

	public String getSynchronous() {
		return synchronous;
	}
	
	/** test that the param look like a variable, with path '.' and 
	 * explicit constant like 'false', "plomb","45"
	 * 
	 * @param param
	 * @return true if is match certain criteria
	 */
	private boolean lookslikeavariable(String param){
		if (param==null) return false;
		if ( param.contains(".")) return false;
		if (param.contains("\"")) return false;
		if ( param.equals("false")) return false;
		if ( param.equals("true")) return false;
		if ( param.contains("+")) return false;
		if ( param.contains("-")) return false;
		if ( param.contains("*")) return false;
		// The bounds are exclusive, so a leading 'A' or 'z' gives false. For example, "x1" gives
		// true, while "42" ('4' is below 'A'), "a.b" and "true" give false.
		if ( param.charAt(0)>'A' && param.charAt(0)<'z') return true;

		return false;
		
	}
	
	/** Replaces the first __CALLER by channame
	 * 
	 * @param channame
	 */
	public  void redirectCaller(String channame){
		// replaceFirst changes only the first occurrence, and channame is read as a regex
		// replacement, so '$' and '\' in it are special.
		channel=channel.replaceFirst("__CALLER",channame);
		if (rawLabel != null)
			rawLabel=rawLabel.replaceFirst("__CALLER",channame);
	}
	
	public void setAction_type(int action_type) {
		this.action_type = action_type;
	}

	public void setActionType(int intcomtype){
		this.action_type=intcomtype;
	}

	public void setActionType(String action_type){
		this.action_type = Spec.getActionType(action_type);

	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * A communication or a mandatory call also gives the label its action type, channel, message
	 * and parameters; the expression's text becomes the raw label.
	 */
	public void setExpression(KmlExpression expression) {
		this.expression = expression;
		if (expression != null)
			rawLabel = expression.getRawValue();
		if (expression instanceof KmlCommunication) {
			KmlCommunication comm = (KmlCommunication) expression;
			action_type = comm.getActionType();
			channel = comm.getInterlocutorSet().getChannel();
			message = comm.getCommunicationName();
			parameters = comm.getParameters();
			params = Spec.listToString(parameters, "(", ",", ")");
		} else if (expression instanceof KmlMandatoryCall) {
			action_type = Spec.MANDATORY_CALL;
			channel = ((KmlMandatoryCall) expression).getInterlocutorSet().getChannel();
			message = ((KmlMandatoryCall) expression).getServiceName();
		}
	}

	public void setGuard(KmlCondition guard){
		this.guard = guard;
	}

	public void setInvolvedVariables(ArrayList<Variable> involvedVariables) {
		this.involvedVariables = involvedVariables;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setParams(String params) {
		this.params = params;
	}

	/**
	 * Add a raw label, this label is never used directly for display the LTS.
	 * Furthermore, a non-null value for the raw label indicates that this label
	 * is the only elementary label belonging to the transition. Functions
	 * related to non-unicity of label problem always test the rawLabel attribute
	 * before anything.
	 * 
	 * @deprecated
	 */
	@Deprecated
	public void setRawLabel(String longName) {
		this.rawLabel = longName;

		// label setup for technicality
		if (this.rawLabel.trim().equals("nop")) {
			setActionType(Spec.NOP);
		}

	}

	public void setSynchronous(String synchronous) {
		this.synchronous = synchronous;
	}

	public String toString() {
		String s = "";
		if (guard !=null) s+=guard.asGuard();
		// Without an expression, the text "nullexpr" stands in its place.
		if (expression !=null) s+= expression.getRawValue(); else s+="nullexpr";
		return s;
	}

	public String toStringXML() {
		String s = "<label>";
		if (this.guard != null)
			s += "<guard>" + this.guard + "</guard>\n ";
		// A twin has no raw label; its expression's text stands in its place.
		s += "<expression>" + (this.rawLabel == null && this.expression != null ? this.expression.getRawValue()
				: this.rawLabel) + "</expression>\n";
		s += "</label>";
		return s;
	}

	public Label twin() {
		return new Label(this);
	}

	public boolean useChannel() {
		// True exactly for the action types CALL to EMIT_RESULT.
		if (action_type == Spec.EMIT || action_type == Spec.EMIT_RESULT
				|| action_type == Spec.CALL
				|| action_type == Spec.START
				|| action_type == Spec.RECEIVE
				|| action_type == Spec.RCV_RESULT)
			return true;

		return false;
	}

	@Override
	public void accept(KmlElementVisitor visitor) {
		// Guard and expression are visited only when the visitor accepts this label.
		if (visitor.visit(this)) {
			if (guard != null) {
				guard.accept(visitor.getExpressionVisitor());
			}
			if (expression != null) {
				expression.accept(visitor.getExpressionVisitor());
			}
		}
	}
}
