package costo.graph;

import costo.checks.errorLogger.KmlLogger;
import costo.checks.observability.ObservablePredicateCheckingVisitor;
import costo.graph.expressions.KmlAssignmentExpression;
import costo.graph.expressions.KmlCommunication;
import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlPredicate;
import costo.graph.expressions.KmlSignature;
import costo.graph.types.CostoType;
import costo.graph.types.CostoUnknownType;
import costo.graph.types.CostoVoid;
import costo.graph.visitors.KmlElementVisitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A service of a component, either provided or required. It also serves as the lookup context for
 * its own variables, constants and parameters, and passes anything it cannot resolve to the owning
 * component, so most checks need the owner to be set first.
 */
public class Service extends KmlElement implements KmlContext {

	private String comment = "";
	private String name = "";
	private HashMap<String, Variable> parametersMap;

	private CostoType returnCostoType;

	private Component owner;
	private ArrayList<String> properties;
	protected ServiceInterface serviceInterface;
	private boolean provided;
	private boolean query = false;
	private int line;
	private int column;
	private int endservline;

	private HashMap<String, KmlPredicate> preMap;
	private HashMap<String, KmlPredicate> postMap;
	private HashMap<String, KmlPredicate> invMap;

	private HashMap<String, Variable> variables;
	private HashMap<String, Variable> constants;
	private HashMap<String, KmlAssignmentExpression> initializations;

	public int getEndservline() {
		return endservline;
	}

	public void setEndservline(int endservline) {
		this.endservline = endservline;
	}

	protected LTS behavior;
	protected boolean isPromoted = false;
	private Service originalservice;

	/**
	 * The range is inclusive at both ends, from the start line to endservline.
	 */
	public boolean lineInService(int linenumber) {
		if (linenumber >= line && linenumber <= endservline)
			return true;
		else
			return false;
	}

	public String toString() {
		// returned string
		String s = "";

		if (isProvided())
			s += "provided ";
		else
			s += "required ";

		s += getSignature();
		s += "\n" + comment + "\n";

		// interface
		if (getInterface() != null)
			s += "Interface\n" + getInterface();

		// property
		if (properties != null)
			s += Spec.listToString(properties, "Properties : {", ",", "}\n");

		// observable preconditions
		if (preMap != null)
			s += Spec.mapToString(preMap, "Observable Pre\n ", ":", ";", "\n");

		// observable postconditions
		if (postMap != null)
			s += Spec.mapToString(postMap, "Observable Post\n ", ":", ";", "\n");

		// constants
		if (constants != null)
			s += Spec.listToString(constants.values(), "Constants\n  ", ";\n  ", "\n");

		// variables
		if (variables != null)
			s += Spec.listToString(variables.values(), "Variables\n  ", ";\n  ", "\n");

		// TODO : verify this toString works fine

		// initializations
		if (initializations != null)
			s += Spec.listToString(initializations.values(), "Initialization\n  ", ";\n  ", "\n");

		// behavior
		// TODO : Need to fix the set possibly for promoted services
		if (behavior != null)
			s += "\nBehavior \n" + getBehavior().toString();

		// check if there is some promotion
		if (isPromoted)
			s += "\t # Promotion of " + this.originalservice.getFullName();

		// end of the service
		s += "\nend # of service " + getName() + "\n";

		return s;

	}

	/**
	 * Constructor for service.
	 * 
	 * @param name
	 *            Name of the service
	 * @param provided
	 *            provided status
	 * 
	 */
	public Service(String name, boolean provided) {
		this.name = name;
		this.provided = provided;
		// The return type is void until set, so the signature shows the void type's name.
		this.returnCostoType = CostoVoid.instance;
	}

	/**
	 * Sets a behavior to the service.
	 * This set only works for provided services.
	 * TODO : promoted and required behaviors should raise some kind of exceptions
	 * */
	public void setBehavior(LTS lts) {
		// Promoted services are checked first, because their behavior always comes from the
		// original service. A rejected call leaves the current behavior in place.
		if (isPromoted) {
			System.err.println("ERROR : Attempt to set a behavior to a promoted service. This will raise an Exception in future versions ");
			return;
		}
		if (!provided) {
			System.err.println("ERROR : Attempt to set a behavior to a required service. This will raise an Exception in future versions ");
			return;
		}
		
		this.behavior = lts;
		if (behavior != null)
		behavior.setOwner(this);
	}

