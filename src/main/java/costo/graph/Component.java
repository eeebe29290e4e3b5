package costo.graph;

import antlr.collections.AST;

import costo.checks.errorLogger.KmlLogger;
import costo.checks.observability.ObservablePredicateCheckingVisitor;
import costo.checks.verification.core.Annotation;
import costo.checks.verification.core.Verification;
import costo.checks.verification.core.VerificationResult;
import costo.graph.expressions.KmlAssignmentExpression;
import costo.graph.expressions.KmlCommunication;
import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlPredicate;
import costo.graph.expressions.KmlSignature;
import costo.graph.expressions.KmlTypedStuff;
import costo.graph.types.CostoEnum;
import costo.graph.types.CostoType;
import costo.graph.types.CostoTypeSpace;
import costo.graph.types.CostoVoid;
import costo.graph.visitors.KmlElementVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class Component.
 */
public class Component extends KmlElement implements KmlContext {

  /**
   * the component comment.
   */
  private String comment = "";

  /**
   * FilePath.
   */
  private String filepath;

  /**
   * The component interface.
   */
  private ComponentInterface componentInterface;

  /**
   * The services.
   */
  private HashMap<String, Service> services;

  /**
   * The variables.
   */
  private HashMap<String, Variable> variables;

  /**
   * The constants.
   */
  private HashMap<String, Variable> constants;

  /**
   * the initialization clause.
   */
  private HashMap<String, KmlAssignmentExpression> initializations;

  /**
   * the component properties (e.g. safety predicates).
   */
  private HashMap<String, KmlPredicate> properties;

  /**
   * the obsInvariant that defines the minimal set of observations of a
   * component.
   */
  private HashMap<String, KmlPredicate> invariant;

  /**
   * the functions that are used as extensions in component predicates.
   */
  private ArrayList<KmlSignature> functions;

  private String status;

  private ComponentFactory factory;

  /**
   * the logger associated to the component.
   */
  private KmlLogger logger;

  /**
   * the service properties.
   */
  private HashMap<String, String> serviceProperties;

  /**
   * the eventual errors.
   */
  @Deprecated
  private VerificationResult errors;

  /**
   * the base verification.
   */
  @Deprecated
  private Verification base;

  /**
   * the composition.
   */
  private Composition composition;

  /**
   * the component name.
   */
  private String name;

  /**
   * the libraries associated to the component.
   */
  private ArrayList<CostoLibrary> libraries;

  /**
   * the types defined in the component.
   */
  private CostoTypeSpace typeSpace;

  public ComponentFactory getFactory() {
    return factory;
  }

  public void setFactory(ComponentFactory factory) {
    this.factory = factory;
  }

  @Deprecated
  public void manageErrors(Object element, String description) {
    // Records the element as invalid under the base verification created in the constructor.
    errors.addInvalidElement(element, new Annotation(base, description));
  }

  /**
   * Instantiates a new component.
   * 
   * @param name the name
   */
  public Component(String name) {
    this.name = name;
    services = new HashMap<String, Service>();
    // Variables, constants, initializations, properties, invariant, libraries and logger stay null
    // until set, and most getters then return null.
    base = new Verification("base loading verifications", "");
    errors = new VerificationResult(base);
    typeSpace = new CostoTypeSpace();
  }

  public void addType(CostoType ct) {
    if (ct == null) {
      return;
    }
    if (typeSpace == null) {
      typeSpace = new CostoTypeSpace();
    }
    // A type with the same name replaces the previous one.
    typeSpace.put(ct.getName(), ct);
  }

  /**
   * Adds a service to the component.
   * 
   * @param service the service
   */
  public void addService(Service service) {
    if (service == null) {
      return;
    }
    // A service with the same name replaces the previous one, and the replaced service keeps this
    // component as its owner.
    services.put(service.getName(), service);
    service.setOwner(this);
  }

  public void setServices(ArrayList<Service> serviceList) {
    // Each service goes through addService, so null entries are ignored and the owner is set.
    for (Service serv : serviceList) {
      addService(serv);
    }
  }