	/** gets the behavior of the service **/
	public LTS getBehavior() {
		// A service marked promoted through setPromoted alone has no original service, and this
		// call would then fail.
		if (!isPromoted)
			return behavior;
		return originalservice.getBehavior();
	}

	/** gets the name of the service **/
	public String getName() {
		return name;
	}

	/**
	 * gets the full name and returns it in this format:
	 * [componentName].[serviceName]
	 **/
	public String getFullName() {
		// Requires the owner to be set.
		return getOwner().getName() + "." + getName();
	}

	/** gets the owner component **/
	public Component getOwner() {
		return owner;
	}

	/** returns the provided status **/
	public boolean isProvided() {
		return provided;
	}

	public boolean isRequired() {
		return !provided;
	}

	/** gets the variables of the service **/
	public HashMap<String, Variable> getVariables() {
		return variables;
	}

	/** (sets the variable) considered for internal use only **/
	public void setVariables(HashMap<String, Variable> variables) {
		this.variables = variables;
	}

	/** gets the interface of the service **/
	public ServiceInterface getInterface() {
		return serviceInterface;
	}

	/**
	 * (sets the interface) warning before changing the interface you also need
	 * to add the service in all the components required by this service
	 **/
	public void setInterface(ServiceInterface serviceInterface) {
		this.serviceInterface = serviceInterface;
	}

	/**
	 * (sets the provided status) considered for internal use only
	 * 
	 * @param provided
	 *            boolean status to be set
	 */
	public void setProvided(boolean provided) {
		this.provided = provided;
	}

	/**
	 * (sets the service's owner component) considered for internal use only
	 * 
	 * @param component
	 *            Component to be set as owner
	 * */
	public void setOwner(Component component) {
		this.owner = component;

		// The behavior is given this service as owner again whenever the component changes, as in
		// setBehavior.
		if (behavior != null)
			behavior.setOwner(this);

	}

	public String getParams() {
		if (parametersMap == null)
			return "";
		return Spec.listToString(parametersMap.values(), "(", ";", ")");
	}

	public boolean isPromoted() {
		return isPromoted;
	}

	public void setPromoted(boolean isPromoted) {
		this.isPromoted = isPromoted;
	}

	public Service getOriginalservice() {
		return originalservice;
	}

	public void setOriginalservice(Service originalservice) {
		// Setting the original also marks the service as promoted. From then on setBehavior
		// refuses a behavior, and getBehavior reads the original's.
		isPromoted = true;
		this.originalservice = originalservice;
	}

	/**
	 * Without a return type the " : type" suffix is left out. For example, a service "get" with no
	 * parameters and return type "int" gives "get : int".
	 */
	public String getSignature() {
		return getName()
				+ getParams()
				+ (returnCostoType == null ? "" : (" : " + returnCostoType
						.getName()));
	}

	public HashMap<String, KmlAssignmentExpression> getInitializations() {
		return initializations;
	}

	public void setInitializations(
			HashMap<String, KmlAssignmentExpression> initializations) {
		this.initializations = initializations;
	}

	/**
	 * Each key must name a variable visible from this service, including the owner's. An
	 * undeclared key is logged and its expression is not typed.
	 */
	private void checkInitialization() {
		if (initializations == null)
			return;
		for (Map.Entry<String, KmlAssignmentExpression> element : initializations
				.entrySet()) {
			Variable var = lookupVariable(element.getKey());
			if (var == null) {
				getLogger().log(
						"Undeclared Variable " + element.getKey()
								+ " in service " + this.getFullName(),
						element.getValue(), "RESOLUTION ERROR",
						element.getValue().getLine(),
						element.getValue().getColumn(), "");
				continue;
			}

			element.getValue().resolveType(this);

		}
	}

	@Override
	public Variable lookupVariable(String name) {
		String n = "";

		// FIXME : Refactor this ugly code...
		int index = name.indexOf(".");
		if (index > 0)
			n = name.substring(0, index);
		else
			n = name;

		Variable temp = null;
		if (variables != null)
			temp = variables.get(n);

		if (temp == null && constants != null)
			temp = constants.get(n);

		if (temp == null)
			if (parametersMap != null)
				temp = parametersMap.get(n);

		if (temp != null) {
			if (index > 0)
				temp = temp.resolve(name.substring(index + 1));
		}
		if (temp == null) {
			temp = owner.lookupVariable(name);
		}

		return temp;
	}

	/**
	 * Must run after the owner, parameters and return type are set, since every check below
	 * resolves names through this service.
	 */
	public void checkService() {
		// Add a result variable, That will hold temporary results.
		Variable result = new Variable("Result", CostoUnknownType.instance);

		// Result takes the service's return type, or the unknown type when none is set. It is
		// observable, so postconditions may refer to it.
		if (this.returnCostoType != null)
			result = this.returnCostoType.createVariable("Result", false);

		result.setObservable(true);

		// Add Result variable of the types of the service,
		// Note that this might be empty if the service is void.
		if (variables == null)
			variables = new HashMap<String, Variable>();
		// This replaces any declared variable named "Result", and running the check again replaces
		// it once more.
		variables.put("Result", result);

		// Variable types are resolved first, so that constants, initializations and conditions
		// that refer to them find resolved types.
		checkVariables();
		checkConstants();
		checkInitialization();
		checkPre();
		checkPost();

		if (behavior != null) {
			// check the variables in the behavior
			behavior.checkVariables();
			// check the nested states in the behavior
			behavior.checkStates();
		}

	}

	/**
	 * checks pre conditions <br>
	 * <br>
	 * Resolves the type of each precondition and checks the observable ones
	 * with an {@link ObservablePredicateCheckingVisitor}<br>
	 * <br>
	 * <i> <b>Observable variables:</b> Parameters and variables whose observable flag is set to true.</i>
	 * 
	 * */
	private void checkPre() {
		if (preMap == null)
			return;

		// Every precondition is typed, but only the observable ones are walked by the
		// observability visitor.
		for (KmlPredicate pred : preMap.values()) {
			pred.resolveType(this);

			if (pred.isObservable()) {
				pred.traverse(new ObservablePredicateCheckingVisitor(this));
			}
		}
	}

	
	/**
	 * checks post conditions: resolves their types and checks the observable
	 * ones
	 * */
	private void checkPost() {
		if (postMap == null)
			return;

		for (KmlPredicate pred : postMap.values()) {

			pred.resolveType(this);

			if (pred.isObservable())
				pred.traverse(new ObservablePredicateCheckingVisitor(this));
		}
	}