  public HashMap<String, Service> getServicesMap() {
    // Returns the live map, so changes made by callers affect this component.
    return services;
  }

  public Service getService(String name) {
    return services.get(name);
  }

  public Collection<Service> getServices() {
    // A live view of the map's values; adding services while iterating it throws
    // ConcurrentModificationException.
    return services.values();
  }

  @Override
  public String getName() {
    return name;
  }

  public Composition getComposition() {
    return composition;
  }

  public void setComposition(Composition composition) {
    // The old composition is detached first so it does not keep pointing back to this component.
    // Passing null just clears it.
    if (this.composition != null) {
      this.composition.setOwner(null);
    }
    this.composition = composition;
    if (this.composition != null) {
      this.composition.setOwner(this);
    }
  }

  /**
   * Sets the services ownership.
   */
  public void setServicesOwnership() {
    for (Service serv : getServices()) {
      serv.setOwner(this);
    }
  }

  /**
   * creates explicit Service elements for every implicit service within the
   * component abstraction.
   */
  private void createImplicitServices() {
    // The interface must be set before structureCompletion runs, or this throws
    // NullPointerException.
    createImplicitServiceFromStringCollection(componentInterface.getProvided(), true, " provided service ");
    createImplicitServiceFromStringCollection(componentInterface.getRequired(), false, " required service ");
    // Iterates over a copy because the calls below add services to the map, and changing a HashMap
    // while iterating its values view would throw ConcurrentModificationException. Services added
    // during this loop are not scanned themselves.
    ArrayList<Service> copy = new ArrayList<Service>();
    copy.addAll(services.values());
    for (Service s : copy) {
      if (s.getInterface() != null) {
        createImplicitServiceFromStringCollection(s.getInterface().getCalrequired(), false, " sub required service ");
        createImplicitServiceFromStringCollection(s.getInterface().getExtrequired(), false, " ext required service ");
        createImplicitServiceFromStringCollection(s.getInterface().getSubprovided(), true, " sub provided service ");
      }
    }
  }

  /**
   * takes a collection of strings and creates a set of implicit services for
   * references that are not present in the service map.
   * 
   * @param names
   * @param isprovided
   * @param errormessage
   */
  private void createImplicitServiceFromStringCollection(Collection<String> names, boolean isprovided,
      String errormessage) {
    if (names == null) {
      return;
    }
    for (String servname : names) {
      // Only names with no entry in the map get a parameterless service, so a declared
      // specification is never replaced and a name listed twice yields one service.
      if (services.get(servname) == null) {
        services.put(servname, new Service(servname, isprovided));
        // The logger must be set before implicit services are created.
        getLogger().log(
            errormessage + servname + " has no specification in component" + name
                + ": assuming service without parameters and return types",//
            this,//
            "RESOLUTION WARNING",//
            0,//
            0,//
            "");
      }
    }
  }

  /**
   * Completing the structure after its definition within the parser.
   */
  public void structureCompletion() {
    // **************** pre checking*****************
    createImplicitServices();
    // Must follow createImplicitServices, because implicit services are put into the map without
    // an owner.
    setServicesOwnership();
    if (composition != null) {
      composition.structureCompletion();
    }
    resolveServiceHooks();
    // **************** checking ****************
    checkTypes();
    checkVariables();
    checkConstants();
    // Enum constants are added after checkConstants has run, so they skip its type check. They are
    // still visible through lookupVariable to the initialization, invariant, property and service
    // checks that follow.
    generateEnums();
    checkInitialization();
    checkInvariant();
    checkProperties();
    checkServices();
  }

  /**
   * Check observable invariants.
   */
  private void checkInvariant() {
    if (invariant == null) {
      return;
    }
    for (KmlPredicate pred : invariant.values()) {
      pred.resolveType(this);
      if (pred.isObservable()) {
        pred.traverse(new ObservablePredicateCheckingVisitor(this));
      }
    }
  }

  /**
   * Check properties.
   */
  private void checkProperties() {
    if (properties == null) {
      return;
    }
    for (KmlPredicate pred : properties.values()) {
      pred.resolveType(this);
    }
  }