	/**
	 * 
	 * checks variables<br>
	 * <br>
	 */
	private void checkVariables() {
		if (variables == null)
			return;
		
		// resolve the type of each variable
		for (Map.Entry<String, Variable> variable : variables.entrySet()) {
			Variable var = variable.getValue();
			if (var == null)
				continue;
			try {
				if (var.getCtype() != null)
					var.getCtype().resolve(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void checkConstants() {
		if (constants == null)
			return;

		for (Variable var : constants.values()) {
			// A type check is only attempted when the expression could be typed, so each constant
			// reports at most one error.
			if (!var.getExpression().resolveType(this)) {
				getLogger().log(
						"Cannot type " + var, var, "TYPE ERROR",
						var.getExpression().getLine(),
						var.getExpression().getColumn(), "");
			} else
			// check types for the variable
			if (!costo.graph.expressions.KmlTypedStuff.typeCheck(
					var.getExpression(), var.getCtype())) {

				getLogger().log(
						" in " + var + " : " + var.getExpression()
								+ " of type "
								+ var.getExpression().getType()
								+ "cannot be assigned to " + var.getName()
								+ " of type " + var.getType(), var,
						"TYPE ERROR", var.getExpression().getLine(),
						var.getExpression().getColumn(), "");

			}
		}
	}

	/**
	 * verifies method call channel validity.
	 * 
	 * @param chan
	 *            Channel to verify
	 * @return <code> true </code> if the channel is valid, <code> false </code>
	 *         if not
	 */
	public boolean isValidChannel(String chan) {

		// The first character is dropped, so "x_SELF" matches the reserved word. Reserved words
		// must match exactly, while names from the external required list match ignoring case.
		if (chan == null)
			return false;

		if (chan.equals(""))
			return false;

		chan = chan.substring(1);

		// reserved channel calling word
		if (chan.equals("_CALLER"))
			return true;

		// reserved channel sending word
		if (chan.equals("_SELF"))
			return true;

		for (String element : this.getInterface().getExtrequired()) {
			if (chan.equalsIgnoreCase(element))
				return true;
		}
		return false;
	}

	public HashMap<String, Variable> getConstants() {
		return constants;
	}

	public void setConstants(HashMap<String, Variable> constants) {
		this.constants = constants;
	}

	/**
	 * Gets the comment of the service
	 * 
	 * @return Comment of this service
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * Sets the comment of this service
	 * 
	 * @param comment
	 *            Comment to be set in this service
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	public void resolveServiceHooks() {
		if (behavior != null) {
			behavior.resolveServiceHooks();
		}

	}

	public ArrayList<String> getProperties() {
		return properties;
	}

	public void setProperties(ArrayList<String> properties) {
		this.properties = properties;
	}

	/**
	 * Iterates over a copy of the sub-provided list, because addSubprovided below grows the list
	 * of the copy being returned. Nested sub-provided services are already merged by the recursive
	 * call.
	 */
	public ServiceInterface getDeepInterface() {

		/* create a copy of the basic interface */
		ServiceInterface s = new ServiceInterface(this.getInterface());

		@SuppressWarnings("unchecked")
		ArrayList<String> subprovided_old = (ArrayList<String>) s
				.getSubprovided().clone();

		/* Iterate over each sub provided */
		for (String element : subprovided_old) {

			/* TODO : Need to check if the service exists */
			/* Get the deep interface of the service by the identifier */
			ServiceInterface serv = owner.getService(element).getDeepInterface();

			/* add all the internal services to the returned interface */
			s.addCalrequired(serv.getCalrequired());
			s.addExtrequired(serv.getExtrequired());
			s.addIntrequired(serv.getIntrequired());
			s.addReceptions(serv.getReceptions());
			s.addSendings(serv.getSendings());
			s.addSubprovided(serv.getSubprovided());

		}

		return s;
	}

	public String toStringXML() {
		// returned string
		String s = "";
		if (isProvided())
			s += "<provided ";
		else
			s += "<required ";

		s += " name=\"" + getName() + "\"> ";
		// interface
		if (getInterface() != null)
			s += getInterface().toStringXML();
		// behavior
		if (behavior != null)
			s += getBehavior().toStringXML();
		if (isProvided())
			s += "</provided> ";
		else
			s += "</required> ";

		s += "\n";
		return s;

	}

	public CostoType getReturnCostoType() {
		return returnCostoType;
	}

	public void setReturnCostoType(CostoType returnCostoType) {
		this.returnCostoType = returnCostoType;
	}

	public HashMap<String, Variable> getParametersMap() {
		return parametersMap;
	}

	/**
	 * Every parameter in the given map is marked observable, which changes the Variable objects
	 * themselves.
	 */
	public void setParametersMap(HashMap<String, Variable> parametersMap) {
		/* Well, only parameters maybe observable ? */
		this.parametersMap = parametersMap;
		if (parametersMap != null)
			for (Variable var : parametersMap.values())
				var.setObservable(true);
	}

	public HashMap<String, KmlPredicate> getPreMap() {
		return preMap;
	}

	public void setPreMap(HashMap<String, KmlPredicate> preMap) {
		this.preMap = preMap;
	}

	public HashMap<String, KmlPredicate> getPostMap() {
		return postMap;
	}

	public void setPostMap(HashMap<String, KmlPredicate> postMap) {
		this.postMap = postMap;
	}

	/**
	 * call the function resolution of the enclosing component
	 * 
	 */
	@Override
	public KmlSignature resolveFunction(String functionName,
			ArrayList<CostoType> operandsTypes, KmlExpression source) {
		return this.owner.resolveFunction(functionName, operandsTypes, source);

	}

	/**
	 * calls the resolution of  type in the enclosing component
	 */
	@Override
	public CostoType resolveType(String name) {
		return this.owner.resolveType(name);
	}

	/**
	 * checks that an outgoing channel is valid and resolves the signature of
	 * the communication
	 */
	@Override
	public KmlSignature resolveCommunication(KmlCommunication comm) {
		// TODO : This method should not be in this class, could be in behavior

		// TODO : This check should be done wth the internal interface

		ArrayList<String> required = null;

		// The first character of the channel is dropped before comparing it with the reserved
		// words, as in isValidChannel; no channel stays null.
		String channel = comm.getInterlocutorSet().getChannel();
		if (channel != null) channel = channel.substring(1);
		// For this action type the service's own signature is returned, before any channel check.
		if (comm.getActionType() == Spec.EMIT_RESULT)
			return getKmlSignature();

		// An unknown channel only logs a warning, and resolution goes on with the signature lookup
		// below.
		if (channel == null || channel.equals("_CALLER"))
			required = this.serviceInterface.getCalrequired();
		else if (channel.equals("_SELF")) {
			required = this.serviceInterface.getIntrequired();
			if (!required.contains(comm.getCommunicationName()))
				getLogger().log(
						"service " + comm.getCommunicationName()
								+ " not found in " + this.getFullName()
								+ " interface ", comm, "RESOLUTION WARNING",
						comm.getLine(), comm.getColumn(), "");
		} else {
			required = this.serviceInterface.getAllRequired();
			if (!required.contains(channel))
				getLogger().log(
						"service " + channel + " not found in "
								+ this.getFullName() + " interface ", comm,
						"RESOLUTION WARNING", comm.getLine(), comm.getColumn(),
						"");
		}

		// For these two action types the signature is taken from the named service of the owner.
		// Every other type gets a void signature with no parameter types.
		if (comm.getActionType() == Spec.CALL
				|| comm.getActionType() == Spec.RCV_RESULT) {
			// it is a required service
			// lets try to get it

			Service called = owner.getService(comm.getCommunicationName());
			if (called == null) {
				getLogger().log(
						"couldn't find service "
								+ comm.getCommunicationName()
								+ " in component " + owner.getName(), comm,
						"RESOLUTION WARNING", comm.getLine(), comm.getColumn(),
						"");
				return null;
			}
			KmlSignature sig = called.getKmlSignature();

			return sig;
		}
		
		
		return new KmlSignature(comm.getCommunicationName(), null, CostoVoid.instance);
	}

	public KmlSignature getKmlSignature() {

		// With no parameter map the signature gets null rather than an empty list. The order of
		// the types follows the declared order of the parameters.
		ArrayList<CostoType> parametersTypes = null;

		if (parametersMap != null) {
			parametersTypes = new ArrayList<CostoType>();
			for (Variable param : parametersMap.values()) {
				parametersTypes.add(param.getCtype());
			}
		}

		// a simple Function without assigning a context, this be the service.
		// with this the type should be not null otherwise we will fail
		return new KmlSignature(getName(), parametersTypes,
				getReturnCostoType());
	}

	@Override
	public void addFunction(KmlSignature sig) {
		// This only prints a message; the service is left unchanged.
		System.err
				.println("Cannot " + " add function to a service. This should be an exception since it cannot be generated from the grammar, only through API");

	}

	/**
	 * visits the service and, if requested, its behavior
	 * 
	 * @param visitor
	 *            the visitor
	 */
	@Override
	public void accept(KmlElementVisitor visitor) {
		// The behavior is visited only when the visitor returns true for the service.
		if (visitor.visit(this)) {
			if (behavior != null)
				behavior.accept(visitor);
		}
	}

	/**
	 * @return the invMap
	 */
	public HashMap<String, KmlPredicate> getInvMap() {
		return invMap;
	}

	/**
	 * @param invMap
	 *            the invMap to set
	 */
	public void setInvMap(HashMap<String, KmlPredicate> invMap) {
		this.invMap = invMap;
	}

	/**
	 * gets the logger of the owner
	 */
	@Override
	public KmlLogger getLogger() {
		return owner.getLogger();
	}

	/**
	 * @return the query
	 */
	public boolean isQuery() {
		return query;
	}

	/**
	 * @param query
	 *            the query to set
	 */
	public void setQuery(boolean query) {
		this.query = query;
	}

	@Override
	public int getLine() {
		return line;
	}

	@Override
	public void setLine(int line) {
		this.line = line;
	}

	@Override
	public int getColumn() {
		return column;
	}

	@Override
	public void setColumn(int column) {
		this.column = column;
	}

}