  /**
   * Check variables.
   */
  private void checkVariables() {
    if (variables == null) {
      return;
    }
    for (Variable var : variables.values()) {
      if (var != null) {
        // Exceptions from resolving one variable are printed and swallowed, so the remaining
        // variables are still checked.
        try {
          if (var.getCtype() != null) {
            var.getCtype().resolve(this);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Checks if the types are well-formed.
   */
  private void checkTypes() {
    // The type space must be non-null; setTypeSpace(null) makes this throw.
    for (CostoType ctype : typeSpace.getTypeMap().values()) {
      ctype.resolve(this);
    }
  }

  /**
   * Generates the constants from enums.
   */
  private void generateEnums() {
    for (CostoType ct : typeSpace.getTypeMap().values()) {
      if (ct instanceof CostoEnum) {
        if (constants == null) {
          constants = new HashMap<String, Variable>();
        }
        // Constants with the same name are overwritten. Enums are visited in HashMap order, so
        // which one wins between two enums is not defined.
        constants.putAll(((CostoEnum) ct).generateConstants());
      }
    }
  }

  /**
   * Resolves the types of constants and checks their assignments.
   */
  private void checkConstants() {
    if (constants == null) {
      return;
    }
    for (Variable var : constants.values()) {
      if (!var.getExpression().resolveType(this)) {
        logger.log(//
            "Cannot type " + var,//
            var,//
            "TYPE ERROR",//
            var.getExpression().getLine(),//
            var.getExpression().getColumn(),//
            "");
        // A constant whose expression cannot be typed is not checked against its declared type.
        continue;
      }
      if (!KmlTypedStuff.typeCheck(var.getExpression(), var.getCtype())) {
        getLogger()
            .log(//
                " in " + var + " : " + var.getExpression() + " of type " + var.getExpression().getType()
                    + "cannot be assigned to " + var.getName() + " of type " + var.getType(),//
                var,//
                "TYPE ERROR",//
                var.getExpression().getLine(),//
                var.getExpression().getColumn(),//
                "");
      }
    }
  }

  /**
   * Checks initializations.
   */
  private void checkInitialization() {
    if (initializations == null) {
      return;
    }
    for (Map.Entry<String, KmlAssignmentExpression> element : initializations.entrySet()) {
      // resolve element target
      Variable var = lookupVariable(element.getKey());
      // Names defined in a library also count as declared here, since lookupVariable falls back to
      // the libraries.
      if (var == null) {
        getLogger()
            .log(//
                "Undeclared variable " + element.getKey() + " initialized in component " + getName(),//
                this,//
                "RESOLUTION ERROR",//
                element.getValue().getLine(),//
                element.getValue().getColumn(),//
                "");
        continue;
      }
      // resolve element types
      element.getValue().resolveType(this);
    }
  }

  private void resolveServiceHooks() {
    for (Service serv : services.values()) {
      serv.resolveServiceHooks();
    }
  }

  /**
   * Check services.
   */
  private void checkServices() {
    for (Service service : services.values()) {
      service.checkService();
    }
  }

  /**
   * Gets the interface.
   * 
   * @return the interface
   */
  public ComponentInterface getInterface() {
    return componentInterface;
  }

  /**
   * Sets the interface.
   * 
   * @param componentInterface the new interface
   */
  public void setInterface(ComponentInterface componentInterface) {
    this.componentInterface = componentInterface;
  }

  /**
   * Gets the initialization.
   * 
   * @return the initialization
   */
  public HashMap<String, KmlAssignmentExpression> getInitialization() {
    return initializations;
  }

  /**
   * Sets the initialization.
   * 
   * @param initialization the initialization to set
   */
  public void setInitialization(HashMap<String, KmlAssignmentExpression> initialization) {
    this.initializations = initialization;
  }

  /**
   * Gets the properties.
   * 
   * @return the properties
   */
  public HashMap<String, KmlPredicate> getProperties() {
    return properties;
  }

  /**
   * Sets the properties.
   * 
   * @param properties the properties to set
   */
  public void setProperties(HashMap<String, KmlPredicate> properties) {
    this.properties = properties;
  }

  /**
   * Checks if is composite.
   * 
   * @return true, if is composite
   */
  public boolean isComposite() {
    if (composition != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * to String xml.
   * 
   * @return the string
   */
  public String toStringXML() {
    String s = "";
    s += "<COMPONENT name=\"" + getName() + "\">\n";
    // The interface must be set, or this throws NullPointerException.
    s += getInterface().toStringXML();
    s += "<SERVICES>\n";
    for (Service serv : services.values()) {
      s += serv.toStringXML();
    }
    s += "\n</SERVICES>\n";
    if (composition != null) {
      s += "\n" + composition.toStringXML();
    }
    s += "</COMPONENT>\n";
    return s;
  }

  /**
   * to String.
   * 
   * @param showInterface
   * @param showTypes
   * @param showConstants
   * @param showVariables
   * @param showProperties
   * @param showServProperties
   * @param showInitialization
   * @param showServices
   * @param showComposition
   * @return
   */
  public String toString(boolean showInterface, boolean showTypes, boolean showConstants, boolean showVariables,
      boolean showProperties, boolean showServProperties, boolean showInitialization, boolean showServices,
      boolean showComposition) {
    String s = "";
    s += "COMPONENT " + getName() + "\n";
    if (showInterface) {
      // The interface must be set when showInterface is true.
      s += comment + "\n" + getInterface().toString();
    }
    if (showTypes && typeSpace != null) {
      s += Spec.listToString(typeSpace.getTypeMap().values(), "\nTYPES\n", ";\n  ", "\n");
    }
    if (showConstants && constants != null) {
      s += Spec.listToString(constants.values(), "CONSTANTS\n  ", ";\n  ", "\n");
    }
    if (showVariables && variables != null) {
      s += Spec.listToString(variables.values(), "VARIABLES\n  ", ";\n  ", "\n");
    }
    // The invariant is printed whenever it is set, regardless of the flags.
    if (invariant != null) {
      s += Spec.mapToString(invariant, "OBSERVABLE INVARIANT\n  ", ": ", ";\n  ", "\n");
    }
    if (showProperties && properties != null) {
      s += Spec.mapToString(properties, "PROPERTIES\n  ", ": ", ";\n  ", "\n");
    }
    if (showServProperties && serviceProperties != null) {
      s += Spec.mapToString(serviceProperties, "SERVICE_PROPERTIES\n  ", ": ", ",\n  ", "\n");
    }
    if (showInitialization && initializations != null) {
      s += Spec.listToString(initializations.values(), "INITIALIZATION\n  ", ";\n  ", "\n");
    }
    if (showServices && services != null) {
      s += Spec.listToString(services.values(), "SERVICES\n", "\n", "END_SERVICES");
    }
    if (showComposition && composition != null) {
      s += "\n" + composition.toString();
    }
    s += "\n# END of " + getName() + "\n";
    return s;
  }

  /**
   * To string.
   * 
   * @return the string
   */
  @Override
  public String toString() {
    return toString(true, true, true, true, true, true, true, true, true);
  }

  /**
   * Gets the constants.
   * 
   * @return the constants
   */
  public HashMap<String, Variable> getConstants() {
    return constants;
  }

  /**
   * look up variable.
   * 
   * @param name the name
   * @return the kml variable
   */
  @Override
  public Variable lookupVariable(String name) {
    // the name of the variable could be qualified
    String n = "";
    // Only the part before the first dot is looked up here. For "a.b.c", "a" is looked up and
    // "b.c" is passed to resolve. A leading dot gives index 0, so the whole name is looked up
    // unsplit.
    int index = name.indexOf(".");
    if (index > 0) {
      n = name.substring(0, index);
    } else {
      n = name;
    }
    // check if the variable is in the variable list
    Variable temp = null;
    if (variables != null) {
      temp = variables.get(n);
    }
    // otherwise, check it in the constant list
    if (temp == null) {
      if (constants != null) {
        temp = constants.get(n);
      }
    }
    if (temp != null && index > 0) {
      temp = temp.resolve(name.substring(index + 1));
    }
    if (temp != null) {
      return temp;
    }
    // Libraries receive the full qualified name. Reaching this loop with no libraries set throws
    // NullPointerException.
    for (CostoLibrary lib : libraries) {
      temp = lib.lookupVariable(name);
      if (temp != null) {
        break;
      }
    }
    return temp;
  }

  /**
   * Gets the errors.
   * 
   * @return the errors
   */
  public VerificationResult getErrors() {
    return errors;
  }

  /**
   * Flatten all lts.
   */
  public void flattenAllLTS() {
    for (Service serv : getServices()) {
      LTS behavior = serv.getBehavior();
      if (behavior != null) {
        // Uses "_CALLER" as the channel name; the overload below takes it as a parameter.
        behavior.flatten("_CALLER");
      }
    }
  }

  /**
   * Flatten all lts.
   * 
   * @param channame the channame
   */
  public void flattenAllLTS(String channame) {
    for (Service serv : getServices()) {
      LTS behavior = serv.getBehavior();
      if (behavior != null) {
        behavior.flatten(channame);
      }
    }
  }

  /**
   * number of instances created so far, used to name default instances.
   */
  private int nbInstance = 0;

  private ArrayList<ComponentInstance> instances = new ArrayList<ComponentInstance>();

  /**
   * make a new instance of this component.
   * 
   * @return the component instance
   */
  public ComponentInstance makeInstance() {
    // Passing the component name selects default numbered naming.
    return makeInstance(this.name);
  }

  /**
   * make a new instance of this component with a given name.
   * 
   * @param name the name of the instance
   * @return
   */
  public ComponentInstance makeInstance(String name) {
    // A name equal to the component name gets the counter appended before it is incremented, so
    // default instances of "C" are named "C0", "C1", and so on. The counter also advances for
    // explicitly named instances, so "C0", then "x", then the next default instance is "C2".
    if (name.equals(this.name)) {
      name += nbInstance;
    }
    nbInstance++;
    ComponentInstance ci = new ComponentInstance(this, name);
    if (composition != null) {
      // Each sub-component instance takes its default name from its own component's counter, so
      // every composite instance also advances the counters of its sub-components.
      for (Component comp : composition.getComponents().values()) {
        ci.addSubInstance(comp.makeInstance());
      }
    }
    instances.add(ci);
    return ci;
  }

  /**
   * Gets the comment.
   * 
   * @return the comment
   */
  public String getComment() {
    return comment;
  }

  /**
   * Sets the comment.
   * 
   * @param comment the comment to set
   */
  public void setComment(String comment) {
    this.comment = comment;
  }

  /**
   * Gets the status.
   * 
   * @return the status
   */
  public String getStatus() {
    return status;
  }

  /**
   * Sets the status.
   * 
   * @param status the status to set
   */
  public void setStatus(String status) {
    this.status = status;
  }

  private AST Ast;

  public AST getAst() {
    return Ast;
  }

  public void setAst(AST ast) {
    Ast = ast;
  }

  public ArrayList<CostoLibrary> getLibraries() {
    return libraries;
  }

  public void setLibraries(ArrayList<CostoLibrary> libraries) {
    this.libraries = libraries;
  }

  /**
   * Throws NullPointerException if the type space was set to null.
   */
  public HashMap<String, CostoType> getTypes() {
    return typeSpace.getTypeMap();
  }

  @Deprecated
  public void setTypes(HashMap<String, CostoType> types) {
    this.typeSpace.setTypeMap(types);
  }

  public CostoTypeSpace getTypeSpace() {
    return typeSpace;
  }

  public void setTypeSpace(CostoTypeSpace typeSpace) {
    this.typeSpace = typeSpace;
  }

  public HashMap<String, String> getServiceProperties() {
    return serviceProperties;
  }

  public void setServiceProperties(HashMap<String, String> serviceProperties) {
    this.serviceProperties = serviceProperties;
  }

  /**
   * Same field as getInvariant; both accessor pairs read and write one map.
   */
  public HashMap<String, KmlPredicate> getObsInvariant() {
    return invariant;
  }

  public void setObsInvariant(HashMap<String, KmlPredicate> obsInvariant) {
    this.invariant = obsInvariant;
  }

  public HashMap<String, Variable> getVariables() {
    return variables;
  }

  public void setVariables(HashMap<String, Variable> variables) {
    this.variables = variables;
  }

  public HashMap<String, KmlPredicate> getInvariant() {
    return invariant;
  }

  public void setInvariant(HashMap<String, KmlPredicate> invariant) {
    this.invariant = invariant;
  }

  public void setConstants(HashMap<String, Variable> constants) {
    this.constants = constants;
  }

  /**
   * returns the signature of the first library that resolves the function;
   * otherwise logs a warning and assumes an internal function with void
   * return type.
   */
  @Override
  public KmlSignature resolveFunction(String functionName, ArrayList<CostoType> operandsTypes, KmlExpression source) {
    KmlSignature temp = null;
    // Only the libraries are searched; signatures added through addFunction are not consulted.
    // Libraries must be set, or this throws NullPointerException.
    for (CostoLibrary lib : libraries) {
      temp = lib.resolveFunction(functionName, operandsTypes, source);
      if (temp != null) {
        return temp;
      }
    }
    if (temp == null) {
      getLogger()
          .log(//
              "Could not resolve " + functionName + Spec.listToString(operandsTypes, "(", ";", ")")
                  + "; assuming internal function with void return type.",//
              source,//
              "TYPE WARNING",//
              source.getLine(),//
              source.getColumn(),//
              "");
      // The fallback keeps the result non-null, so callers always get a signature, with void as
      // the return type.
      temp = new KmlSignature(functionName, CostoVoid.instance);
    }
    return temp;
  }

  /**
   * looks for a specific type in the component type space, then in the
   * component libraries.
   */
  @Override
  public CostoType resolveType(String name) {
    CostoType temp = typeSpace.get(name);
    if (temp != null) {
      return temp;
    }
    for (CostoLibrary lib : libraries) {
      // A null entry ends the search. It is reported on standard error, the libraries after it are
      // not searched, and null is returned.
      if (lib == null) {
        System.err.println("null lib found in " + getName());
        break;
      }
      temp = lib.resolveType(name);
      if (temp != null) {
        return temp;
      }
    }
    return temp;
  }

  // not implemented: always reports the communication as unresolved
  @Override
  public KmlSignature resolveCommunication(KmlCommunication comm) {
    System.err.println("component " + this.name + " cannot resolve communication" + comm.getRawValue());
    return null;
  }

  public void addLibrary(CostoLibrary lib) {
    if (this.libraries == null) {
      this.libraries = new ArrayList<CostoLibrary>();
    }
    this.libraries.add(lib);
  }

  @Override
  public void addFunction(KmlSignature sig) {
    if (this.functions == null) {
      this.functions = new ArrayList<KmlSignature>();
    }
    this.functions.add(sig);
  }

  public ArrayList<KmlSignature> getFunctions() {
    return functions;
  }

  public String getFilpath() {
    return filepath;
  }

  public void setFilpath(String filpath) {
    this.filepath = filpath;
  }

  @Override
  public void accept(KmlElementVisitor visitor) {
    // When visit returns false, the services are skipped. The composition is never visited from
    // here.
    if (visitor.visit(this)) {
      for (Service serv : services.values()) {
        serv.accept(visitor);
      }
    }
  }

  @Override
  public KmlLogger getLogger() {
    return logger;
  }

  public void setLogger(KmlLogger logger) {
    this.logger = logger;
  }

  /**
   * Returns the first service whose lines contain the given line. With overlapping ranges, which
   * one is returned depends on HashMap order. Returns null when none matches.
   */
  public Service getServiceFromLine(int line) {
    for (Service serv : services.values()) {
      if (serv.lineInService(line)) {
        return serv;
      }
    }
    return null;
  }
}
