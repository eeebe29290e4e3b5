/*
 * Turns a token stream into a Component object graph and, at the same time, builds an ANTLR syntax
 * tree that each rule leaves in returnAST for its caller to attach. component() is the entry
 * point. It reads the header, interface, libraries, types, constants, variables, invariant,
 * properties, initialization, services and an optional composition in a fixed order, stores each
 * on a new Component, and then calls structureCompletion. Rules share two pieces of state.
 * componentFactory supplies the logger, the default library, the current file name and the lookup
 * of other components and external service files. currentComponent is what the type and function
 * rules resolve names against and register into. Every rule picks its branch from LA(1), and where
 * needed LA(2), and throws NoViableAltException for any token outside its listed alternatives.
 * Component and external-service lookups save the factory's current file first and write it back
 * afterwards.
 */
package costo.grammar;

import antlr.ASTFactory;
import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.ASTArray;
import antlr.collections.impl.BitSet;

import costo.graph.Assembly;
import costo.graph.AssemblyVariable;
import costo.graph.Component;
import costo.graph.ComponentFactory;
import costo.graph.ComponentInterface;
import costo.graph.ComponentVariable;
import costo.graph.Composition;
import costo.graph.ContextMapping;
import costo.graph.CostoLibrary;
import costo.graph.InterlocutorSet;
import costo.graph.LTS;
import costo.graph.Label;
import costo.graph.Link;
import costo.graph.Service;
import costo.graph.ServiceHook;
import costo.graph.ServiceHookType;
import costo.graph.ServiceIdentifier;
import costo.graph.ServiceInterface;
import costo.graph.Spec;
import costo.graph.State;
import costo.graph.Transition;
import costo.graph.Variable;
import costo.graph.expressions.KmlArrayExpression;
import costo.graph.expressions.KmlArrayInitializer;
import costo.graph.expressions.KmlAssignmentExpression;
import costo.graph.expressions.KmlBinOP;
import costo.graph.expressions.KmlCommunication;
import costo.graph.expressions.KmlCompositeExpression;
import costo.graph.expressions.KmlCondition;
import costo.graph.expressions.KmlConstant;
import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlFunction;
import costo.graph.expressions.KmlFunctionCall;
import costo.graph.expressions.KmlIdentifier;
import costo.graph.expressions.KmlIfExpression;
import costo.graph.expressions.KmlMandatoryCall;
import costo.graph.expressions.KmlParOp;
import costo.graph.expressions.KmlPredicate;
import costo.graph.expressions.KmlSignature;
import costo.graph.expressions.KmlUnaryOp;
import costo.graph.expressions.KmlUnchangedExpression;
import costo.graph.expressions.KmlWhileExpression;
import costo.graph.types.CostoArray;
import costo.graph.types.CostoBoolean;
import costo.graph.types.CostoChar;
import costo.graph.types.CostoEnum;
import costo.graph.types.CostoInteger;
import costo.graph.types.CostoRange;
import costo.graph.types.CostoSet;
import costo.graph.types.CostoString;
import costo.graph.types.CostoType;
import costo.graph.types.CostoUnknownType;
import costo.graph.types.CostoVoid;
import costo.graph.types.RenamedType;
import costo.graph.types.StructuredType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * An ANTLR generated parser that builds the Component described by its input.
 * 
 */
public class AnalyserSyn extends LLkParser       implements AnalyserLexTokenTypes
 {

	/**
	 * Only the constructor taking a ComponentFactory sets this field. With the other constructors,
	 * setComponentFactory must be called before component(), which reads the logger and default
	 * library from it.
	 * A null factory selects the fallback lookup in componentoccurrence. external_service
	 * dereferences it without a check, so it must be non-null there.
	 */
	protected ComponentFactory componentFactory;
	/**
	 * Component under construction. component() sets it as soon as the name has been read, and
	 * setCurrentComponent lets a nested parser for an external service share the outer one.
	 * a_type, a_typename, decl_kml_types and decl_kml_functions dereference it, so when those
	 * rules are called directly rather than through component(), it must already be set. Log calls
	 * also pass it so that messages name the right component.
	 */
	protected Component currentComponent;

	/**
	 * Initialize a Syntactical analysis, given a lexical analysis as input and
	 * a Component factory that will eventually hold the created components
	 * 
	 * @param lexer
	 *            a lexical analysis in input
	 * @param cf
	 *            a Component factory to store the currentComponent
	 */
	public AnalyserSyn(TokenStream lexer, ComponentFactory cf) {
		// Delegates to the two-token lookahead constructor, which installs the token names and the
		// AST factory. The factory field is assigned only after that, so nothing in the chained
		// constructor can see it.
		this(lexer);
		componentFactory = cf;
	}

	/**
	 * Set the current component.
	 * 
	 * @param comp
	 *            The currently treated component
	 */
	public void setCurrentComponent(Component comp) {
		// Called by external_service on the nested parser it creates. The service parsed from
		// another file then resolves types against, and logs under, the outer component rather
		// than a null one.
		currentComponent = comp;
	}

	public ComponentFactory getComponentFactory() {
		return componentFactory;
	}

	public void setComponentFactory(ComponentFactory componentFactory) {
		this.componentFactory = componentFactory;
	}

	/**
	 * k is the lookahead depth given to LLkParser. Every public constructor passes 2, which
	 * matches the rules that test LA(2) to choose between alternatives that share a first token.
	 */
	protected AnalyserSyn(TokenBuffer tokenBuf, int k) {
		super(tokenBuf,k);
		// tokenNames lets ANTLR's error messages print readable token names instead of bare token
		// type numbers.
		tokenNames = _tokenNames;
		buildTokenTypeASTClassMap();
		// The AST factory is built from the map that buildTokenTypeASTClassMap just set. That map
		// is null, so node creation falls back to the factory's default node class.
		astFactory = new ASTFactory(getTokenTypeToASTClassMap());
	}
	
	public AnalyserSyn(TokenBuffer tokenBuf) {
		this(tokenBuf,2);
	}
	
	protected AnalyserSyn(TokenStream lexer, int k) {
		super(lexer,k);
		tokenNames = _tokenNames;
		buildTokenTypeASTClassMap();
		astFactory = new ASTFactory(getTokenTypeToASTClassMap());
	}
	
	public AnalyserSyn(TokenStream lexer) {
		// Public entry for a lexer. The lookahead depth is fixed at 2 here, as the grammar rules
		// need.
		this(lexer,2);
	}
	
	/**
	 * Lets several parsers read from one shared input state. Like the other constructors, it fixes
	 * lookahead at two tokens and sets up token names and the AST factory.
	 */
	public AnalyserSyn(ParserSharedInputState state) {
		super(state,2);
		tokenNames = _tokenNames;
		buildTokenTypeASTClassMap();
		astFactory = new ASTFactory(getTokenTypeToASTClassMap());
	}

	/** Parse the input and return the corresponding Component */
	public final  Component  component() throws RecognitionException, TokenStreamException {
		// Stays null until the component name has been read. From then on the same object is
		// filled in section by section and is returned after structureCompletion.
		Component c = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST component_AST = null;
		Token  comm = null;
		AST comm_AST = null;
		Token  s = null;
		AST s_AST = null;
		
		// These holders start as null (or as an empty string). An optional section that is absent
		// leaves its holder untouched, so setters such as setInvariant, setProperties,
		// setServiceProperties, setInitialization and setComposition receive null for missing
		// sections.
		ArrayList<CostoLibrary> liblist = null;
		String nom = "";
		HashMap<String,Variable> varlist = null;
		HashMap<String, Variable> constlist = null;
		HashMap<String,String> servproplist = null;
		HashMap<String, KmlPredicate> invarlist = null;
		HashMap<String, KmlPredicate> proplist = null;
		HashMap<String,KmlAssignmentExpression> initlist = null;
		Composition cp = null;
		String com= "";
		String status = "";
		
		AST tmp1_AST = null;
		// The first token is taken as the root without checking its type first. The match below
		// then raises the error if the input does not open with the COMPONENT keyword.
		tmp1_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp1_AST);
		// Token LITERAL_COMPONENT opens every component, and it becomes the root of the returned tree.
		match(LITERAL_COMPONENT);
		
		// name() consumes exactly one WORD. Its single-node tree, left in returnAST, becomes the
		// first child of the COMPONENT root.
		nom= name();
		astFactory.addASTChild(currentAST, returnAST);
		// The Component is created before the logger is attached. That order matters because
		// componentFactory must already be set: the next statement dereferences it.
		c = new Component(nom);

		// the current component is defined, so it is kept in the logger and in this parser
		c.setLogger(componentFactory.getLogger());
		currentComponent = c;

		// Comment before any section
		switch ( LA(1)) {
		case IMP_ML_COMMENT:
		{
			comm = LT(1);
			comm_AST = astFactory.create(comm);
			astFactory.addASTChild(currentAST, comm_AST);
			match(IMP_ML_COMMENT);
			
			// The comment text is stored exactly as the lexer produced it in the IMP_ML_COMMENT
			// token, with no trimming here.
			com = comm.getText();
			c.setComment(com);
			break;
		}
		// With no leading comment, the next token must already be status or INTERFACE. Any other
		// token is rejected at this point rather than later.
		case LITERAL_status:
		case LITERAL_INTERFACE:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// The status clause is optional. When present, it is the status keyword followed by
		// exactly one WORD, whose text becomes the component status.
		switch ( LA(1)) {
		case LITERAL_status:
		{
			AST tmp2_AST = null;
			tmp2_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp2_AST);
			match(LITERAL_status);
			s = LT(1);
			s_AST = astFactory.create(s);
			astFactory.addASTChild(currentAST, s_AST);
			match(WORD);
			
			status = s.getText();
			c.setStatus(status);
			break;
		}
		case LITERAL_INTERFACE:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// The interface is mandatory. compinterface begins with match(LITERAL_INTERFACE), so a
		// missing INTERFACE keyword fails there.
		ComponentInterface compinter = compinterface();
		astFactory.addASTChild(currentAST, returnAST);
		c.setInterface(compinter); 
		
		
		// Each optional section below is tested against the start tokens of every section that may
		// still follow. That chain fixes the order: USES, TYPES, CONSTANTS, VARIABLES (with an
		// optional INVARIANT), PROPERTIES, SERVICE_PROPERTIES, INITIALIZATION, and then the
		// mandatory SERVICES.
		switch ( LA(1)) {
		case LITERAL_USES:
		{
			liblist=complibclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_TYPES:
		case LITERAL_CONSTANTS:
		case LITERAL_VARIABLES:
		case LITERAL_PROPERTIES:
		case LITERAL_SERVICE_PROPERTIES:
		case LITERAL_INITIALIZATION:
		case LITERAL_SERVICES:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// Without a USES clause an empty list is created here, so the default library is still
		// attached to every component.
		if (liblist==null)
		liblist=new ArrayList<CostoLibrary>  ();  
		
		//ajout de la librairie par defaut 
		liblist.add(componentFactory.getDefaultLibrary());
		// The factory's default library is appended last, after any libraries named in USES.
		// Libraries must be set before TYPES is parsed, because a_typename resolves names through
		// currentComponent.
		c.setLibraries(liblist); 
		
		
		switch ( LA(1)) {
		case LITERAL_TYPES:
		{
			// Type declarations return nothing to store on c. a_type registers each type on
			// currentComponent as it is parsed, so later sections can already resolve those names.
			comptypesclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_CONSTANTS:
		case LITERAL_VARIABLES:
		case LITERAL_PROPERTIES:
		case LITERAL_SERVICE_PROPERTIES:
		case LITERAL_INITIALIZATION:
		case LITERAL_SERVICES:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// Constants come before variables. Constant declarations may refer to types declared in
		// TYPES, since those are already registered.
		switch ( LA(1)) {
		case LITERAL_CONSTANTS:
		{
			constlist=compconstantsclause();
			astFactory.addASTChild(currentAST, returnAST);
			c.setConstants(constlist);
			break;
		}
		case LITERAL_VARIABLES:
		case LITERAL_PROPERTIES:
		case LITERAL_SERVICE_PROPERTIES:
		case LITERAL_INITIALIZATION:
		case LITERAL_SERVICES:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_VARIABLES:
		{
			// Variables are stored on c before the optional INVARIANT clause is parsed. The
			// invariant clause is accepted only directly after VARIABLES; without VARIABLES the
			// next switch has no INVARIANT case.
			varlist=compvariablesclause();
			astFactory.addASTChild(currentAST, returnAST);
			c.setVariables(varlist);
			switch ( LA(1)) {
			case LITERAL_INVARIANT:
			{
				invarlist=compinvariantclause();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case LITERAL_PROPERTIES:
			case LITERAL_SERVICE_PROPERTIES:
			case LITERAL_INITIALIZATION:
			case LITERAL_SERVICES:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			break;
		}
		case LITERAL_PROPERTIES:
		case LITERAL_SERVICE_PROPERTIES:
		case LITERAL_INITIALIZATION:
		case LITERAL_SERVICES:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_PROPERTIES:
		{
			proplist=comppropertiesclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_SERVICE_PROPERTIES:
		case LITERAL_INITIALIZATION:
		case LITERAL_SERVICES:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_SERVICE_PROPERTIES:
		{
			servproplist=compservpropertiesclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_INITIALIZATION:
		case LITERAL_SERVICES:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_INITIALIZATION:
		{
			initlist=compinitializationclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_SERVICES:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// setInitialization is called whether or not the clause was present, with null when it was
		// absent.
		c.setInitialization(initlist);
		
		// services() is mandatory. It requires the SERVICES keyword, any number of services, and
		// END_SERVICES.
		ArrayList<Service> servlist = services();
		astFactory.addASTChild(currentAST, returnAST);
		switch ( LA(1)) {
		case LITERAL_COMPOSITION:
		{
			cp=komposition();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		// Token type EOF is ANTLR's end-of-file. Without a composition, the input must end right
		// after the services block.
		case EOF:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// These sections are stored only after the whole input, including the composition, has
		// parsed. A syntax error earlier propagates out, leaving them unset on the object
		// currentComponent still points to.
		c.setInvariant(invarlist);
		c.setProperties(proplist);
		c.setServiceProperties(servproplist);
		c.setServices(servlist);
		c.setComposition(cp);
		
		//call structure completion
		c.structureCompletion();
		
		// The tree rooted at the COMPONENT token is published through returnAST for callers that
		// want the syntax tree as well as the Component.
		component_AST = currentAST.root;
		returnAST = component_AST;
		return c;
	}
	
	protected final  String  name() throws RecognitionException, TokenStreamException {
		 String s = ""; 
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST name_AST = null;
		Token  a = null;
		AST a_AST = null;
		
		// The WORD token becomes the root of this rule's tree, so callers can attach the name as
		// one node.
		a = LT(1);
		a_AST = astFactory.create(a);
		astFactory.makeASTRoot(currentAST, a_AST);
		match(WORD);
		s = a.getText();
		name_AST = currentAST.root;
		returnAST = name_AST;
		return s;
	}
	
	public final  ComponentInterface  compinterface() throws RecognitionException, TokenStreamException {
		// The interface object is created up front. A missing provides or requires clause
		// therefore just leaves setProvided or setRequired uncalled, instead of yielding a null
		// interface.
		ComponentInterface compint = new ComponentInterface(); 
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST compinterface_AST = null;
		ArrayList<String> prov = null;
		ArrayList<String> req = null;
		
		match(LITERAL_INTERFACE);
		// provides and requires are each optional but must appear in that order. The start tokens
		// of the component sections that can follow end the interface.
		switch ( LA(1)) {
		case LITERAL_provides:
		{
			prov=providesclause();
			astFactory.addASTChild(currentAST, returnAST);
			compint.setProvided(prov);
			break;
		}
		case LITERAL_requires:
		case LITERAL_USES:
		case LITERAL_TYPES:
		case LITERAL_CONSTANTS:
		case LITERAL_VARIABLES:
		case LITERAL_PROPERTIES:
		case LITERAL_SERVICE_PROPERTIES:
		case LITERAL_INITIALIZATION:
		case LITERAL_SERVICES:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_requires:
		{
			req=requiresclause();
			astFactory.addASTChild(currentAST, returnAST);
			compint.setRequired(req);
			break;
		}
		case LITERAL_USES:
		case LITERAL_TYPES:
		case LITERAL_CONSTANTS:
		case LITERAL_VARIABLES:
		case LITERAL_PROPERTIES:
		case LITERAL_SERVICE_PROPERTIES:
		case LITERAL_INITIALIZATION:
		case LITERAL_SERVICES:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		compinterface_AST = currentAST.root;
		returnAST = compinterface_AST;
		return compint;
	}
	
	protected final  ArrayList<CostoLibrary>  complibclause() throws RecognitionException, TokenStreamException {
		ArrayList<CostoLibrary> al = new ArrayList<CostoLibrary>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST complibclause_AST = null;
		CostoLibrary tempLib = null	;
		
		AST tmp4_AST = null;
		tmp4_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp4_AST);
		match(LITERAL_USES);
		
		// namelist reads a braced, comma-separated list of names and warns about duplicates. The
		// names come back in source order.
		ArrayList<String> names = namelist();
		astFactory.addASTChild(currentAST, returnAST);
		
		// Each name is trimmed, wrapped in a CostoLibrary bound to the factory, and checked with
		// check() before it is added. Libraries are therefore checked in declaration order, and a
		// failing check stops the rest.
		for (String name : names) {
			tempLib = new CostoLibrary (name.trim(), componentFactory);
			tempLib.check();
			al.add(tempLib);
		}
		
		complibclause_AST = currentAST.root;
		returnAST = complibclause_AST;
		return al;
	}
	
	protected final  void  comptypesclause() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST comptypesclause_AST = null;
		
		AST tmp5_AST = null;
		tmp5_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp5_AST);
		match(LITERAL_TYPES);
		
		decl_types();
		astFactory.addASTChild(currentAST, returnAST);
		
		comptypesclause_AST = currentAST.root;
		returnAST = comptypesclause_AST;
	}
	
	protected final  HashMap<String, Variable>  compconstantsclause() throws RecognitionException, TokenStreamException {
		HashMap<String, Variable> al = null; 
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST compconstantsclause_AST = null;
		
		AST tmp6_AST = null;
		tmp6_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp6_AST);
		match(LITERAL_CONSTANTS);
		
		// decl_constants returns a HashMap keyed by constant name, so the order of the map does
		// not follow the source. A repeated name keeps its last declaration.
		al = decl_constants();
		astFactory.addASTChild(currentAST, returnAST);
		
		compconstantsclause_AST = currentAST.root;
		returnAST = compconstantsclause_AST;
		return al;
	}
	
	protected final  HashMap<String,Variable>  compvariablesclause() throws RecognitionException, TokenStreamException {
		HashMap<String,Variable> al = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST compvariablesclause_AST = null;
		
		AST tmp7_AST = null;
		tmp7_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp7_AST);
		match(LITERAL_VARIABLES);
		
		// The component variables section goes through decl_variables_and_rename. That rule,
		// unlike the service variable rules, accepts a from origin after each group's type.
		al = decl_variables_and_rename();
		astFactory.addASTChild(currentAST, returnAST);
		
		compvariablesclause_AST = currentAST.root;
		returnAST = compvariablesclause_AST;
		return al;
	}
	
	protected final  HashMap<String,KmlPredicate>  compinvariantclause() throws RecognitionException,
			TokenStreamException {
		HashMap<String,KmlPredicate> al = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST compinvariantclause_AST = null;
		
		AST tmp8_AST = null;
		tmp8_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp8_AST);
		match(LITERAL_INVARIANT);
		
		// The invariant uses the same property syntax as PROPERTIES. Both return a map from
		// property name, explicit or generated, to predicate.
		al = properties();
		astFactory.addASTChild(currentAST, returnAST);
		
		compinvariantclause_AST = currentAST.root;
		returnAST = compinvariantclause_AST;
		return al;
	}
	
	protected final  HashMap<String,KmlPredicate>  comppropertiesclause() throws RecognitionException,
			TokenStreamException {
		HashMap<String,KmlPredicate> al = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST comppropertiesclause_AST = null;
		
		AST tmp9_AST = null;
		tmp9_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp9_AST);
		match(LITERAL_PROPERTIES);
		
		al = properties();
		astFactory.addASTChild(currentAST, returnAST);
		
		comppropertiesclause_AST = currentAST.root;
		returnAST = comppropertiesclause_AST;
		return al;
	}
	
	protected final  HashMap<String,String>  compservpropertiesclause() throws RecognitionException,
			TokenStreamException {
		HashMap<String,String> al = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST compservpropertiesclause_AST = null;
		
		AST tmp10_AST = null;
		tmp10_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp10_AST);
		match(LITERAL_SERVICE_PROPERTIES);
		
		// Service properties at component level are name COLON name pairs, stored as plain strings
		// rather than predicates.
		al = servproperties();
		astFactory.addASTChild(currentAST, returnAST);
		
		compservpropertiesclause_AST = currentAST.root;
		returnAST = compservpropertiesclause_AST;
		return al;
	}
	
	protected final  HashMap<String,KmlAssignmentExpression>  compinitializationclause() throws RecognitionException,
			TokenStreamException {
		HashMap<String,KmlAssignmentExpression> al = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST compinitializationclause_AST = null;
		
		AST tmp11_AST = null;
		tmp11_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp11_AST);
		match(LITERAL_INITIALIZATION);
		
		// init_variables returns assignments keyed by their target's raw identifier text.
		al = init_variables();
		astFactory.addASTChild(currentAST, returnAST);
		
		compinitializationclause_AST = currentAST.root;
		returnAST = compinitializationclause_AST;
		return al;
	}
	
/** This rule parses the services section and returns an arraylist of Service objects. */
	public final  ArrayList<Service>  services() throws RecognitionException, TokenStreamException {
		ArrayList<Service> servlist = new ArrayList<Service>(); 
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST services_AST = null;
		
		AST tmp12_AST = null;
		tmp12_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp12_AST);
		match(LITERAL_SERVICES);
		
		// Only token types LITERAL_query to LITERAL_required start a service, and any other token ends the loop. An empty
		// services block yields an empty list, not null.
		while (LA(1) >= LITERAL_query && LA(1) <= LITERAL_required) {
			Service b = rp_service();
			astFactory.addASTChild(currentAST, returnAST);
			// rp_service returns null when an external service file could not be read or parsed.
			// That null is added to the list as is.
			servlist.add(b);
		}
		// END_SERVICES must follow the last service. A token outside the service-start range that
		// is not END_SERVICES fails here.
		match(LITERAL_END_SERVICES);
		services_AST = currentAST.root;
		returnAST = services_AST;
		return servlist;
	}
	
	protected final  Composition  komposition() throws RecognitionException, TokenStreamException {
		Composition c = new Composition(); 
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST komposition_AST = null;
		Token  comm = null;
		AST comm_AST = null;
		HashMap<String,Link> namedLinks = null;
		Assembly assembl = null;
		
		AST tmp14_AST = null;
		tmp14_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp14_AST);
		match(LITERAL_COMPOSITION);
		// An optional comment may precede the assembly. The assembly itself must start with one of
		// the two spellings of the assembly keyword.
		switch ( LA(1)) {
		case IMP_ML_COMMENT:
		{
			comm = LT(1);
			comm_AST = astFactory.create(comm);
			astFactory.addASTChild(currentAST, comm_AST);
			match(IMP_ML_COMMENT);
			c.setComment(comm.getText());
			break;
		}
		case LITERAL_ASSEMBLY:
		case LITERAL_Assembly:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// In this composition form the assembly is mandatory and comes before any promotion part.
		assembl=assembly();
		astFactory.addASTChild(currentAST, returnAST);
		c.setAssembly(assembl);
		switch ( LA(1)) {
		case LITERAL_Promotion:
		{
			AST tmp15_AST = null;
			tmp15_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp15_AST);
			match(LITERAL_Promotion);
			// After token LITERAL_Promotion, the promotion links (LITERAL_Links) and the context mappings (LITERAL_Variables) are each
			// optional and must appear in this order. The result of context_mappings() is not
			// stored on the composition.
			switch ( LA(1)) {
			case LITERAL_Links:
			{
				AST tmp16_AST = null;
				tmp16_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp16_AST);
				match(LITERAL_Links);
				
				// Promotion links use the same new_links syntax as assembly links and are stored
				// keyed by link name.
				namedLinks=new_links();
				astFactory.addASTChild(currentAST, returnAST);
				c.setPromotionLinks(namedLinks);
				break;
			}
			case LITERAL_Variables:
			case LITERAL_END_COMPOSITION:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			switch ( LA(1)) {
			case LITERAL_Variables:
			{
				AST tmp17_AST = null;
				tmp17_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp17_AST);
				match(LITERAL_Variables);
				context_mappings();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case LITERAL_END_COMPOSITION:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			break;
		}
		case LITERAL_END_COMPOSITION:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		AST tmp18_AST = null;
		tmp18_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp18_AST);
		// The closing token LITERAL_END_COMPOSITION is required whether or not the LITERAL_Promotion branch was taken.
		match(LITERAL_END_COMPOSITION);
		komposition_AST = currentAST.root;
		returnAST = komposition_AST;
		return c;
	}
	
	public final  ArrayList<String>  providesclause() throws RecognitionException, TokenStreamException {
		ArrayList<String> al = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST providesclause_AST = null;
		
		AST tmp19_AST = null;
		tmp19_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp19_AST);
		// The provides keyword is the root, COLON is matched without adding a node, and the name
		// list becomes its child.
		match(LITERAL_provides);
		match(COLON);
		al=namelist();
		astFactory.addASTChild(currentAST, returnAST);
		providesclause_AST = currentAST.root;
		returnAST = providesclause_AST;
		return al;
	}
	
	public final  ArrayList<String>  requiresclause() throws RecognitionException, TokenStreamException {
		ArrayList<String> al = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST requiresclause_AST = null;
		
		AST tmp21_AST = null;
		tmp21_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp21_AST);
		match(LITERAL_requires);
		match(COLON);
		al=namelist();
		astFactory.addASTChild(currentAST, returnAST);
		requiresclause_AST = currentAST.root;
		returnAST = requiresclause_AST;
		return al;
	}
	
/**
 * This rule parses a list of identifiers, then inserts them in an ArrayList.
 * This list can be given to several rules e.g. components etc.
 * @return List of names in the concerned section
 */
	protected final  ArrayList<String>  namelist() throws RecognitionException, TokenStreamException {
		ArrayList<String> list = new ArrayList<String>(); 
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST namelist_AST = null;
		Token w = null;
		 String s1 =""; 
		String s2 ="";
		
		// The opening BLOCK_START token is kept in w only for its line and column in the duplicate
		// warning. The node created from it is not attached, so the brace stays out of the tree.
		w = LT(1);
		astFactory.create(w);
		match(BLOCK_START);
		s1=name();
		astFactory.addASTChild(currentAST, returnAST);
		list.add(s1);
		// A single name with no commas is accepted. Each further name needs a preceding COMMA, and
		// the COMMA tokens add no nodes.
		while (LA(1) == COMMA) {
			match(COMMA);
			s2=name();
			astFactory.addASTChild(currentAST, returnAST);
			list.add(s2);
		}
		match(BLOCK_END);
		
		/* TEST AJOUT DETECTION DE DOUBLONS*/
		// utilisation d'un set : il garde un et un seul exemplaire de chaque element
		if  ( new HashSet<String>(list).size() != list.size() )
	     {
			// un doublon est détecté
	    	 componentFactory.getLogger().log(" Duplicate name in", currentComponent, "RESOLUTION WARNING", w.getLine(), w.getColumn(), componentFactory.getCurrentFile());
	     }
		/* FIN TEST DUPLICATAS */
		
		namelist_AST = currentAST.root;
		// The list is returned with duplicates still in it, because the check above only logs a
		// warning. For example, {a, b, a} yields [a, b, a] and one warning placed at the opening
		// brace.
		returnAST = namelist_AST;
		return list;
	}
	
	protected final  void  decl_types() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST decl_types_AST = null;
		
		// At least one a_type is required. Each call registers its type on currentComponent before
		// the next one is read, so a later declaration can use an earlier name.
		a_type();
		astFactory.addASTChild(currentAST, returnAST);
		// Two-token lookahead tells a separator followed by another type (token WORD next) apart from
		// an optional trailing separator. Relaxing the LA(2) test would make a trailing separator
		// start a new a_type() call, which would then fail.
		while (LA(1) == SEMICOLON && LA(2) == WORD) {
			match(SEMICOLON);
			a_type();
			astFactory.addASTChild(currentAST, returnAST);
		}
		// optional trailing separator
		switch ( LA(1)) {
		case SEMICOLON:
		{
			match(SEMICOLON);
			break;
		}
		// These are the tokens that may follow TYPES in component(). Only they can end the list
		// when no trailing separator is present.
		case LITERAL_CONSTANTS:
		case LITERAL_VARIABLES:
		case LITERAL_PROPERTIES:
		case LITERAL_SERVICE_PROPERTIES:
		case LITERAL_INITIALIZATION:
		case LITERAL_SERVICES:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		decl_types_AST = currentAST.root;
		returnAST = decl_types_AST;
	}
	
	protected final  HashMap<String, Variable>  decl_constants() throws RecognitionException, TokenStreamException {
		// This rule serves the component CONSTANTS section, service Constants clauses and
		// lib_constants. That is why the follow list below mixes component, service and
		// end-of-input tokens.
		HashMap<String, Variable> var = new HashMap<String, Variable>(); 
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST decl_constants_AST = null;
		Variable v1=null; Variable v2=null;
		
		// decl_aconstant returns a fully built Variable, and its name is used as the map key.
		v1=decl_aconstant();
		astFactory.addASTChild(currentAST, returnAST);
		var.put(v1.getName(),v1);
		// LA(2) must be WORD or LITERAL_obs for the separator to start another constant. Otherwise the
		// separator is treated as trailing. Constants go into a HashMap by name, so a repeated
		// name silently replaces the earlier entry.
		while (LA(1) == SEMICOLON && (LA(2) == WORD || LA(2) == LITERAL_obs)) {
			match(SEMICOLON);
			v2=decl_aconstant();
			astFactory.addASTChild(currentAST, returnAST);
			var.put(v2.getName(),v2);
		}
		// optional trailing separator
		switch ( LA(1)) {
		// Each of the three callers can be followed by a different keyword. EOF covers a constants
		// block that ends the input, as a library constants file may.
		case EOF:
		case LITERAL_VARIABLES:
		case LITERAL_PROPERTIES:
		case LITERAL_SERVICE_PROPERTIES:
		case LITERAL_INITIALIZATION:
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_SERVICES:
		case LITERAL_Post:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		case SEMICOLON:
		{
			match(SEMICOLON);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		decl_constants_AST = currentAST.root;
		returnAST = decl_constants_AST;
		return var;
	}

	/**
	 * Reads one or more groups separated by token SEMICOLON, each optionally led by token LITERAL_obs, and
	 * returns all their variables keyed by name.
	 */
	protected final HashMap<String, Variable> decl_variables_and_rename () throws RecognitionException, TokenStreamException {
		// A plain HashMap, so the merged variables do not keep declaration order. decl_variables,
		// by contrast, uses a LinkedHashMap.
		HashMap<String, Variable> var = new HashMap<String, Variable>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST decl_variables_and_rename_AST = null;
		HashMap<String, Variable> v = null;
		HashMap<String, Variable> vv = null;
		boolean obs = false;
		
		{
		switch ( LA(1)) {
		case WORD:
		{
			break;
		}
		case LITERAL_obs:
		{
			AST tmp32_AST = null;
			tmp32_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp32_AST);
			match(LITERAL_obs);
			obs = true;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		v=decl_variables_untype_or_rename();
		astFactory.addASTChild(currentAST, returnAST);
		// Each variable of the group gets the same observability, so obs before a group marks
		// every name in it, for example obs a, b : T marks both a and b.
		for (Variable tv : v.values()) {
				tv.setObservable(obs);
			}
		// putAll lets a later group replace an earlier variable of the same name.
		var.putAll(v);
		{
		_loop21:
		do {
			// Here a SEMICOLON starts another group unconditionally, with no LA(2) test. Unlike
			// decl_types and decl_constants, a trailing separator after the last group is
			// therefore rejected by the switch that follows.
			if ((LA(1)==SEMICOLON)) {
				match(SEMICOLON);
				// The flag is reset at every separator, so token LITERAL_obs marks only the group that
				// directly follows it. For example, "LITERAL_obs a SEMICOLON b" makes a observable and b not.
				obs = false;
				{
				switch ( LA(1)) {
				case WORD:
				{
					break;
				}
				case LITERAL_obs:
				{
					AST tmp34_AST = null;
					tmp34_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp34_AST);
					match(LITERAL_obs);
					obs = true;
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				vv=decl_variables_untype_or_rename();
				astFactory.addASTChild(currentAST, returnAST);
				for (Variable tv : vv.values()) {
						tv.setObservable(obs);
					}
				var.putAll(vv);
			}
			else {
				break _loop21;
			}
			
		} while (true);
		}
		decl_variables_and_rename_AST = (AST)currentAST.root;
		returnAST = decl_variables_and_rename_AST;
		return var;
	}
	
	protected final HashMap<String, KmlPredicate>  properties() throws RecognitionException, TokenStreamException {
		// Each property() call returns a one-entry map, keyed by its AT name or by a generated
		// anonymous name. The entries are merged here in source order.
		HashMap<String, KmlPredicate> prop = new HashMap<String, KmlPredicate>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST properties_AST = null;
		HashMap<String, KmlPredicate> first;
		HashMap<String, KmlPredicate> next;
		
		// At least one property is required, with further ones separated by token COMMA. Later
		// properties replace earlier ones that have the same key.
		first = property();
		astFactory.addASTChild(currentAST, returnAST);
		prop.putAll(first);
		{
		_loop13:
		do {
			if ((LA(1)==COMMA)) {
				match(COMMA);
				next = property();
				astFactory.addASTChild(currentAST, returnAST);
				prop.putAll(next);
			}
			else {
				break _loop13;
			}
			
		} while (true);
		}
		properties_AST = (AST)currentAST.root;
		
		returnAST = properties_AST;
		return prop;
	}
	
	
	protected final HashMap<String, String>  servproperties() throws RecognitionException, TokenStreamException {
		HashMap<String, String> sprops = new HashMap<String, String>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST servproperties_AST = null;
		Token  name = null;
		AST name_AST = null;
		Token  pred = null;
		AST pred_AST = null;
		Token  name2 = null;
		AST name2_AST = null;
		Token  pred2 = null;
		AST pred2_AST = null;
		
		// Form: WORD COLON WORD, repeated after COMMA separators. Unlike namelist, the colons and
		// commas are kept as tree nodes.
		name = LT(1);
		name_AST = astFactory.create(name);
		astFactory.addASTChild(currentAST, name_AST);
		match(WORD);
		{
		AST tmp24_AST = null;
		tmp24_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp24_AST);
		match(COLON);
		}
		pred = LT(1);
		pred_AST = astFactory.create(pred);
		astFactory.addASTChild(currentAST, pred_AST);
		match(WORD);
		// Both the key and the value are token WORD texts. A repeated key keeps the last value, and
		// at least one pair is required.
		sprops.put(name.getText(),pred.getText());
		{
		_loop15:
		do {
			if ((LA(1)==COMMA)) {
				{
				AST tmp25_AST = null;
				tmp25_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp25_AST);
				match(COMMA);
				}
				name2 = LT(1);
				name2_AST = astFactory.create(name2);
				astFactory.addASTChild(currentAST, name2_AST);
				match(WORD);
				{
				AST tmp26_AST = null;
				tmp26_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp26_AST);
				match(COLON);
				}
				pred2 = LT(1);
				pred2_AST = astFactory.create(pred2);
				astFactory.addASTChild(currentAST, pred2_AST);
				match(WORD);
				sprops.put(name2.getText(),pred2.getText());
			}
			else {
				break _loop15;
			}
			
		} while (true);
		}
		servproperties_AST = (AST)currentAST.root;
		
		returnAST = servproperties_AST;
		return sprops;
	}
	
	
	protected final HashMap<String, KmlAssignmentExpression>  init_variables() throws RecognitionException, TokenStreamException {
		HashMap<String, KmlAssignmentExpression> var = new HashMap<String, KmlAssignmentExpression>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST init_variables_AST = null;
		KmlExpression ex = null;
		KmlExpression id = null;
		
		// The target is an identifier, possibly dotted, so the map key is its full raw text, such
		// as a.b.
		id=identPrimary();
		astFactory.addASTChild(currentAST, returnAST);
		{
		AST tmp48_AST = null;
		tmp48_AST = astFactory.create(LT(1));
		// makeASTRoot puts the token AFFECTE node over everything built so far. A second assignment
		// therefore nests the first assignment's tree under its own token AFFECTE node instead of
		// making a sibling.
		astFactory.makeASTRoot(currentAST, tmp48_AST);
		match(AFFECTE);
		}
		ex=expression();
		astFactory.addASTChild(currentAST, returnAST);
		// Keyed by target text, so assigning the same variable twice keeps only the later
		// assignment.
		var.put(id.getRawValue(), new KmlAssignmentExpression(id, ex));
		{
		_loop29:
		do {
			// Requiring token WORD after token SEMICOLON lets a trailing token SEMICOLON end the list. That token
			// is consumed by the switch below, so it is not read as the start of another
			// assignment.
			if ((LA(1)==SEMICOLON) && (LA(2)==WORD)) {
				match(SEMICOLON);
				id=identPrimary();
				astFactory.addASTChild(currentAST, returnAST);
				{
				AST tmp49_AST = null;
				tmp49_AST = astFactory.create(LT(1));
				astFactory.makeASTRoot(currentAST, tmp49_AST);
				match(AFFECTE);
				}
				ex=expression();
				astFactory.addASTChild(currentAST, returnAST);
				var.put(id.getRawValue(), new KmlAssignmentExpression(id, ex));
			}
			else {
				break _loop29;
			}
			
		} while (true);
		}
		{
		// After an optional trailing SEMICOLON the next token must be End, SERVICES, Post or
		// Behavior, the keywords that follow an initialization in a service or in a component.
		switch ( LA(1)) {
		case SEMICOLON:
		{
			match(SEMICOLON);
			break;
		}
		case LITERAL_End:
		case LITERAL_SERVICES:
		case LITERAL_Post:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		init_variables_AST = (AST)currentAST.root;
		returnAST = init_variables_AST;
		return var;
	}
	
	protected final Composition  composition() throws RecognitionException, TokenStreamException {
		Composition c = new Composition();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST composition_AST = null;
		Token  comm = null;
		AST comm_AST = null;
		HashMap complist = null;
		ArrayList<Link> llist = null;
		// Without token IMP_ML_COMMENT the comment is the empty string, not null.
		String com = "";
		
		{
		AST tmp54_AST = null;
		tmp54_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp54_AST);
		match(LITERAL_COMPOSITION);
		}
		{
		switch ( LA(1)) {
		case BLOCK_START:
		{
			break;
		}
		case IMP_ML_COMMENT:
		{
			comm = LT(1);
			comm_AST = astFactory.create(comm);
			astFactory.addASTChild(currentAST, comm_AST);
			match(IMP_ML_COMMENT);
			com = comm.getText();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		// component_list maps occurrence names to Components. A later occurrence with the same
		// name replaces the earlier one, because the maps are merged with putAll.
		complist=component_list();
		astFactory.addASTChild(currentAST, returnAST);
		// Token COMMA is required between the component list and the link list.
		match(COMMA);
		llist=linklist();
		astFactory.addASTChild(currentAST, returnAST);
		
		// setComment receives the empty string, not null, when no comment was given.
		c.setComment(com);
		c.setComponents(complist);
		c.setLinks(llist);
		
		composition_AST = (AST)currentAST.root;
		returnAST = composition_AST;
		return c;
	}
	
	protected final HashMap  component_list() throws RecognitionException, TokenStreamException {
		HashMap map = new HashMap();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST component_list_AST = null;
		HashMap tmp = null;
		
		// Tokens BLOCK_START and BLOCK_END are matched without creating nodes, so the braces do not appear in the
		// tree. The list may be empty.
		match(BLOCK_START);
		{
		_loop33:
		do {
			// A WORD starts each occurrence. Each componentoccurrence call returns a map of at
			// most one entry, and an occurrence whose component could not be found contributes
			// nothing.
			if ((LA(1)==WORD)) {
				tmp=componentoccurrence();
				astFactory.addASTChild(currentAST, returnAST);
				map.putAll(tmp);
			}
			else {
				break _loop33;
			}
			
		} while (true);
		}
		match(BLOCK_END);
		component_list_AST = (AST)currentAST.root;
		returnAST = component_list_AST;
		return map;
	}
	
	
	protected final ArrayList<Link>  linklist() throws RecognitionException, TokenStreamException {
		ArrayList<Link> list = new ArrayList<Link>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST linklist_AST = null;
		Link l = null;
		
		match(BLOCK_START);
		{
		_loop36:
		do {
			// Every link in the list must start with token PAR_START. Any other token ends the loop and
			// must then be token BLOCK_END.
			if ((LA(1)==PAR_START)) {
				// toplevellink builds one Link with its sublinks already attached, and links keep
				// their source order in the list.
				l=toplevellink();
				astFactory.addASTChild(currentAST, returnAST);
				list.add(l);
			}
			else {
				break _loop36;
			}
			
		} while (true);
		}
		match(BLOCK_END);
		linklist_AST = (AST)currentAST.root;
		returnAST = linklist_AST;
		return list;
	}
	
	
	public final Assembly  assembly() throws RecognitionException, TokenStreamException {
		Assembly assembl = new Assembly();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST assembly_AST = null;
		Token  a = null;
		AST a_AST = null;
		Token  b = null;
		AST b_AST = null;
		Token  name = null;
		AST name_AST = null;
		ArrayList<ComponentVariable> lst1;
		ArrayList<AssemblyVariable> lst2;
		HashMap<String,Link> lst3;
		
		// Either token LITERAL_ASSEMBLY or LITERAL_Assembly opens an assembly. The assembly's line and column come from
		// whichever one appears.
		switch ( LA(1)) {
		case LITERAL_ASSEMBLY:
		{
			a = LT(1);
			a_AST = astFactory.create(a);
			astFactory.addASTChild(currentAST, a_AST);
			match(LITERAL_ASSEMBLY);
			assembl.setLine(a.getLine()); assembl.setColumn(a.getColumn());
			break;
		}
		case LITERAL_Assembly:
		{
			b = LT(1);
			b_AST = astFactory.create(b);
			astFactory.addASTChild(currentAST, b_AST);
			match(LITERAL_Assembly);
			assembl.setLine(b.getLine()); assembl.setColumn(b.getColumn());
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		{
		// The assembly name is optional. When it is absent the next token must be Components, and
		// setName is not called.
		switch ( LA(1)) {
		case WORD:
		{
			name = LT(1);
			name_AST = astFactory.create(name);
			astFactory.addASTChild(currentAST, name_AST);
			match(WORD);
			assembl.setName(name.getText());
			break;
		}
		case LITERAL_Components:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		 
		// The assembly gets the factory field exactly as held by this parser, before its component
		// variables are set.
		assembl.setContext(componentFactory); 
		
		{
		AST tmp66_AST = null;
		tmp66_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp66_AST);
		// The Components section is mandatory and needs at least one pair of WORD COLON WORD.
		match(LITERAL_Components);
		}
		lst1=component_variables();
		astFactory.addASTChild(currentAST, returnAST);
		
		assembl.setNamedComponents(lst1); 
		
		{
		// Token LITERAL_Assemblies sections are optional. When absent, setAssemblies is not called, and likewise
		// setLinks below when token LITERAL_Links is absent.
		switch ( LA(1)) {
		case LITERAL_Links:
		case LITERAL_End:
		{
			break;
		}
		case LITERAL_Assemblies:
		{
			{
			AST tmp68_AST = null;
			tmp68_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp68_AST);
			match(LITERAL_Assemblies);
			}
			lst2=assembly_variables();
			astFactory.addASTChild(currentAST, returnAST);
			
			assembl.setAssemblies(lst2); 
			
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		switch ( LA(1)) {
		case LITERAL_Links:
		{
			{
			AST tmp70_AST = null;
			tmp70_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp70_AST);
			match(LITERAL_Links);
			}
			lst3=new_links();
			astFactory.addASTChild(currentAST, returnAST);
			
			assembl.setLinks(lst3); 
			
			break;
		}
		case LITERAL_End:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		AST tmp72_AST = null;
		tmp72_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp72_AST);
		// End closes the assembly. komposition then expects Promotion or END_COMPOSITION.
		match(LITERAL_End);
		}
		assembly_AST = (AST)currentAST.root;
		returnAST = assembly_AST;
		return assembl;
	}
	
	protected final HashMap<String,Link>  new_links() throws RecognitionException, TokenStreamException {
		HashMap<String,Link> links = new HashMap<String,Link>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST new_links_AST = null;
		Token  linkname = null;
		AST linkname_AST = null;
		Token  t = null;
		AST t_AST = null;
		ServiceIdentifier first = null;
		ServiceIdentifier second = null;
		Link ln = null;
		ArrayList<String> subl = null;
		HashMap<String, String> message_map = null;
		
		{
		// Accepts zero links. Each link starts with token AT, so an assembly with the token LITERAL_Links
		// section but no links yields an empty map.
		_loop88:
		do {
			if ((LA(1)==AT)) {
				{
				AST tmp75_AST = null;
				tmp75_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp75_AST);
				match(AT);
				}
				// The link name must follow the AT token directly, and its text later becomes the
				// key in the returned map.
				linkname = LT(1);
				linkname_AST = astFactory.create(linkname);
				astFactory.addASTChild(currentAST, linkname_AST);
				match(WORD);
				// The link's position is taken from its name token, not from token AT.
				ln = new Link(linkname.getText(), linkname.getLine(), linkname.getColumn());
				{
				AST tmp76_AST = null;
				tmp76_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp76_AST);
				match(COLON);
				}
				{
				// An optional LINKTYPE token before the endpoints is stored as its raw text. The
				// endpoints themselves begin with WORD or SELF.
				switch ( LA(1)) {
				case WORD:
				case LITERAL_SELF:
				{
					break;
				}
				case LINKTYPE:
				{
					t = LT(1);
					t_AST = astFactory.create(t);
					astFactory.addASTChild(currentAST, t_AST);
					match(LINKTYPE);
					ln.setLinktype(t.getText());
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				// Two service identifiers follow with no separator between them. Each is either a
				// dotted identifier or SELF PERIOD name.
				first=service_identifier();
				astFactory.addASTChild(currentAST, returnAST);
				second=service_identifier();
				astFactory.addASTChild(currentAST, returnAST);
				ln.setFirst(first); ln.setSecond(second);
				{
				// Context mapping, message mapping and sublinks are each optional and must appear
				// in that order. Each switch lists the tokens that can end the link or start a
				// later part.
				switch ( LA(1)) {
				case AT:
				case LITERAL_Variables:
				case LITERAL_END_COMPOSITION:
				case LITERAL_End:
				case LITERAL_message:
				case LITERAL_sublinks:
				{
					break;
				}
				case LITERAL_context:
				{
					{
					AST tmp78_AST = null;
					tmp78_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp78_AST);
					match(LITERAL_context);
					}
					{
					AST tmp79_AST = null;
					tmp79_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp79_AST);
					match(LITERAL_mapping);
					}
					HashMap<String, ContextMapping> cxmap=context_mappings();
					astFactory.addASTChild(currentAST, returnAST);
					ln.setContextMapping(cxmap);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				{
				switch ( LA(1)) {
				case AT:
				case LITERAL_Variables:
				case LITERAL_END_COMPOSITION:
				case LITERAL_End:
				case LITERAL_sublinks:
				{
					break;
				}
				case LITERAL_message:
				{
					AST tmp80_AST = null;
					tmp80_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp80_AST);
					match(LITERAL_message);
					{
					AST tmp81_AST = null;
					tmp81_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp81_AST);
					match(LITERAL_mapping);
					}
					message_map=message_mappings();
					astFactory.addASTChild(currentAST, returnAST);
					ln.setMessageMapping(message_map);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				{
				switch ( LA(1)) {
				case AT:
				case LITERAL_Variables:
				case LITERAL_END_COMPOSITION:
				case LITERAL_End:
				{
					break;
				}
				case LITERAL_sublinks:
				{
					{
					AST tmp82_AST = null;
					tmp82_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp82_AST);
					match(LITERAL_sublinks);
					}
					{
					AST tmp83_AST = null;
					tmp83_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp83_AST);
					match(COLON);
					}
					subl=namelist();
					astFactory.addASTChild(currentAST, returnAST);
					ln.setSublinksNames(subl);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				// Links are keyed by name, so a repeated link name keeps only its last definition.
				links.put(linkname.getText(), ln);
			}
			else {
				break _loop88;
			}
			
		} while (true);
		}
		new_links_AST = (AST)currentAST.root;
		returnAST = new_links_AST;
		return links;
	}
	
	
	protected final HashMap<String, ContextMapping>  context_mappings() throws RecognitionException, TokenStreamException {
		HashMap<String, ContextMapping> map = new HashMap<String, ContextMapping>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST context_mappings_AST = null;
		ContextMapping cxm = null;
		
		cxm=context_mapping();
		astFactory.addASTChild(currentAST, returnAST);
		// The key is the raw text of the mapped identifier, dotted form included, so a repeated
		// identifier keeps its last mapping.
		map.put(cxm.getVirtualVariable().getRawValue(),cxm);
		{
		_loop100:
		do {
			if ((LA(1)==COMMA)) {
				{
				AST tmp87_AST = null;
				tmp87_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp87_AST);
				match(COMMA);
				}
				cxm=context_mapping();
				astFactory.addASTChild(currentAST, returnAST);
				map.put(cxm.getVirtualVariable().getRawValue(),cxm);
			}
			else {
				break _loop100;
			}
			
		} while (true);
		}
		context_mappings_AST = (AST)currentAST.root;
		returnAST = context_mappings_AST;
		return map;
	}
	
	protected final ArrayList<ComponentVariable>  component_variables() throws RecognitionException, TokenStreamException {
		ArrayList<ComponentVariable> components = new ArrayList<ComponentVariable>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST component_variables_AST = null;
		Token  g = null;
		AST g_AST = null;
		Token  h = null;
		AST h_AST = null;
		Token  g2 = null;
		AST g2_AST = null;
		Token  h2 = null;
		AST h2_AST = null;
		ComponentVariable cv = null;
		
		// The first pair is mandatory. Its two WORD texts are passed to ComponentVariable in
		// source order, together with the first token's position.
		g = LT(1);
		g_AST = astFactory.create(g);
		astFactory.addASTChild(currentAST, g_AST);
		match(WORD);
		match(COLON);
		h = LT(1);
		h_AST = astFactory.create(h);
		astFactory.addASTChild(currentAST, h_AST);
		match(WORD);
		
		// The position of each variable is taken from its first token. Token COLON between the two
		// tokens is matched but adds no node to the tree.
		cv = new ComponentVariable(g.getText(), h.getText(), g.getLine(), g.getColumn());
		components.add(cv);
		
		{
		_loop141:
		do {
			// Token WORD after token SEMICOLON starts another pair. Any other token leaves token SEMICOLON to the
			// switch below as an optional trailing separator.
			if ((LA(1)==SEMICOLON) && (LA(2)==WORD)) {
				{
				AST tmp113_AST = null;
				tmp113_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp113_AST);
				match(SEMICOLON);
				}
				g2 = LT(1);
				g2_AST = astFactory.create(g2);
				astFactory.addASTChild(currentAST, g2_AST);
				match(WORD);
				match(COLON);
				h2 = LT(1);
				h2_AST = astFactory.create(h2);
				astFactory.addASTChild(currentAST, h2_AST);
				match(WORD);
				
				cv = new ComponentVariable(g2.getText(), h2.getText(), g2.getLine(), g2.getColumn());
				components.add(cv);
				
			}
			else {
				break _loop141;
			}
			
		} while (true);
		}
		{
		// A trailing separator may be followed by Links, Assemblies or End, the parts that can
		// come after Components in assembly().
		switch ( LA(1)) {
		case LITERAL_Links:
		case LITERAL_Assemblies:
		case LITERAL_End:
		{
			break;
		}
		case SEMICOLON:
		{
			{
			AST tmp115_AST = null;
			tmp115_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp115_AST);
			match(SEMICOLON);
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		component_variables_AST = (AST)currentAST.root;
		returnAST = component_variables_AST;
		return components;
	}
	
	protected final ArrayList<AssemblyVariable>  assembly_variables() throws RecognitionException, TokenStreamException {
		ArrayList<AssemblyVariable> components = new ArrayList<AssemblyVariable>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST assembly_variables_AST = null;
		Token  g = null;
		AST g_AST = null;
		Token  h = null;
		AST h_AST = null;
		Token  g2 = null;
		AST g2_AST = null;
		Token  h2 = null;
		AST h2_AST = null;
		AssemblyVariable cv = null;
		
		g = LT(1);
		g_AST = astFactory.create(g);
		astFactory.addASTChild(currentAST, g_AST);
		match(WORD);
		match(COLON);
		h = LT(1);
		h_AST = astFactory.create(h);
		astFactory.addASTChild(currentAST, h_AST);
		match(WORD);
		
		// Built the same way as a ComponentVariable: both WORD texts in order, positioned at the
		// first token.
		cv = new AssemblyVariable(g.getText(), h.getText(), g.getLine(), g.getColumn());
		components.add(cv);
		
		{
		_loop143:
		do {
			// Same lookahead rule as in component_variables. Here the trailing token SEMICOLON may only
			// be followed by token LITERAL_Links or LITERAL_End, since token LITERAL_Assemblies has already been consumed.
			if ((LA(1)==SEMICOLON) && (LA(2)==WORD)) {
				{
				AST tmp119_AST = null;
				tmp119_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp119_AST);
				match(SEMICOLON);
				}
				g2 = LT(1);
				g2_AST = astFactory.create(g2);
				astFactory.addASTChild(currentAST, g2_AST);
				match(WORD);
				match(COLON);
				h2 = LT(1);
				h2_AST = astFactory.create(h2);
				astFactory.addASTChild(currentAST, h2_AST);
				match(WORD);
				
				cv = new AssemblyVariable(g2.getText(), h2.getText(), g2.getLine(), g2.getColumn());
				components.add(cv);
				
			}
			else {
				break _loop143;
			}
			
		} while (true);
		}
		{
		// Only Links or End may follow, matching what assembly() accepts after its Assemblies
		// section.
		switch ( LA(1)) {
		case LITERAL_Links:
		case LITERAL_End:
		{
			break;
		}
		case SEMICOLON:
		{
			{
			AST tmp121_AST = null;
			tmp121_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp121_AST);
			match(SEMICOLON);
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		assembly_variables_AST = (AST)currentAST.root;
		returnAST = assembly_variables_AST;
		return components;
	}
	
	
	protected final ServiceIdentifier  service_identifier() throws RecognitionException, TokenStreamException {
		ServiceIdentifier si = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST service_identifier_AST = null;
		Token  m = null;
		AST m_AST = null;
		KmlIdentifier id = null;
		
		switch ( LA(1)) {
		case WORD:
		{
			// ServiceIdentifier receives the whole KmlIdentifier, so a dotted form such as
			// comp.serv keeps its full text and the position of its first token.
			id=identPrimary();
			astFactory.addASTChild(currentAST, returnAST);
			si = new ServiceIdentifier(id);
			break;
		}
		case LITERAL_SELF:
		{
			{
			AST tmp122_AST = null;
			tmp122_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp122_AST);
			match(LITERAL_SELF);
			}
			{
			AST tmp123_AST = null;
			tmp123_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp123_AST);
			match(PERIOD);
			}
			m = LT(1);
			m_AST = astFactory.create(m);
			astFactory.addASTChild(currentAST, m_AST);
			match(WORD);
			// Token LITERAL_SELF forms always get the fixed type part "SELF", and take their position from
			// the name token after token PERIOD.
			si = new ServiceIdentifier(m.getText(),"SELF",m.getLine(),m.getColumn());
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		service_identifier_AST = (AST)currentAST.root;
		returnAST = service_identifier_AST;
		return si;
	}

	protected final HashMap<String, String> message_mappings()
		throws RecognitionException, TokenStreamException
	{
		HashMap<String, String> map = new HashMap<String, String>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST message_mappings_AST = (AST) null;
		Token m = (Token) null;
		AST m_AST = null;
		Token p = (Token) null;
		AST p_AST = null;

		// Each pass reads "m 102 p" with an optional trailing COMMA. A repeated key keeps the last
		// value, and an empty list yields an empty map.
		while (LA(1) == WORD) {
			m = LT(1);
			m_AST = astFactory.create(m);
			astFactory.addASTChild(currentAST, m_AST);
			match(WORD);

			AST tmp35_AST = null;
			tmp35_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp35_AST);
			match(102);
			p = LT(1);
			p_AST = astFactory.create(p);
			astFactory.addASTChild(currentAST, p_AST);
			match(WORD);
			// After a mapping, only these tokens or the separator COMMA may follow; anything else is
			// a syntax error.
			switch (LA(1)) {
				case WORD :
				case AT :
				case LITERAL_Variables :
				case LITERAL_END_COMPOSITION :
				case LITERAL_End :
				case LITERAL_sublinks :
					{
						break;
					}
				case COMMA :
					{
						AST tmp37_AST = null;
						tmp37_AST = astFactory.create(LT(1));
						astFactory.addASTChild(currentAST, tmp37_AST);
						match(COMMA);
						break;
					}
				default :
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
			}
			// The pair is stored only after its follow token has been checked, so a rejected token
			// leaves it out before the exception propagates.
			map.put(m.getText(), p.getText());
		}
		message_mappings_AST = (AST) currentAST.root;
		returnAST = message_mappings_AST;
		return map;
	}

	protected final ContextMapping context_mapping()
		throws RecognitionException, TokenStreamException
	{
		ContextMapping cxm= null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST context_mapping_AST = (AST) null;
		KmlIdentifier kid= null;
		KmlExpression value = null;
		
		// Form: identifier, a token of type 102, then a conditional expression. The two parsed
		// parts become the ContextMapping's fields.
		kid= identPrimary();
		astFactory.addASTChild(currentAST, returnAST);

		AST tmp38_AST = null;
		tmp38_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp38_AST);
		match(102);
		value= conditionalExpression();
		astFactory.addASTChild(currentAST, returnAST);
		cxm= new ContextMapping(kid, value);
		context_mapping_AST = (AST) currentAST.root;
		returnAST = context_mapping_AST;
		return cxm;
	}

	protected final KmlIdentifier identPrimary()
		throws RecognitionException, TokenStreamException
	{
		KmlIdentifier expr = new KmlIdentifier();
		
	    returnAST = null;
	    ASTPair currentAST = new ASTPair();
	    AST identPrimary_AST = (AST) null;
	    Token i = (Token) null;
	    AST i_AST = null;
	    Token n = (Token) null;
	    AST n_AST = null;

      String s = "";
      i = LT(1);
      i_AST = astFactory.create(i);
      astFactory.addASTChild(currentAST, i_AST);
      match(WORD);
      s= i.getText();
      // Consume ".name" pairs only when token PERIOD is followed by token WORD. A PERIOD with anything else
      // after it is left for the caller. "a", "b", "c" give the raw value "a.b.c", positioned at
      // the first token.
      while(LA(1) == PERIOD && LA(2) == WORD) {

        AST tmp39_AST= null;
        tmp39_AST = astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, tmp39_AST);
        match(PERIOD);
        n = LT(1);
        n_AST = astFactory.create(n);
        astFactory.addASTChild(currentAST, n_AST);
        match(WORD);
        s += "." + n.getText();
      }
      // Line and column come from the first WORD, so diagnostics point at the start of a dotted
      // name rather than its last part.
      expr.setRawValue(s);
      expr.setColumn(i.getColumn());
      expr.setLine(i.getLine());
      identPrimary_AST= (AST) currentAST.root;
      returnAST= identPrimary_AST;
      return expr;
	}

	protected final KmlExpression conditionalExpression()
		throws RecognitionException, TokenStreamException
	{
		KmlExpression exp= null;

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST conditionalExpression_AST = (AST) null;

		// The first token picks the alternative. Only LITERAL_forall, LITERAL_exists and LITERAL_Unchanged lead to the predicate
		// rules; the rest start a logicalImpliesExpression.
		switch (LA(1)) {
			case NUMBER :
			case WORD :
			case PAR_START :
			case EXCLAM_MARK :
			case PLUS :
			case MINUS :
			case LNOT :
			case CHAR_LITERAL :
			case STRING_LITERAL :
			case LITERAL_true :
			case LITERAL_false :
			case LITERAL_not :
			case LITERAL_newArray :
				{
					exp= logicalImpliesExpression();
					astFactory.addASTChild(currentAST, returnAST);
					conditionalExpression_AST = (AST) currentAST.root;
					break;
				}
			case LITERAL_forall :
				{
					exp= forallpredicate();
					astFactory.addASTChild(currentAST, returnAST);
					conditionalExpression_AST = (AST) currentAST.root;
					break;
				}
			case LITERAL_exists :
				{
					exp= existspredicate();
					astFactory.addASTChild(currentAST, returnAST);
					conditionalExpression_AST = (AST) currentAST.root;
					break;
				}
			case LITERAL_Unchanged :
				{
					exp= unchangedpredicate();
					astFactory.addASTChild(currentAST, returnAST);
					conditionalExpression_AST = (AST) currentAST.root;
					break;
				}
			default :
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
		}
		returnAST = conditionalExpression_AST;
		return exp;
	}

	protected final HashMap componentoccurrence()
		throws RecognitionException, TokenStreamException
	{
		HashMap map= new HashMap();

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST componentoccurrence_AST = (AST) null;
		Token g = (Token) null;
		AST g_AST = null;
		Token f = (Token) null;
		AST f_AST = null;
		// Holds the explicit occurrence name when one is given. The unnamed form falls back to the
		// type name below.
		String tempoccurrencename= null;
		String line= "";

		// Two tokens of lookahead separate the named form, an identifier followed by token COLON,
		// from a bare type name followed by token WORD or BLOCK_END.
		if (LA(1) == WORD && LA(2) == COLON) {
			g = LT(1);
			g_AST = astFactory.create(g);
			astFactory.addASTChild(currentAST, g_AST);
			match(WORD);
			match(COLON);
			tempoccurrencename= g.getText();
			// line accumulates the text of the COMPONENT_OCCURRENCE node: the name with a colon
			// here, then the type name once the lookup has run.
			line += (tempoccurrencename + " : ");
		} else if (LA(1) == WORD && (LA(2) == WORD || LA(2) == BLOCK_END)) {
		} else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		// Both forms end with the type name as a WORD, and it is consumed here.
		f = LT(1);
		f_AST = astFactory.create(f);
		astFactory.addASTChild(currentAST, f_AST);
		match(WORD);

		Component c= null;
    // The factory's current file is saved before the lookup and written back afterwards, so the
    // factory names this file again for the diagnostics that follow.
    String currentFile= componentFactory != null ? componentFactory.getCurrentFile() : null;
    try {
      if (componentFactory != null) {
        c = componentFactory.getComponent(f.getText());
        line += f.getText();
        // An unnamed occurrence is keyed by its type name, and a warning is logged at the type
        // token's position.
        if (tempoccurrencename == null) {
          tempoccurrencename= f.getText();
          componentFactory.getLogger().log("PLEASE Name the occurrences of components in a composition. Defaulting to typename: "+tempoccurrencename, this.currentComponent, "COMPOSITION WARNING", f.getLine(), f.getColumn(), currentFile);
        }
      } else {
        // Without a factory, the component is read from the directory given by the
        // costo.absspecdir system property, from a file named after the type with a .cmp suffix,
        // and parsed by a fresh parser.
        System.err.println("THIS USE OF THE PARSER IS DEPRECATED : PLEASE USE A costo.graph.ComponentFactory");
        String path = System.getProperty("costo.absspecdir");
        FileReader file = new FileReader(path+f.getText()+".cmp");
        AnalyserLex lexer = new AnalyserLex(file);
        AnalyserSyn parser = new AnalyserSyn(lexer);
        c = parser.component();
        line += f.getText();
      }
		} catch (FileNotFoundException fe) {
			// Only a missing file is caught. A syntax error inside the nested component propagates
			// to this parser's caller.
			System.err.println (f.getText()+":"+fe);
		}
		// When the lookup produced nothing, c stays null and the returned map is empty, so
		// component_list has no entry to merge for this occurrence.
		if (c != null) {
			map.put(tempoccurrencename, c);
		}
		tempoccurrencename= null;
      if (componentFactory != null) {
        componentFactory.setCurrentFile(currentFile);
      }
		componentoccurrence_AST = (AST) currentAST.root;
		// Wrap the tokens under a node of type COMPONENT_OCCURRENCE whose text is the line built above, e.g. "a :
		// Foo" or just "Foo" when unnamed.
		componentoccurrence_AST = (AST) astFactory.make((new ASTArray(2)).add(astFactory.create(COMPONENT_OCCURRENCE, line)).add(componentoccurrence_AST));
		currentAST.root = componentoccurrence_AST;
		// currentAST is repointed at the wrapper, with child moved to its last child, so a caller
		// that appends more children adds them after the wrapped tokens.
		currentAST.child =
			componentoccurrence_AST != null
				&& componentoccurrence_AST.getFirstChild() != null
			? componentoccurrence_AST.getFirstChild()
			: componentoccurrence_AST;		currentAST.advanceChildToEnd();
		componentoccurrence_AST = (AST) currentAST.root;
		returnAST = componentoccurrence_AST;
		return map;
	}

	protected final Link toplevellink() throws RecognitionException, TokenStreamException {
		// The Link created here is replaced by the one baselink returns. Only that returned object
		// carries the endpoints and sublinks.
		Link	l= new Link();
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST toplevellink_AST = (AST) null;

		// Form: PAR_START, base link, any sublinks, PAR_END. The outer parentheses add no nodes.
		match(PAR_START);
		l= baselink();
		astFactory.addASTChild(currentAST, returnAST);
		// sublinklist attaches each nested link to l through addSubLink instead of returning them.
		sublinklist(l);
		astFactory.addASTChild(currentAST, returnAST);
		match(PAR_END);
		toplevellink_AST = (AST) currentAST.root;
		// The whole link is wrapped under a LINK node with the fixed text "link". It holds the
		// base LINK subtree followed by the Sublinks subtree.
		toplevellink_AST = (AST) astFactory.make((new ASTArray(2)).add(astFactory.create(LINK, "link")).add(toplevellink_AST));
		currentAST.root = toplevellink_AST;
		currentAST.child =
			toplevellink_AST != null
				&& toplevellink_AST.getFirstChild() != null
			? toplevellink_AST.getFirstChild()
			: toplevellink_AST;		currentAST.advanceChildToEnd();
		toplevellink_AST = (AST) currentAST.root;
		returnAST = toplevellink_AST;
		return l;
	}

	protected final Link baselink()
		throws RecognitionException, TokenStreamException {
		Link l= new Link();
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST baselink_AST = (AST) null;
		Token t = (Token) null;
		AST t_AST = null;
		Token p1 = (Token) null;
		Token servname1= null;
		AST servname1_AST = null;
		Token p2 = (Token) null;
		Token servname2= null;
		AST servname2_AST = null;
		String line = "";
		String cn1= "";
		String cn2= "";
		// The link type is optional. Its token is recognized only before the first endpoint.
		switch (LA(1)) {
			case WORD :
			case LITERAL_SELF :
				{
					break;
				}
			case LINKTYPE :
				{
					t = LT(1);
					t_AST = astFactory.create(t);
					astFactory.addASTChild(currentAST, t_AST);
					match(LINKTYPE);
					// Here the link type is converted by Spec.getLinkType, whereas new_links
					// stores the raw LINKTYPE text.
					l.setLinktype(Spec.getLinkType(t.getText()));
					line+= t.getText()+ " ";
					break;
				}
			default :
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
		}
		// Each endpoint is a component name or SELF, a PERIOD and a service WORD. The PERIOD nodes
		// are created but not attached.
		cn1 = compname_or_self();
		astFactory.addASTChild(currentAST, returnAST);
		p1 = LT(1);
		astFactory.create(p1);
		match(PERIOD);
		servname1 = LT(1);
		servname1_AST = astFactory.create(servname1);
		astFactory.addASTChild(currentAST, servname1_AST);
		match(WORD);

		AST tmp46_AST = null;
		tmp46_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp46_AST);
		// A COMMA separates the two endpoints and stays in the tree.
		match(COMMA);
		cn2= compname_or_self();
		astFactory.addASTChild(currentAST, returnAST);
		p2 = LT(1);
		astFactory.create(p2);
		match(PERIOD);
		servname2 = LT(1);
		servname2_AST = astFactory.create(servname2);
		astFactory.addASTChild(currentAST, servname2_AST);
		match(WORD);
      l.setCompname1(cn1);
      l.setServname1(servname1.getText());
      l.setCompname2(cn2);
      l.setServname2(servname2.getText());
      // The LINK node's text puts each component name (SELF for the keyword) before its service
      // name with a colon, for example "A:s1, SELF:s2".
      line = (cn1+":"+servname1.getText()+", "+cn2+":"+servname2.getText());
      baselink_AST = (AST) currentAST.root;
      baselink_AST = (AST) astFactory.make((new ASTArray(2)).add(astFactory.create(LINK, line)).add(baselink_AST));
		currentAST.root = baselink_AST;
		currentAST.child =
			baselink_AST != null
				&& baselink_AST.getFirstChild() != null
			? baselink_AST.getFirstChild()
			: baselink_AST;		currentAST.advanceChildToEnd();
		baselink_AST = (AST) currentAST.root;
		returnAST = baselink_AST;
		return l;
	}

	protected final void sublinklist(Link l)
		throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST sublinklist_AST = (AST) null;
		Token p = (Token) null;

		// Each sublink is a parenthesised base link. Sublinks are read until a token other than
		// PAR_START appears, and none are required.
		while (LA(1) == PAR_START) {
			p = LT(1);
			astFactory.create(p);
			match(PAR_START);
			Link	subl= baselink();
			astFactory.addASTChild(currentAST, returnAST);
			match(PAR_END);
			l.addSubLink(subl);
			// The sublink's position is set from its opening PAR_START, overriding nothing else on
			// the Link built by baselink.
			subl.setLine(p.getLine());
			subl.setColumn(p.getColumn());
		}
		sublinklist_AST = (AST) currentAST.root;
		// The Sublinks node is created even when no sublink was read, so every top-level link tree
		// has one.
		sublinklist_AST = (AST) astFactory.make((new ASTArray(2)).add(astFactory.create(SUBLINK, "Sublinks")).add(sublinklist_AST));
		currentAST.root = sublinklist_AST;
		currentAST.child =
			sublinklist_AST != null
				&& sublinklist_AST.getFirstChild() != null
			? sublinklist_AST.getFirstChild()
			: sublinklist_AST;		currentAST.advanceChildToEnd();
		sublinklist_AST = (AST) currentAST.root;
		returnAST = sublinklist_AST;}

	public final String compname_or_self()
		throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST compname_or_self_AST_in = (AST) null;
		Token compname1 = (Token) null;
		AST compname1_AST = null;
		String s;

		switch (LA(1)) {
			case WORD :
				{
					compname1 = LT(1);
					compname1_AST = astFactory.create(compname1);
					astFactory.addASTChild(currentAST, compname1_AST);
					match(WORD);
					s= compname1.getText();
					break;
				}
			case LITERAL_SELF :
				{
					AST tmp50_AST = null;
					tmp50_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp50_AST);
					match(LITERAL_SELF);
					// The SELF keyword is returned as the fixed string "SELF", the same text that
					// service_identifier uses for its SELF form.
					s= "SELF";
					break;
				}
			default :
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
		}
		compname_or_self_AST_in = (AST) currentAST.root;
		returnAST = compname_or_self_AST_in;
		return s;
	}

	protected final Service rp_service()
		throws RecognitionException, TokenStreamException
	{
		Service s = null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rp_service_AST_in = (AST) null;
		boolean isquery= false;

		// Optional prefix LITERAL_query marks a query. It must be followed by LITERAL_provided (provided) or LITERAL_required
		// (required).
		switch (LA(1)) {
			case LITERAL_query :
				{
					AST tmp51_AST = null;
					tmp51_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp51_AST);
					match(LITERAL_query);
					isquery= true;
					break;
				}
			case LITERAL_provided :
			case LITERAL_required :
				{
					break;
				}
			default :
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
		}
		switch (LA(1)) {
			case LITERAL_provided :
				{
					AST tmp52_AST = null;
					tmp52_AST = astFactory.create(LT(1));
					// provided (and required below) becomes the root of the service subtree, so a
					// query node added before it ends up as its first child.
					astFactory.makeASTRoot(currentAST, tmp52_AST);
					match(LITERAL_provided);
					s= a_service();
					astFactory.addASTChild(currentAST, returnAST);
					// a_service returns null for an external service that failed to load, so the
					// provided and query flags are set only on a real Service.
					if (s != null) {
						s.setProvided(true);
						s.setQuery(isquery);
					}
					break;
				}
			case LITERAL_required :
				{
					AST tmp53_AST = null;
					tmp53_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp53_AST);
					match(LITERAL_required);
					s= a_service();
					astFactory.addASTChild(currentAST, returnAST);
					if (s != null) {
						s.setProvided(false);
						s.setQuery(isquery);
					}
					break;
				}
			default :
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
		}
		rp_service_AST_in = (AST) currentAST.root;
		returnAST = rp_service_AST_in;
		return s;
	}

	protected final Service a_service()
		throws RecognitionException, TokenStreamException {
		Service s= null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST a_service_AST_in = (AST) null;

		// A WORD begins a service defined inline. The external keyword loads a service from a
		// separate file instead.
		switch (LA(1)) {
			case WORD :
				{
					s= service();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
			case LITERAL_external :
				{
					s= external_service();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
			default :
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
		}
		a_service_AST_in = (AST) currentAST.root;
		returnAST = a_service_AST_in;
		return s;
	}

	public final Service external_service()
		throws RecognitionException, TokenStreamException {
		Service s= null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST external_service_AST_in = (AST) null;
		Token f = (Token) null;
		AST f_AST = null;

		AST tmp55_AST = null;
		tmp55_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp55_AST);
		match(LITERAL_external);
		f = LT(1);
		f_AST = astFactory.create(f);
		astFactory.addASTChild(currentAST, f_AST);
		match(WORD);

		// The outer file name is kept so it can be written back afterwards, since the nested parse
		// points the factory at the service file.
		String currentFile= componentFactory.getCurrentFile();
		try {
			File thefile= componentFactory.findFile(f.getText()+".ksv");
			// A .ksv file takes precedence over .srv. If neither is found, opening the .srv
			// candidate throws. The catch below logs that as a resolution error and s stays null.
			if (!thefile.exists()) {
				thefile= componentFactory.findFile(f.getText()+".srv");
			}
			// The reader is closed when this block exits, whether or not the nested parse
			// succeeds.
			try (FileReader file = new FileReader(thefile)) {
				AnalyserLex lexer = new AnalyserLex(file);
				// The nested parser shares the factory and, through setCurrentComponent, the outer
				// component. It parses one service rather than a whole component.
				AnalyserSyn parser = new AnalyserSyn(lexer, componentFactory);
				parser.setCurrentComponent(currentComponent);
				componentFactory.setCurrentFile(thefile.getAbsolutePath());
				s= parser.service();
			}
		} catch (RecognitionException e) {
			// A syntax error inside the service file is logged as fatal, with the nested line and
			// column but the outer file name.
			componentFactory.getLogger().log(e.getMessage(), currentComponent, "FATAL PARSING ERROR", e.getLine(), e.getColumn(), currentFile);

		} catch (Exception e) {
			// Any other exception, including a missing file, is logged as a resolution error at
			// the external name's token, and s stays null.
			componentFactory.getLogger().log(" external service "+f.getText()+" not found", currentComponent, "RESOLUTION ERROR", f.getLine(), f.getColumn(), currentFile);
		}
		// Restores the outer file on both the success path and the logged-failure paths.
		componentFactory.setCurrentFile(currentFile);
		external_service_AST_in = (AST) currentAST.root;
		returnAST = external_service_AST_in;
		return s;
	}

/**
 * Parses a service: its name, optional parameters, return type, comment,
 * interface and clauses, up to the closing token.
 */
	public final Service  service() throws RecognitionException, TokenStreamException {
		Service s = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST service_AST = null;
		Token  serviceName = null;
		AST serviceName_AST = null;
		Token  commentToken = null;
		AST commentToken_AST = null;
		Token  endToken = null;
		
		// Stays void when no return type clause (token COLON) is present.
		CostoType rettype =CostoVoid.instance;
		ArrayList<String> propertylist=null;
		// Interface, variables, constants and initialization default to empty objects. Parameters,
		// properties, invariant, pre, post and behaviour default to null. The setters at End
		// receive these defaults for absent clauses.
		ServiceInterface servinterf=new ServiceInterface();
		HashMap<String, Variable> paramMap=null;
		HashMap<String, KmlPredicate> pre=null,post=null,inv=null;
		HashMap<String, Variable>   varmap=new HashMap<String, Variable>();
    	HashMap<String, Variable>   constmap=new HashMap<String, Variable>();
    	HashMap<String, KmlAssignmentExpression>   initmap=new HashMap<String, KmlAssignmentExpression>();
		LTS auto=null;
		String com="";
		
		serviceName = LT(1);
		serviceName_AST = astFactory.create(serviceName);
		astFactory.makeASTRoot(currentAST, serviceName_AST);
		match(WORD);
		// The Service is built with true as its second argument, and rp_service later calls
		// setProvided with the actual value from its keyword.
		s = new Service(serviceName.getText(), true);
		                                                             s.setLine(serviceName.getLine());
		                                                             s.setColumn(serviceName.getColumn());
		                                                     
		// Clauses must appear in this fixed order: parameters, return type, comment, interface,
		// properties, variables, invariant, pre, constants, variables, initialisation, behaviour,
		// post, end (LITERAL_End). Each switch lists the start tokens of every clause still allowed. Adding
		// a clause means adding its start token to every earlier list, or valid input is rejected
		// with NoViableAltException.
		switch ( LA(1)) {
		case PAR_START:
		{
			AST tmp7_AST = null;
			tmp7_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp7_AST);
			match(PAR_START);
			// Both PAR_START and PAR_END are required once PAR_START appears, so an empty parameter list is accepted
			// and leaves paramMap null.
			switch ( LA(1)) {
			case WORD:
			case LITERAL_obs:
			{
				// Parameters go through decl_variables, so they keep declaration order in a
				// LinkedHashMap.
				paramMap=decl_variables();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case PAR_END:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			AST tmp9_AST = null;
			tmp9_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp9_AST);
			match(PAR_END);
			break;
		}
		case COLON:
		case IMP_ML_COMMENT:
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Virtual:
		case LITERAL_Invariant:
		case LITERAL_Interface:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_Properties:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case COLON:
		{
			// return_type consumes the COLON itself. That is why COLON alone selects this branch.
			rettype=return_type();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case IMP_ML_COMMENT:
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Virtual:
		case LITERAL_Invariant:
		case LITERAL_Interface:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_Properties:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case IMP_ML_COMMENT:
		{
			commentToken = LT(1);
			commentToken_AST = astFactory.create(commentToken);
			astFactory.addASTChild(currentAST, commentToken_AST);
			match(IMP_ML_COMMENT);
			com=commentToken.getText();
			break;
		}
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Virtual:
		case LITERAL_Invariant:
		case LITERAL_Interface:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_Properties:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_Interface:
		{
			servinterf=servinterface();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Virtual:
		case LITERAL_Invariant:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_Properties:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_Properties:
		{
			// Service Properties are a name list from namelist, not the predicates that the
			// component PROPERTIES section holds.
			propertylist=servpropertiesclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Virtual:
		case LITERAL_Invariant:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// Token LITERAL_Virtual can come before either the variables clause or the invariant clause (LITERAL_Invariant). The
		// second token decides: LITERAL_Virtual or LITERAL_Variables followed by WORD, LITERAL_Variables or LITERAL_obs is taken as the variables
		// clause here. LITERAL_Virtual followed by LITERAL_Invariant falls through to the invariant below.
		if ((LA(1)==LITERAL_Variables || LA(1)==LITERAL_Virtual) && (LA(2)==WORD || LA(2)==LITERAL_Variables || LA(2)==LITERAL_obs)) {
			switch ( LA(1)) {
			case LITERAL_Virtual:
			{
				AST tmp14_AST = null;
				tmp14_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp14_AST);
				match(LITERAL_Virtual);
				break;
			}
			case LITERAL_Variables:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			// varmap can be set here or by the later Variables clause. If both appear, the second
			// assignment replaces this map.
			varmap=servvariablesclause();
			astFactory.addASTChild(currentAST, returnAST);
		}
		else if ((_tokenSet_0.member(LA(1))) && (_tokenSet_1.member(LA(2)))) {
			// no variables clause at this point
		}
		else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		switch ( LA(1)) {
		case LITERAL_Virtual:
		case LITERAL_Invariant:
		{
			switch ( LA(1)) {
			case LITERAL_Virtual:
			{
				AST tmp16_AST = null;
				tmp16_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp16_AST);
				match(LITERAL_Virtual);
				break;
			}
			case LITERAL_Invariant:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			AST tmp17_AST = null;
			tmp17_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp17_AST);
			match(LITERAL_Invariant);
			// The invariant uses the same properties syntax as Pre and Post, keyed by property
			// name.
			inv=properties();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_Pre:
		{
			pre=preclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Post:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_Constants:
		{
			constmap=servconstantsclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Post:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_Variables:
		{
			varmap=servvariablesclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_End:
		case LITERAL_Post:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_Initialization:
		{
			initmap=servinitializationclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_End:
		case LITERAL_Post:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_Behavior:
		{
			auto=lts();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_End:
		case LITERAL_Post:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_Post:
		{
			post=postclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_End:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// The End token's line becomes the service's end line. Its node is created but not
		// attached.
		endToken = LT(1);
		astFactory.create(endToken);
		match(LITERAL_End);
		// All setters run together only after End has been matched, so an earlier syntax error
		// propagates before any of them is called.
		s.setComment(com); s.setParametersMap(paramMap) ; s.setReturnCostoType(rettype);s.setInterface(servinterf) ; s.setProperties(propertylist); s.setInvMap(inv); s.setPreMap(pre);s.setVariables(varmap);s.setConstants(constmap); s.setInitializations(initmap);s.setBehavior(auto) ; s.setPostMap(post);s.setEndservline(endToken.getLine()); 
		service_AST = (AST)currentAST.root;
		returnAST = service_AST;
		return s;
	}
	
/**
 * Parses one or more untyped variable groups separated by token SEMICOLON,
 * with an optional trailing separator, and merges them into one map.
 */
	protected final HashMap<String, Variable>  decl_variables() throws RecognitionException, TokenStreamException {
		// LinkedHashMap keeps declaration order, so parameter maps, struct fields and quantifier
		// variables built from it keep source order. A repeated name keeps its first position but
		// takes its last value.
		HashMap<String, Variable> var=new LinkedHashMap<String, Variable>();
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST decl_variables_AST = null;
		HashMap<String, Variable> firstVars=null; 
		HashMap<String, Variable> nextVars=null;
		
		firstVars=decl_variables_untype();
		astFactory.addASTChild(currentAST, returnAST);
		var.putAll(firstVars);
		{
		_loop16:
		do {
			// A separator (SEMICOLON) continues the loop only when the next token can start another group
			// (WORD or LITERAL_obs). Any other SEMICOLON is left for the optional trailing separator below.
			// Separators are matched without being added to the tree.
			if ((LA(1)==SEMICOLON) && (LA(2)==WORD || LA(2)==LITERAL_obs)) {
				match(SEMICOLON);
				nextVars=decl_variables_untype();
				astFactory.addASTChild(currentAST, returnAST); var.putAll(nextVars);
			}
			else {
				break _loop16;
			}
			
		} while (true);
		}
		// After an optional trailing SEMICOLON, the next token must belong to this follow list. It covers
		// every context that calls this rule, including parameters and the variables clause.
		switch ( LA(1)) {
		case SEMICOLON:
		{
			match(SEMICOLON);
			break;
		}
		case NUMBER:
		case WORD:
		case PIPE:
		case BLOCK_END:
		case PAR_START:
		case PAR_END:
		case EXCLAM_MARK:
		case PLUS:
		case MINUS:
		case LNOT:
		case CHAR_LITERAL:
		case STRING_LITERAL:
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Virtual:
		case LITERAL_Invariant:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		case LITERAL_true:
		case LITERAL_false:
		case LITERAL_not:
		case LITERAL_newArray:
		case LITERAL_forall:
		case LITERAL_exists:
		case LITERAL_Unchanged:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		decl_variables_AST = (AST)currentAST.root;
		returnAST = decl_variables_AST;
		return var;
	}
	
/**
 * Parses the return type of a service.
 */
	protected final CostoType  return_type() throws RecognitionException, TokenStreamException {
		CostoType typ=null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST return_type_AST = null;
		
		// Token COLON introduces the type and is not added to the tree.
		match(COLON);
		// Any type form accepted by typedef may be a return type, including constructed struct,
		// array, enum, range and set types.
		typ=typedef();
		astFactory.addASTChild(currentAST, returnAST);
		return_type_AST = (AST)currentAST.root;
		returnAST = return_type_AST;
		return typ;
	}
	
/**
 * Parses the service interface and its optional sub-clauses.
 */
	public final ServiceInterface  servinterface() throws RecognitionException, TokenStreamException {
		ServiceInterface inter=new ServiceInterface();
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST servinterface_AST = null;
		ArrayList<String> prov=null,calreq=null,extreq=null,intreq=null,recept=null,sends=null;
		AST servinterfaceKeyword_AST = null;
		
		// The Interface keyword becomes the subtree root, and each sub-clause's keyword-rooted
		// tree becomes a child.
		servinterfaceKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, servinterfaceKeyword_AST);
		match(LITERAL_Interface);
		// Sub-clauses are optional but must appear in the order LITERAL_subprovides to LITERAL_sendings. Each list below drops
		// the start tokens already passed. An absent sub-clause leaves its list null in the
		// interface.
		switch ( LA(1)) {
		case LITERAL_subprovides:
		{
			prov=subprovidesclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Virtual:
		case LITERAL_Invariant:
		case LITERAL_calrequires:
		case LITERAL_extrequires:
		case LITERAL_intrequires:
		case LITERAL_receptions:
		case LITERAL_sendings:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_Properties:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_calrequires:
		{
			calreq=calrequiresclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Virtual:
		case LITERAL_Invariant:
		case LITERAL_extrequires:
		case LITERAL_intrequires:
		case LITERAL_receptions:
		case LITERAL_sendings:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_Properties:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_extrequires:
		{
			extreq=extrequiresclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Virtual:
		case LITERAL_Invariant:
		case LITERAL_intrequires:
		case LITERAL_receptions:
		case LITERAL_sendings:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_Properties:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_intrequires:
		{
			intreq=intrequiresclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Virtual:
		case LITERAL_Invariant:
		case LITERAL_receptions:
		case LITERAL_sendings:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_Properties:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_receptions:
		{
			recept=receptionsclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Virtual:
		case LITERAL_Invariant:
		case LITERAL_sendings:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_Properties:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case LITERAL_sendings:
		{
			sends=sendingsclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_Virtual:
		case LITERAL_Invariant:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_Properties:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_Behavior:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		inter.setSubprovided(prov) ;
		                inter.setCalrequired(calreq);
		                inter.setExtrequired(extreq);
		                inter.setIntrequired(intreq);
		                inter.setReceptions(recept);
		              inter.setSendings(sends);
		          
		servinterface_AST = (AST)currentAST.root;
		returnAST = servinterface_AST;
		return inter;
	}
	
/**
 * Parses the properties clause as a list of names.
 */
	protected final ArrayList<String>  servpropertiesclause() throws RecognitionException, TokenStreamException {
		ArrayList<String> al=null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST servpropertiesclause_AST = null;
		AST propertiesKeyword_AST = null;
		
		propertiesKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, propertiesKeyword_AST);
		match(LITERAL_Properties);
		// The properties are only names, so duplicates produce namelist's warning and stay in the
		// list.
		al=namelist();
		astFactory.addASTChild(currentAST, returnAST);
		servpropertiesclause_AST = (AST)currentAST.root;
		returnAST = servpropertiesclause_AST;
		return al;
	}
	
/**
 * Parses the variables clause.
 */
	protected final HashMap<String, Variable>  servvariablesclause() throws RecognitionException, TokenStreamException {
		HashMap<String, Variable> al=null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST servvariablesclause_AST = null;
		AST variablesKeyword_AST = null;
		
		variablesKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, variablesKeyword_AST);
		match(LITERAL_Variables);
		// Service variables use decl_variables, which has no from-origin form, unlike the
		// component variables section.
		al=decl_variables();
		astFactory.addASTChild(currentAST, returnAST);
		servvariablesclause_AST = (AST)currentAST.root;
		returnAST = servvariablesclause_AST;
		return al;
	}
	
/**
 * Parses the precondition clause.
 */
	protected final HashMap<String, KmlPredicate>  preclause() throws RecognitionException, TokenStreamException {
		HashMap<String, KmlPredicate> al=null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST preclause_AST = null;
		AST preKeyword_AST = null;
		
		preKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, preKeyword_AST);
		match(LITERAL_Pre);
		al=properties();
		astFactory.addASTChild(currentAST, returnAST);
		preclause_AST = (AST)currentAST.root;
		returnAST = preclause_AST;
		return al;
	}
	
/**
 * Parses the constants clause.
 */
	protected final HashMap<String, Variable>  servconstantsclause() throws RecognitionException, TokenStreamException {
		HashMap<String, Variable> al=null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST servconstantsclause_AST = null;
		AST constantsKeyword_AST = null;
		
		constantsKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, constantsKeyword_AST);
		match(LITERAL_Constants);
		// Service constants share decl_constants with the component CONSTANTS section and library
		// constants.
		al=decl_constants();
		astFactory.addASTChild(currentAST, returnAST);
		servconstantsclause_AST = (AST)currentAST.root;
		returnAST = servconstantsclause_AST;
		return al;
	}
	
/**
 * Parses the initialization clause.
 */
	protected final HashMap<String, KmlAssignmentExpression>  servinitializationclause() throws RecognitionException, TokenStreamException {
		HashMap<String, KmlAssignmentExpression> al=null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST servinitializationclause_AST = null;
		AST initKeyword_AST = null;
		
		initKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, initKeyword_AST);
		match(LITERAL_Initialization);
		// The same init_variables rule as the component INITIALIZATION section, so the keys are
		// target identifier texts.
		al=init_variables();
		astFactory.addASTChild(currentAST, returnAST);
		servinitializationclause_AST = (AST)currentAST.root;
		returnAST = servinitializationclause_AST;
		return al;
	}
	
/**
 * Parses the behaviour: initial state, final states and the transition lines,
 * and builds the LTS from them.
 */
	public final LTS  lts() throws RecognitionException, TokenStreamException {
		LTS auto=null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST lts_AST = null;
		AST ltsKeyword_AST = null;
		
		ltsKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, ltsKeyword_AST);
		match(LITERAL_Behavior);
		// The initial state comes first, then the final states, then the transition lines enclosed
		// by BLOCK_START and BLOCK_END.
		State init =initial_state();
		astFactory.addASTChild(currentAST, returnAST);
		ArrayList<State> al=final_states();
		astFactory.addASTChild(currentAST, returnAST);
		match(BLOCK_START);
		// lignes_lts returns a raw map with two lists under the keys "state" and "transition",
		// unpacked below with unchecked casts.
		HashMap<String,Object> map=lignes_lts();
		astFactory.addASTChild(currentAST, returnAST);
		match(BLOCK_END);
		auto=new LTS();
		     // Transitions and listed states are added first, then the initial and final states.
		     auto.addTransitions((ArrayList)map.get("transition"));
		     auto.addStates((ArrayList)map.get("state"));
		     auto.setInitialState(init);
		     auto.setFinalStates(al);
		     // chainIncoming is called last, after every transition and state has been added to
		     // the LTS.
		     auto.chainIncoming();
			    
		lts_AST = (AST)currentAST.root;
		returnAST = lts_AST;
		return auto;
	}
	
/**
 * Parses the postcondition clause.
 */
	protected final HashMap<String, KmlPredicate>  postclause() throws RecognitionException, TokenStreamException {
		HashMap<String, KmlPredicate> al=null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST postclause_AST = null;
		AST postKeyword_AST = null;
		
		postKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, postKeyword_AST);
		match(LITERAL_Post);
		al=properties();
		astFactory.addASTChild(currentAST, returnAST);
		postclause_AST = (AST)currentAST.root;
		returnAST = postclause_AST;
		return al;
	}
	
	/**
	 * Every interface sub-clause has the same form: its keyword, then token COLON, then a name list.
	 * Only the keyword token differs.
	 */
	protected final ArrayList<String>  subprovidesclause() throws RecognitionException, TokenStreamException {
		ArrayList<String> al=null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST subprovidesclause_AST = null;
		AST subprovidesKeyword_AST = null;
		
		subprovidesKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, subprovidesKeyword_AST);
		match(LITERAL_subprovides);
		match(COLON);
		al=namelist();
		astFactory.addASTChild(currentAST, returnAST);
		subprovidesclause_AST = (AST)currentAST.root;
		returnAST = subprovidesclause_AST;
		return al;
	}
	
	protected final ArrayList<String>  calrequiresclause() throws RecognitionException, TokenStreamException {
		ArrayList<String> al=null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST calrequiresclause_AST = null;
		AST calrequiresKeyword_AST = null;
		
		calrequiresKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, calrequiresKeyword_AST);
		match(LITERAL_calrequires);
		match(COLON);
		al=namelist();
		astFactory.addASTChild(currentAST, returnAST);
		calrequiresclause_AST = (AST)currentAST.root;
		returnAST = calrequiresclause_AST;
		return al;
	}
	
	protected final ArrayList<String>  extrequiresclause() throws RecognitionException, TokenStreamException {
		ArrayList<String> al=null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST extrequiresclause_AST = null;
		AST extrequiresKeyword_AST = null;
		
		extrequiresKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, extrequiresKeyword_AST);
		match(LITERAL_extrequires);
		match(COLON);
		al=namelist();
		astFactory.addASTChild(currentAST, returnAST);
		extrequiresclause_AST = (AST)currentAST.root;
		returnAST = extrequiresclause_AST;
		return al;
	}
	
	protected final ArrayList<String>  intrequiresclause() throws RecognitionException, TokenStreamException {
		ArrayList<String> al=null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST intrequiresclause_AST = null;
		AST intrequiresKeyword_AST = null;
		
		intrequiresKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, intrequiresKeyword_AST);
		match(LITERAL_intrequires);
		match(COLON);
		al=namelist();
		astFactory.addASTChild(currentAST, returnAST);
		intrequiresclause_AST = (AST)currentAST.root;
		returnAST = intrequiresclause_AST;
		return al;
	}
	
	protected final ArrayList<String>  receptionsclause() throws RecognitionException, TokenStreamException {
		ArrayList<String> al=null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST receptionsclause_AST = null;
		AST receptionsKeyword_AST = null;
		
		receptionsKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, receptionsKeyword_AST);
		match(LITERAL_receptions);
		match(COLON);
		al=namelist();
		astFactory.addASTChild(currentAST, returnAST);
		receptionsclause_AST = (AST)currentAST.root;
		returnAST = receptionsclause_AST;
		return al;
	}
	
	protected final ArrayList<String>  sendingsclause() throws RecognitionException, TokenStreamException {
		ArrayList<String> al=null;
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST sendingsclause_AST = null;
		AST sendingsKeyword_AST = null;
		
		sendingsKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, sendingsKeyword_AST);
		match(LITERAL_sendings);
		match(COLON);
		al=namelist();
		astFactory.addASTChild(currentAST, returnAST);
		sendingsclause_AST = (AST)currentAST.root;
		returnAST = sendingsclause_AST;
		return al;
	}
	

	protected final KmlExpression expression() throws RecognitionException, TokenStreamException {
		// This placeholder is replaced by assignmentExpression's result. The only work done after
		// that is wrapping the tree.
		KmlExpression exp = new KmlExpression("unknown");
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST expression_AST = null;
		
		exp=assignmentExpression();
		astFactory.addASTChild(currentAST, returnAST);
		expression_AST = (AST)currentAST.root;
		// Wraps the parsed expression under a new node of type EXPR with text "exp". Callers then
		// get one subtree per expression, whatever its shape.
		expression_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(EXPR,"exp")).add(expression_AST));
		currentAST.root = expression_AST;
		currentAST.child = expression_AST!=null &&expression_AST.getFirstChild()!=null ?
			expression_AST.getFirstChild() : expression_AST;
		currentAST.advanceChildToEnd();
		expression_AST = (AST)currentAST.root;
		returnAST = expression_AST;
		return exp;
	}
	
	/**
	 * Parses one or more names joined by token COMMA, then token COLON, a typedef, and an optional token
	 * LITERAL_from with an origin identifier. Every name gets its own Variable of the same type. A repeated
	 * name keeps only the last Variable built for it.
	 */
	protected final HashMap<String,Variable> decl_variables_untype_or_rename() throws RecognitionException, TokenStreamException {
		HashMap<String, Variable> var = new HashMap<>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST decl_variables_untype_or_rename_AST = null;
		Token  a = null;
		AST a_AST = null;
		Token  b = null;
		AST b_AST = null;
		CostoType ct=null; KmlExpression exp=null; ArrayList<String> varnames= new ArrayList<String>(); Variable v=null;
		
		a = LT(1);
		a_AST = (AST)astFactory.create(a);
		astFactory.addASTChild(currentAST, a_AST);
		match(WORD);
		varnames.add(a.getText());
		{
		_loop22:
		do {
			if ((LA(1)==COMMA)) {
				AST tmp39_AST = null;
				tmp39_AST = (AST)astFactory.create(LT(1));
				// Each COMMA becomes the root over the names read so far, so a, b, c nests in the
				// tree as COMMA(COMMA(a, b), c).
				astFactory.makeASTRoot(currentAST, tmp39_AST);
				match(COMMA);
				b = LT(1);
				b_AST = (AST)astFactory.create(b);
				astFactory.addASTChild(currentAST, b_AST);
				match(WORD);
				varnames.add(b.getText());
			}
			else {
				break _loop22;
			}
			
		} while (true);
		}
		AST tmp43_AST = null;
		tmp43_AST = (AST)astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp43_AST);
		match(COLON);
		ct=typedef();
		astFactory.addASTChild(currentAST, returnAST);
		{
		// These tokens end the declaration with no origin. Any other token except LITERAL_from is a syntax
		// error.
		switch ( LA(1)) {
		// These are the component keywords that can follow VARIABLES, since this rule is called
		// from decl_variables_and_rename, which serves the component variables section.
		case SEMICOLON:
		case LITERAL_INVARIANT:
		case LITERAL_PROPERTIES:
		case LITERAL_SERVICE_PROPERTIES:
		case LITERAL_INITIALIZATION:
		case LITERAL_SERVICES:
		{
			break;
		}
		case LITERAL_from:
		{
			AST tmp44_AST = null;
			tmp44_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp44_AST);
			match(LITERAL_from);
			exp=identPrimary();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		 }
        }
        
        for(String s:varnames)
        {
        		// A null type yields a Variable of CostoVoid. Otherwise the type builds the
        		// Variable, with false as the second createVariable argument, where decl_aconstant
        		// passes true.
        		v= (ct!=null)?ct.createVariable(s,false):new Variable(s,CostoVoid.instance);
        		if(exp!=null)v.setOrigin(exp.getRawValue());
        		var.put(s,v);
        }
        
        decl_variables_untype_or_rename_AST = (AST)currentAST.root;
        returnAST = decl_variables_untype_or_rename_AST;
        return var;
    }
    
    /*
     * typedef:
     * a_typename
     * |a_struct
     * |an_array
     * |an_enum
     * | a_range
     * | a_set
     */
    protected final CostoType  typedef() throws RecognitionException, TokenStreamException {
    		CostoType ct= null; 
        
        
        returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST typedef_AST = null;
        
        // The first token selects the form: a WORD names a type that must already exist, and each
        // keyword starts a constructed type.
        switch ( LA(1)) {
        case WORD:
        {
		    ct=a_typename();
		    astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        case LITERAL_struct:
        {
		    ct=a_struct();
		    astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        case LITERAL_array:
        {
		    ct=an_array();
		    astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        case LITERAL_enum:
        {
		    ct=an_enum();
		    astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        case LITERAL_range:
        {
		    ct=a_range();
		    astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        case LITERAL_setOf:
        {
		    ct=a_set();
		    astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        default:
        {
            throw new NoViableAltException(LT(1), getFilename());
        }
        }
        typedef_AST = (AST)currentAST.root;
        returnAST = typedef_AST;
        return ct;
    }
    
    
    /*
     * lib_constants
     * returns [HashMap<String, Variable>]
     * :
     * LIBRARYCONSTANTS
     * var:decl_constants 
     */
    public final HashMap<String, Variable>  lib_constants() throws RecognitionException, TokenStreamException {
    	
    		// Matches token LITERAL_LIBRARY_CONSTANTS and hands everything after it to decl_constants. The returned map
    		// is that rule's result.
    		returnAST = null;
        ASTPair currentAST = new ASTPair();
        HashMap<String, Variable> var;
        AST lib_constants_AST = null;
        AST tmp45_AST = null;
        
        tmp45_AST = (AST)astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, tmp45_AST);
        match(LITERAL_LIBRARY_CONSTANTS);
        // decl_constants leaves its own tree in returnAST, and that tree is attached after the
        // keyword node.
        var = decl_constants();
        astFactory.addASTChild(currentAST, returnAST);
        lib_constants_AST = (AST)currentAST.root;
        returnAST = lib_constants_AST;
				return var;
    }
    
    
    protected final Variable  decl_aconstant() throws RecognitionException, TokenStreamException {
    	Variable v=null;
    	
        returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST decl_aconstant_AST = null;
        Token  a = null;
        AST a_AST = null;
        KmlExpression exp=null; CostoType ctype= null;
        boolean obs=false;
        
        {
        // An optional leading token LITERAL_obs marks the constant as observable. Without it the
        // declaration must start directly with the name.
        switch ( LA(1)) {
        case LITERAL_obs:
        {
            AST tmp46_AST = null;
            tmp46_AST = (AST)astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, tmp46_AST);
            match(LITERAL_obs);
            obs=true;
            break;
        }
        case WORD:
        {
            break;
        }
        default:
        {
            throw new NoViableAltException(LT(1), getFilename());
        }
        }
        }
        a = LT(1);
        a_AST = (AST)astFactory.create(a);
        // The name becomes the root, and token AFFECTE then becomes root above it. The resulting tree
        // is AFFECTE over (name, type, value).
        astFactory.makeASTRoot(currentAST, a_AST);
        match(WORD);
        match(COLON);
	   	// The constant's type is mandatory. The value follows after AFFECTE.
	   	ctype=typedef();
	   	astFactory.addASTChild(currentAST, returnAST);
        AST tmp49_AST = null;
        tmp49_AST = (AST)astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, tmp49_AST);
        match(AFFECTE);
	   	// The value is a full expression, wrapped by expression() under an EXPR node.
	   	KmlExpression value = expression();
	   	astFactory.addASTChild(currentAST, returnAST);

        // These tokens may follow the value. Token EOF is the end-of-input type, so a constant may
        // be the last thing in the input.
        switch ( LA(1)) {
        case EOF:
        case SEMICOLON:
        case LITERAL_VARIABLES:
        case LITERAL_PROPERTIES:
        case LITERAL_SERVICE_PROPERTIES:
        case LITERAL_INITIALIZATION:
        case LITERAL_Variables:
        case LITERAL_End:
        case LITERAL_SERVICES:
        case LITERAL_Post:
        case LITERAL_Initialization:
        case LITERAL_Behavior:
        {
            break;
        }
        case LITERAL_from:
        {
            AST tmp50_AST = null;
            tmp50_AST = (AST)astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, tmp50_AST);
            match(LITERAL_from);
            exp=identPrimary();
            astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        default:
        {
            throw new NoViableAltException(LT(1), getFilename());
        }
        }
        // The value's raw text is stored next to the expression object, so the constant carries
        // both its printed form and its parsed form.
        String s=value.getRawValue();
				// createVariable is called with true here, against false in the variable rules. A
				// null type falls back to a CostoVoid Variable built with the same true flag.
				v= (ctype!=null)?ctype.createVariable(a.getText(),true):new Variable(a.getText(), CostoVoid.instance,true);
				v.setValue(s); v.setObservable(obs); v.setExpression(value);
        // The origin is recorded as the raw text of the identifier after from, dotted form
        // included.
        if(exp!=null)v.setOrigin(exp.getRawValue());
        decl_aconstant_AST = (AST)currentAST.root;
        returnAST = decl_aconstant_AST;
        return v;
    }
    
    protected final HashMap<String, Variable>  decl_variables_untype() throws RecognitionException, TokenStreamException {
    		HashMap<String, Variable> var = new LinkedHashMap<>();
        
        returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST decl_variables_untype_AST = null;
        Token  a = null;
        AST a_AST = null;
        Token  b = null;
        AST b_AST = null;
        CostoType ct=null; ArrayList<String> varnames= new ArrayList<String>(); boolean obs=false;
        
        {
        // obs applies to the whole group, and is set on each name once the type is known.
        switch ( LA(1)) {
        case WORD:
        {
            break;
        }
        case LITERAL_obs:
        {
            AST tmp51_AST = null;
            tmp51_AST = (AST)astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, tmp51_AST);
            match(LITERAL_obs);
            obs=true;
            break;
        }
        default:
        {
            throw new NoViableAltException(LT(1), getFilename());
        }
        }
        }
        {
        // The outer loop repeats while another WORD follows, so names may also be separated by
        // whitespace alone. For example, a, b c : T declares a, b and c.
        int _cnt27=0;
        _loop27:
        do {
            if ((LA(1)==WORD)) {
                a = LT(1);
                a_AST = (AST)astFactory.create(a);
                astFactory.addASTChild(currentAST, a_AST);
                match(WORD);
                varnames.add(a.getText());
                {
                _loop25:
                do {
                    if ((LA(1)==COMMA)) {
                        AST tmp54_AST = null;
                        tmp54_AST = (AST)astFactory.create(LT(1));
                        // Same COMMA nesting as in decl_variables_untype_or_rename: each COMMA
                        // becomes the root over the names before it.
                        astFactory.makeASTRoot(currentAST, tmp54_AST);
                        match(COMMA);
                        b = LT(1);
                        b_AST = (AST)astFactory.create(b);
                        astFactory.addASTChild(currentAST, b_AST);
                        match(WORD);
                        varnames.add(b.getText());
                    }
                    else {
                        break _loop25;
                    }
                    
                } while (true);
                }
            }
            else {
                // _cnt27 is zero only when no name has been read yet. That case raises
                // NoViableAltException instead of leaving the loop.
                if ( _cnt27>=1 ) { break _loop27; } else {throw new NoViableAltException(LT(1), getFilename());}
            }
            
            _cnt27++;
        } while (true);
        }
        {
        AST tmp55_AST = null;
        tmp55_AST = (AST)astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, tmp55_AST);
        match(COLON);
	    ct=typedef();
	    astFactory.addASTChild(currentAST, returnAST);
        }
        
        // Each name gets its own Variable of the same type, and all share the group's obs flag.
        for(String s:varnames)
        {
        		Variable eachvar=(ct!=null)?ct.createVariable(s,false):new Variable(s,CostoVoid.instance);
        		eachvar.setObservable(obs);
        		var.put(s,eachvar);
        }
        
        decl_variables_untype_AST = (AST)currentAST.root;
        returnAST = decl_variables_untype_AST;
        return var;
    }
    
    
     /*
     * decl_kml_types:
     * CREATETYPE  
     * (a_type | JCLASS identPrimary) (CREATETYPE (a_type | JCLASS identPrimary))*
     * 
     */
	public final void decl_kml_types() throws RecognitionException, TokenStreamException {
		
		// Requires at least one token LITERAL_KMLTYPE entry. Further entries repeat until another token
		// appears.
		returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST decl_kml_types_AST = null;
        KmlExpression jclass=null;
        AST tmp56_AST = null;
        tmp56_AST = (AST)astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, tmp56_AST);
        // At least one KMLTYPE entry is required, because this keyword is matched before the loop.
        match(LITERAL_KMLTYPE);
        {
        switch ( LA(1)) {
        case WORD:
        {
            a_type();
            astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        case AT:
        {
            AST tmp57_AST = null;
            tmp57_AST = (AST)astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, tmp57_AST);
            match(AT);
            // The identifier after AT can be dotted, since identPrimary reads PERIOD WORD pairs.
            jclass=identPrimary();
            astFactory.addASTChild(currentAST, returnAST);
            // A type given by token AT and an identifier is built by CostoType.getNewCostoType and
            // registered under whatever name that builds.
            currentComponent.addType(CostoType.getNewCostoType(jclass));
            break;
        }
        default:
        {
            throw new NoViableAltException(LT(1), getFilename());
        }
        }
        }
        {
        _loop19:
        do {
            if ((LA(1)==LITERAL_KMLTYPE)) {
                AST tmp58_AST = null;
                tmp58_AST = (AST)astFactory.create(LT(1));
                astFactory.addASTChild(currentAST, tmp58_AST);
                match(LITERAL_KMLTYPE);
                {
                switch ( LA(1)) {
                case WORD:
                {
                    a_type();
                    astFactory.addASTChild(currentAST, returnAST);
                    break;
                }
                case AT:
                {
                    AST tmp59_AST = null;
                    tmp59_AST = (AST)astFactory.create(LT(1));
                    astFactory.addASTChild(currentAST, tmp59_AST);
                    match(AT);
                    jclass=identPrimary();
                    astFactory.addASTChild(currentAST, returnAST);
                    currentComponent.addType(CostoType.getNewCostoType(jclass));
                    break;
                }
                default:
                {
                    throw new NoViableAltException(LT(1), getFilename());
                }
                }
                }
            }
            else {
                break _loop19;
            }
            
        } while (true);
        }
        decl_kml_types_AST = (AST)currentAST.root;
        returnAST = decl_kml_types_AST;
    }
    
    
    
    /**
     * Form: name, token COLON twice, typedef. For example "Speed COLON COLON <typedef>" names the parsed
     * type Speed.
     */
    protected final CostoType  a_type() throws RecognitionException, TokenStreamException {
    		CostoType typ=null; 
        
        returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST a_type_AST = null;
        Token  a = null;
        AST a_AST = null;
        CostoType recup=null;
        
        a = LT(1);
        a_AST = (AST)astFactory.create(a);
        astFactory.makeASTRoot(currentAST, a_AST);
        match(WORD);
        // The name is followed by two COLON tokens, neither of which is added to the tree.
        match(COLON);
        match(COLON);
        recup=typedef();
        astFactory.addASTChild(currentAST, returnAST);
				typ=recup; 
				if(typ!=null){ 
					// A primitive type is wrapped in a RenamedType carrying the new name. A
					// non-primitive type has setName called on the very object that typedef
					// returned.
					if(typ.isPrimitive()){
						typ=new RenamedType(a.getText(),typ); 
						} 
						else typ.setName(a.getText()); 
					// Registration happens as soon as each declaration is parsed, so later
					// declarations and sections can resolve this name.
					currentComponent.addType(typ);
					}
				else System.err.println("typ=null"+a.getText());
        a_type_AST = (AST)currentAST.root;
        returnAST = a_type_AST;
        return typ;
    }
    
    protected final CostoType  a_typename() throws RecognitionException, TokenStreamException {
    		CostoType type=null;
        
        returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST a_typename_AST = null;
        Token  w = null;
        AST w_AST = null;
				String typename=null;
				        
        w = LT(1);
        w_AST = (AST)astFactory.create(w);
        astFactory.addASTChild(currentAST, w_AST);
        match(WORD);
        typename=w.getText();
		// Resolution goes through currentComponent, whose libraries component() sets before the
		// TYPES section is read.
		type=this.currentComponent.resolveType(typename);
		if (type==null) {
			componentFactory.getLogger().log
				(" TYPE "+w.getText()+" not found",currentComponent,"TYPE ERROR",w.getLine(),w.getColumn(),componentFactory.getCurrentFile());
			// An unknown name is logged as a type error and replaced by CostoUnknownType.instance,
			// so parsing continues instead of failing.
			type=CostoUnknownType.instance;
        	}
        a_typename_AST = (AST)currentAST.root;
        returnAST = a_typename_AST;
        return type;
    }
    
    /*
     * a_struct:
     * RECORD^ OPENPAR! decl_variables  CLOSEPAR! 
     */
    protected final CostoType  a_struct() throws RecognitionException, TokenStreamException {
    		CostoType ct= null; 
        
        returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST a_struct_AST = null;
        StructuredType st=new StructuredType();
        HashMap<String, Variable> fields=null;
        
        AST tmp63_AST = null;
        tmp63_AST = (AST)astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, tmp63_AST);
        match(LITERAL_struct);
        match(BLOCK_START);
        // The fields come from decl_variables between braces, keeping declaration order, with
        // optional obs markers.
        fields=decl_variables();
        astFactory.addASTChild(currentAST, returnAST);
		// The fields are set before the closing BLOCK_END is matched, so a missing brace fails
		// after the StructuredType is already filled.
		st.setVarAsFields(fields);ct=st;
        match(BLOCK_END);
        a_struct_AST = (AST)currentAST.root;
        returnAST = a_struct_AST;
        return ct;
    }
    
    /*
     * an_array:
     * ARRAY^ OPENSQUARE! (range | a_typename) CLOSESQUARE! OF! a_typename
     */
    protected final CostoType  an_array() throws RecognitionException, TokenStreamException {
    		CostoType ct= null; 
       
        returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST an_array_AST = null;
        CostoArray ca=new CostoArray();
        CostoType type=null; CostoRange rn=null;
        
        AST tmp66_AST = null;
        tmp66_AST = (AST)astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, tmp66_AST);
        match(LITERAL_array);
        match(BRACKET_START);
        {
        // Two tokens of lookahead tell the index forms apart. "1..10" or "N..M" (second token PERIOD)
        // is an inline range. "Idx" followed directly by the closing bracket (token BRACKET_END) is a named
        // type.
        if ((LA(1)==NUMBER||LA(1)==WORD) && (LA(2)==PERIOD)) {
	        {
	        rn=range();
	        astFactory.addASTChild(currentAST, returnAST);
	        }
        }
        else if ((LA(1)==WORD) && (LA(2)==BRACKET_END)) {
            type=a_typename();
            astFactory.addASTChild(currentAST, returnAST);
            // A named index type that is not a CostoRange falls back to CostoRange.instance as the
            // array's range.
            if(type instanceof CostoRange)rn=(CostoRange)type;else rn=CostoRange.instance;
        }
        else {
            throw new NoViableAltException(LT(1), getFilename());
        }
        
        }
        match(BRACKET_END);
        // After the index come the of keyword and a single type name, so the element type must be
        // a named type.
        match(LITERAL_of);
        type=a_typename();
        astFactory.addASTChild(currentAST, returnAST);
       		ca.setReftype(type); ca.setRange(rn); ct=ca;
        an_array_AST = (AST)currentAST.root;
        returnAST = an_array_AST;
        return ct;
    }
    
    /*
     * an_enum
     * ENUM^ namelist
     */
    protected final CostoType  an_enum() throws RecognitionException, TokenStreamException {
    	CostoType ct= null; 
        
        returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST an_enum_AST = null;
        ArrayList<String> lenum=null;
        
        AST tmp70_AST = null;
        tmp70_AST = (AST)astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, tmp70_AST);
        match(LITERAL_enum);
        lenum=namelist();
        astFactory.addASTChild(currentAST, returnAST);
        // The enum literals come from namelist, so a duplicate literal only produces a warning and
        // stays in the list.
        ct=new CostoEnum(lenum);
        an_enum_AST = (AST)currentAST.root;
        returnAST = an_enum_AST;
        return ct;
    }
    
    
    /*
    * a_range
    * : RANGE^ range
    */
    protected final CostoRange  a_range() throws RecognitionException, TokenStreamException {
    	CostoRange ct= null;  
        
        returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST a_range_AST = null;
        
        AST tmp71_AST = null;
        tmp71_AST = (AST)astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, tmp71_AST);
        match(LITERAL_range);
        // range() builds the CostoRange, and the range keyword only becomes the root of its tree.
        ct=range();
        astFactory.addASTChild(currentAST, returnAST);
        a_range_AST = (AST)currentAST.root;
        returnAST = a_range_AST;
        return ct;
    }
    
    /*
     * a_set
     * : SET^ a_typename
     */
    protected final CostoType a_set() throws RecognitionException, TokenStreamException {
    	CostoType ct;
        returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST a_set_AST = null;
        CostoType type=null;
        AST tmp72_AST = null;
        tmp72_AST = (AST)astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, tmp72_AST);
        match(LITERAL_setOf);
        type=a_typename();
        astFactory.addASTChild(currentAST, returnAST);
				ct=new CostoSet(type);
        a_set_AST = (AST)currentAST.root;
        returnAST = a_set_AST;
        return ct;
    }
    
    /*
     * range:
    * (INTEGER|identPrimary) DOTDOT DOTDOT (INTEGER|identPrimary)
    */
    protected final CostoRange  range() throws RecognitionException, TokenStreamException {
    	CostoRange ct= new CostoRange();  
        
        returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST range_AST = null;
        Token  a = null;
        AST a_AST = null;
        Token  b = null;
        AST b_AST = null;
        KmlIdentifier inf=null;KmlIdentifier sup=null;
        
        {
        switch ( LA(1)) {
        case NUMBER:
        {
            a = LT(1);
            a_AST = (AST)astFactory.create(a);
            astFactory.addASTChild(currentAST, a_AST);
            match(NUMBER);
            // Numeric bounds are stored as text through setBorneInf and setBorneSup. Identifier
            // bounds are stored as KmlIdentifier through setLowerBound and setUpperBound, so 1..N
            // mixes both.
            ct.setBorneInf(a.getText());
            break;
        }
        case WORD:
        {
            inf=identPrimary();
            astFactory.addASTChild(currentAST, returnAST);
            // identPrimary stops before the range separator because it consumes a PERIOD only when
            // a WORD follows it, and here a second PERIOD follows.
            ct.setLowerBound(inf);
            break;
        }
        default:
        {
            throw new NoViableAltException(LT(1), getFilename());
        }
        }
        }
        // Two PERIOD tokens form the range separator, and neither adds a node.
        match(PERIOD);
        match(PERIOD);
        {
        switch ( LA(1)) {
        case NUMBER:
        {
            b = LT(1);
            b_AST = (AST)astFactory.create(b);
            astFactory.addASTChild(currentAST, b_AST);
            match(NUMBER);
            ct.setBorneSup(b.getText());
            break;
        }
        case WORD:
        {
            sup=identPrimary();
            astFactory.addASTChild(currentAST, returnAST);
            ct.setUpperBound(sup);
            break;
        }
        default:
        {
            throw new NoViableAltException(LT(1), getFilename());
        }
        }
        }
        range_AST = (AST)currentAST.root;
        returnAST = range_AST;
        return ct;
    }

    public final void decl_kml_functions() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST decl_kml_functions_AST = null;
        KmlSignature fun; ArrayList<KmlSignature> sigs=new ArrayList<KmlSignature>();
        
        
        {
        _loop15:
        do {
            // The loop reads declarations until neither form starts. A WORD begins a named
            // function with optional parameters, return type, Pre and Post, and FUNCTION begins a
            // signature declaration.
            switch ( LA(1)) {
            case WORD:
            {
                fun=decl_new_kml_function();
                astFactory.addASTChild(currentAST, returnAST);
                currentComponent.addFunction(fun);
                break;
            }
            case LITERAL_FUNCTION:
            {
                // One token LITERAL_FUNCTION declaration can yield several signatures, and each is registered
                // separately.
                sigs=decl_a_kml_function();
                astFactory.addASTChild(currentAST, returnAST);
                for(KmlSignature sig:sigs)currentComponent.addFunction(sig);
                break;
            }
            default:
            {
                // Any other token ends the loop without error, including EOF, so zero declarations
                // are accepted.
                break _loop15;
            }
            }
        } while (true);
        }
        decl_kml_functions_AST = (AST)currentAST.root;
        returnAST = decl_kml_functions_AST;
    }

/**   
 * Returns an array list of KmlSignatures, one for each declared name.
 */

    protected final
ArrayList<KmlSignature>  decl_a_kml_function(
		
	) throws RecognitionException, TokenStreamException {
		
		ArrayList<KmlSignature> sigs = new ArrayList<KmlSignature>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST decl_a_kml_function_AST = null;
		Token  sname1 = null;
		AST sname1_AST = null;
		Token  sname2 = null;
		AST sname2_AST = null;
		ArrayList<CostoType> paramList=null;
		ArrayList<String> names=new ArrayList<String>();
		CostoType rettype=null;
		
		AST tmp94_AST = null;
		tmp94_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp94_AST);
		match(LITERAL_FUNCTION);
		sname1 = LT(1);
		sname1_AST = astFactory.create(sname1);
		astFactory.addASTChild(currentAST, sname1_AST);
		match(WORD);
		names.add(sname1.getText());
		{
		_loop10:
		do {
			// Several names can share one signature, separated by COMMA.
			if ((LA(1)==COMMA)) {
				AST tmp95_AST = null;
				tmp95_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp95_AST);
				match(COMMA);
				sname2 = LT(1);
				sname2_AST = astFactory.create(sname2);
				astFactory.addASTChild(currentAST, sname2_AST);
				match(WORD);
				names.add(sname2.getText());
			}
			else {
				break _loop10;
			}
			
		} while (true);
		}
		AST tmp96_AST = null;
		tmp96_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp96_AST);
		match(COLON);
		{
		switch ( LA(1)) {
		case WORD:
		case LITERAL_struct:
		case LITERAL_array:
		case LITERAL_enum:
		case LITERAL_range:
		case LITERAL_setOf:
		{
			// paramList stays null when token MINUS follows directly, so a signature with no
			// parameter types carries null, not an empty list.
			paramList=typelist();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case MINUS:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		AST tmp97_AST = null;
		tmp97_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp97_AST);
		// MINUS is followed by either GT or a token of type 135 before the return type, and every
		// token of this rule is kept in the tree.
		match(MINUS);
		{
		switch ( LA(1)) {
		case GT:
		{
			AST tmp98_AST = null;
			tmp98_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp98_AST);
			match(GT);
			break;
		}
		case 135:
		{
			AST tmp99_AST = null;
			tmp99_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp99_AST);
			match(135);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		switch ( LA(1)) {
		case WORD:
		case LITERAL_struct:
		case LITERAL_array:
		case LITERAL_enum:
		case LITERAL_range:
		case LITERAL_setOf:
		{
			// rettype stays null when token PERIOD follows directly.
			rettype=typedef();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case PERIOD:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		AST tmp100_AST = null;
		tmp100_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp100_AST);
		// A PERIOD ends the declaration, which is also why PERIOD alone means no return type.
		match(PERIOD);
		
		// Each name gets its own KmlSignature, but they all share the same paramList and rettype
		// objects. For example, names f and g yield two signatures over one parameter list.
		for (String name:names) {
			sigs.add(new KmlSignature(name,paramList,rettype));
		}
		
		decl_a_kml_function_AST = (AST)currentAST.root;
		returnAST = decl_a_kml_function_AST;
		return sigs;
	}
	

	protected final
KmlFunction   decl_new_kml_function(
		
	) throws RecognitionException, TokenStreamException {
		
		KmlFunction func=null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST decl_new_kml_function_AST = null;
		Token  sname = null;
		AST sname_AST = null;
		HashMap<String,Variable> paramMap=null;
		CostoType rettype=null;
		HashMap<String,KmlPredicate> pre=null;
		HashMap<String,KmlPredicate> post=null;
		
		sname = LT(1);
		sname_AST = astFactory.create(sname);
		astFactory.makeASTRoot(currentAST, sname_AST);
		match(WORD);
		
		// The function starts with the void type. A return type clause replaces it through
		// setType.
		func=new KmlFunction(sname.getText(),CostoVoid.instance);
		func.setLine(sname.getLine());
		func.setColumn(sname.getColumn());
		
		{
		switch ( LA(1)) {
		case PAR_START:
		{
			AST tmp101_AST = null;
			tmp101_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp101_AST);
			match(PAR_START);
			{
			switch ( LA(1)) {
			case WORD:
			case LITERAL_obs:
			{
				paramMap=decl_variables();
				astFactory.addASTChild(currentAST, returnAST);
				func.setFunctionParameters(paramMap);
				break;
			}
			case PAR_END:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			AST tmp102_AST = null;
			tmp102_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp102_AST);
			match(PAR_END);
			break;
		}
		// EOF, WORD and FUNCTION may follow directly because declarations repeat inside
		// decl_kml_functions.
		case EOF:
		case WORD:
		case LITERAL_Pre:
		case LITERAL_Post:
		case COLON:
		case LITERAL_FUNCTION:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		switch ( LA(1)) {
		case COLON:
		{
			rettype=return_type();
			astFactory.addASTChild(currentAST, returnAST);
			
			// Only a parsed return type reaches setType. Without the clause the function keeps
			// CostoVoid.
			func.setType(rettype);
			
			break;
		}
		case EOF:
		case WORD:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_FUNCTION:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		switch ( LA(1)) {
		case LITERAL_Pre:
		{
			pre=preclause();
			astFactory.addASTChild(currentAST, returnAST);
			     func.setPres(pre);
			break;
		}
		case EOF:
		case WORD:
		case LITERAL_Post:
		case LITERAL_FUNCTION:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		switch ( LA(1)) {
		case LITERAL_Post:
		{
			post=postclause();
			astFactory.addASTChild(currentAST, returnAST);
			    func.setPosts(post);
			break;
		}
		case EOF:
		case WORD:
		case LITERAL_FUNCTION:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		decl_new_kml_function_AST = (AST)currentAST.root;
		returnAST = decl_new_kml_function_AST;
		return func;
	}
	

	protected final
ArrayList<CostoType>  typelist(
		
	) throws RecognitionException, TokenStreamException {
		
		ArrayList<CostoType> list = new ArrayList<CostoType>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST typelist_AST = null;
		CostoType  ct1 = null;
		CostoType  ct2 = null;
		
		ct1=typedef();
		astFactory.addASTChild(currentAST, returnAST);
		// At least one type is required. Further types are separated by token SEMICOLON.
		list.add(ct1);
		{
		_loop13:
		do {
			if ((LA(1)==SEMICOLON)) {
				AST tmp104_AST = null;
				tmp104_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp104_AST);
				match(SEMICOLON);
				ct2=typedef();
				astFactory.addASTChild(currentAST, returnAST);
				list.add(ct2);
			}
			else {
				break _loop13;
			}
			
		} while (true);
		}
		typelist_AST = (AST)currentAST.root;
		returnAST = typelist_AST;
		return list;
	}
	

	protected final
State initial_state(
		
	) throws RecognitionException, TokenStreamException {
		
		State n = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST initial_state_AST = null;
		AST tmp106_AST = null;
		
		tmp106_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp106_AST);
		match(LITERAL_Init);
		// The initial state is a single WORD after the Init keyword.
		n=state();
		astFactory.addASTChild(currentAST, returnAST);
		initial_state_AST = (AST)currentAST.root;
		returnAST = initial_state_AST;
		return n;
	}
	

	protected final
State  state(
		
	) throws RecognitionException, TokenStreamException {
		
		State n = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST state_AST = null;
		Token  s = null;
		AST s_AST = null;
		
		s = LT(1);
		s_AST = astFactory.create(s);
		astFactory.makeASTRoot(currentAST, s_AST);
		match(WORD);
		// Each call builds a new State from the WORD text, so the same name appearing in two lines
		// gives two distinct objects.
		n = new State(s.getText());
		state_AST = (AST)currentAST.root;
		returnAST = state_AST;
		return n;
	}
	

	public final
ArrayList<State>  final_states(
		
	) throws RecognitionException, TokenStreamException {
		
		ArrayList<State> al = new ArrayList<State>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST final_states_AST = null;
		AST tmp108_AST = null;
		
		tmp108_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp108_AST);
		match(LITERAL_Final);
		// At least one final state is required, since statelist reads one state before its loop.
		al=statelist();
		astFactory.addASTChild(currentAST, returnAST);
		final_states_AST = (AST)currentAST.root;
		returnAST = final_states_AST;
		return al;
	}
	

	protected final
ArrayList<State>  statelist(
		
	) throws RecognitionException, TokenStreamException {
		
		ArrayList<State> al = new ArrayList<State>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST statelist_AST = null;
		State n1=null;
		State n2=null;
		
		// At least one state is required. Separators (token COMMA) are matched but get no AST node of
		// their own.
		n1=state();
		astFactory.addASTChild(currentAST, returnAST);
		al.add(n1);
		{
		_loop19:
		do {
			if ((LA(1)==COMMA)) {
				match(COMMA);
				n2=state();
				astFactory.addASTChild(currentAST, returnAST);
				al.add(n2);
			}
			else {
				break _loop19;
			}
			
		} while (true);
		}
		statelist_AST = (AST)currentAST.root;
		returnAST = statelist_AST;
		return al;
	}
	

	protected final
HashMap   lignes_lts(
		
	) throws RecognitionException, TokenStreamException {
		
		HashMap map=new HashMap();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST lignes_lts_AST = null;
		State n1=null;
		State n2=null;
		Transition a1=null;
		Transition a2=null;
		// States and transitions go into separate lists, each in source order.
		ArrayList<State> nd=new ArrayList<State>();
		ArrayList<Transition> tr=new ArrayList<Transition>();
		
		{
		// Both line kinds start with token WORD, so the second lookahead token decides. Token ARROW_START
		// after it means a transition line. Tokens COMMA, BLOCK_END or 147 mean a state line.
		if ((LA(1)==WORD) && (LA(2)==COMMA||LA(2)==BLOCK_END||LA(2)==147)) {
			n1=state_line();
			astFactory.addASTChild(currentAST, returnAST);
			nd.add(n1);
		}
		else if ((LA(1)==WORD) && (LA(2)==ARROW_START)) {
			a1=transition_line();
			astFactory.addASTChild(currentAST, returnAST);
			tr.add(a1);
		}
		else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		
		}
		{
		_loop25:
		do {
			if ((LA(1)==COMMA)) {
				// COMMA separates lines. A trailing COMMA is rejected because a line is then
				// required after it.
				match(COMMA);
				{
				if ((LA(1)==WORD) && (LA(2)==COMMA||LA(2)==BLOCK_END||LA(2)==147)) {
					n2=state_line();
					astFactory.addASTChild(currentAST, returnAST);
					nd.add(n2);
				}
				else if ((LA(1)==WORD) && (LA(2)==ARROW_START)) {
					a2=transition_line();
					astFactory.addASTChild(currentAST, returnAST);
					tr.add(a2);
				}
				else {
					throw new NoViableAltException(LT(1), getFilename());
				}
				
				}
			}
			else {
				break _loop25;
			}
			
		} while (true);
		}
		
		// The two fixed keys are what lts() reads back, so renaming either one breaks the
		// unpacking there.
		map.put("state",nd);
		map.put("transition",tr);
		
		lignes_lts_AST = (AST)currentAST.root;
		returnAST = lignes_lts_AST;
		return map;
	}
	

	protected final
State  state_line(
		
	) throws RecognitionException, TokenStreamException {
		
		State n = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST state_line_AST = null;
		n=state();
		astFactory.addASTChild(currentAST, returnAST);
		{
		switch ( LA(1)) {
		case 147:
		{
			// A state line may list the services callable in that state, introduced by a token of
			// type 147.
			ArrayList<ServiceHook> al=callable_service_list();
			astFactory.addASTChild(currentAST, returnAST);
			n.setService(al);
			break;
		}
		case COMMA:
		case BLOCK_END:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		state_line_AST = (AST)currentAST.root;
		// Wraps the state's subtree under a BRANCHING_STATE node named after the state. currentAST is then
		// repointed so that a caller appending children adds them after the wrapped subtree.
		state_line_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(BRANCHING_STATE,n.getName())).add(state_line_AST));
		// The repointing leaves child at the last child of the wrapper, so later appends by this
		// rule's own currentAST land after the state's subtree.
		currentAST.root = state_line_AST;
		currentAST.child = state_line_AST!=null &&state_line_AST.getFirstChild()!=null ?
			state_line_AST.getFirstChild() : state_line_AST;
		currentAST.advanceChildToEnd();
		returnAST = state_line_AST;
		return n;
	}
	

	protected final
Transition  transition_line(
		
	) throws RecognitionException, TokenStreamException {
		
		Transition a = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST transition_line_AST = null;
		State n1=null,n2=null;
		Label e=null;
		String s="";
		
		// Form: source state, ARROW_START, label, ARROW_END, target state. Neither arrow token
		// adds a node.
		n1=state();
		astFactory.addASTChild(currentAST, returnAST);
		match(ARROW_START);
		e=label();
		astFactory.addASTChild(currentAST, returnAST);
		match(ARROW_END);
		n2=state();
		astFactory.addASTChild(currentAST, returnAST);
		
		a = new Transition(n1,n2,e);
		// The TRANSITION node's text is the source and target names joined by "--", for example
		// s0--s1.
		s=n1.getName()+"--"+n2.getName();
		
		transition_line_AST = (AST)currentAST.root;
		// The wrapper node holds the source state, the label and the target state as children, in
		// that order.
		transition_line_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(TRANSITION,s)).add(transition_line_AST));
		currentAST.root = transition_line_AST;
		currentAST.child = transition_line_AST!=null &&transition_line_AST.getFirstChild()!=null ?
			transition_line_AST.getFirstChild() : transition_line_AST;
		currentAST.advanceChildToEnd();
		returnAST = transition_line_AST;
		return a;
	}
	

	protected final
ArrayList<ServiceHook>  callable_service_list(
		
	) throws RecognitionException, TokenStreamException {
		
		ArrayList<ServiceHook> al=new ArrayList<ServiceHook>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST callable_service_list_AST = null;
		Token  p = null;
		Token  a = null;
		AST a_AST = null;
		Token  c = null;
		AST c_AST = null;
		Token  b = null;
		AST b_AST = null;
		Token  p2 = null;
		
		// The defaults are a plain subservice with the "__CALLER" channel. Token PIPE after the
		// opening 147 switches to OPTSUBSERVICE. An explicit interlocutor set replaces the default
		// set entirely.
		ServiceHookType sht=ServiceHookType.SUBSERVICE;
		InterlocutorSet inter=new InterlocutorSet();
		inter.setChannel("__CALLER");
		ServiceHook serv1,serv2;
		
		
		match(147);
		{
		switch ( LA(1)) {
		case PIPE:
		{
			p = LT(1);
			astFactory.create(p);
			match(PIPE);
			sht=ServiceHookType.OPTSUBSERVICE;
			break;
		}
		case 147:
		{
			match(147);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		switch ( LA(1)) {
		case UNDER:
		{
			inter=interlocutorSet();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case WORD:
		case BLOCK_START:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		switch ( LA(1)) {
		case WORD:
		{
			a = LT(1);
			a_AST = astFactory.create(a);
			astFactory.makeASTRoot(currentAST, a_AST);
			match(WORD);
			
			// Single-name form: one WORD without braces, which also becomes the root of this
			// rule's tree.
			serv1 = new ServiceHook(a.getText(),sht);
			if (inter.getChannel()!=null)
				serv1.setInterlocutorSet(inter);
			// The same InterlocutorSet object is shared by every hook built from this list.
			al.add(serv1);
			
			break;
		}
		case BLOCK_START:
		{
			AST tmp114_AST = null;
			tmp114_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp114_AST);
			match(BLOCK_START);
			c = LT(1);
			c_AST = astFactory.create(c);
			astFactory.makeASTRoot(currentAST, c_AST);
			match(WORD);
			
			serv1 = new ServiceHook(c.getText(),sht);
			if (inter.getChannel()!=null)
				serv1.setInterlocutorSet(inter);
			al.add(serv1);
			
			{
			// Names after the first are separated by token COMMA. They keep input order in the
			// returned list.
			_loop45:
			do {
				if ((LA(1)==COMMA)) {
					match(COMMA);
					b = LT(1);
					b_AST = astFactory.create(b);
					// Each later name becomes the root over the previous nodes, so the tree nests
					// left to right while the returned list stays flat.
					astFactory.makeASTRoot(currentAST, b_AST);
					match(WORD);
					
					serv2 = new ServiceHook(b.getText(),sht);
					if (inter.getChannel()!=null)
						serv2.setInterlocutorSet(inter);
					al.add(serv2);
					
				}
				else {
					break _loop45;
				}
				
			} while (true);
			}
			AST tmp115_AST = null;
			tmp115_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp115_AST);
			match(BLOCK_END);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		// The closing must match the opening: either PIPE or 135, followed by the final 135.
		switch ( LA(1)) {
		case PIPE:
		{
			p2 = LT(1);
			astFactory.create(p2);
			match(PIPE);
			break;
		}
		case 135:
		{
			match(135);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		// The list always ends with a token of type 135, after the PIPE or 135 that mirrors the
		// opening.
		match(135);
		callable_service_list_AST = (AST)currentAST.root;
		returnAST = callable_service_list_AST;
		return al;
	}
	

	protected final
Label  label(
		
	) throws RecognitionException, TokenStreamException {
		
		Label e = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST label_AST = null;
		KmlCondition g=null;
		String raw="";
		
		{
		// Two tokens of lookahead separate a guard, a BRACKET_START followed by a token in
		// _tokenSet_2, from a command that itself starts with BRACKET_START, as
		// mandatoryCallExpression does.
		if ((LA(1)==BRACKET_START) && (_tokenSet_2.member(LA(2)))) {
			g=guard();
			astFactory.addASTChild(currentAST, returnAST);
		}
		else if ((_tokenSet_3.member(LA(1))) && (_tokenSet_4.member(LA(2)))) {
		}
		else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		
		}
		e=command();
		astFactory.addASTChild(currentAST, returnAST);
		// setGuard receives null when no guard was given.
		e.setGuard(g);
		label_AST = (AST)currentAST.root;
		// The LABEL node wraps the guard and command trees. Its text is raw, which this method
		// leaves empty.
		label_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(LABEL,raw)).add(label_AST));
		currentAST.root = label_AST;
		currentAST.child = label_AST!=null &&label_AST.getFirstChild()!=null ?
			label_AST.getFirstChild() : label_AST;
		currentAST.advanceChildToEnd();
		returnAST = label_AST;
		return e;
	}
	

	protected final
KmlExpression  primaryExpression(
		
	) throws RecognitionException, TokenStreamException {
		
		KmlExpression expr = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST primaryExpression_AST = null;
		KmlExpression indx=null;
		ArrayList<KmlExpression> al=null;
		
		switch ( LA(1)) {
		case WORD:
		{
			// After an identifier, an optional argument list turns it into a KmlFunctionCall, and
			// an optional index then wraps that result in a KmlArrayExpression. So f(x)[i] indexes
			// the call's result.
			expr=identPrimary();
			astFactory.addASTChild(currentAST, returnAST);
			{
			// This case list holds the tokens that may follow a primary expression. A token
			// missing from it is rejected here even when an outer rule could accept it.
			switch ( LA(1)) {
			case EOF:
			case WORD:
			case AT:
			case DIFF:
			case LE:
			case GE:
			case ARROW_START:
			case ARROW_END:
			case COMMA:
			case SEMICOLON:
			case BLOCK_END:
			case PAR_END:
			case BRACKET_START:
			case BRACKET_END:
			case AFFECTE:
			case PLUS:
			case MINUS:
			case MULT:
			case DIV:
			case LAND:
			case LOR:
			case INCR:
			case LITERAL_VARIABLES:
			case LITERAL_PROPERTIES:
			case LITERAL_SERVICE_PROPERTIES:
			case LITERAL_INITIALIZATION:
			case LITERAL_Variables:
			case LITERAL_END_COMPOSITION:
			case LITERAL_End:
			case LITERAL_message:
			case LITERAL_sublinks:
			case 102:
			case LITERAL_SERVICES:
			case LITERAL_Pre:
			case LITERAL_Post:
			case LITERAL_Constants:
			case LITERAL_Initialization:
			case LITERAL_from:
			case LITERAL_FUNCTION:
			case 135:
			case LITERAL_Behavior:
			case LITERAL_implies:
			case LITERAL_equiv:
			case LITERAL_xor:
			case LITERAL_or:
			case LITERAL_and:
			case EQUAL:
			case 147:
			case 148:
			case LITERAL_in:
			case LITERAL_then:
			case LITERAL_else:
			case LITERAL_endif:
			case LITERAL_do:
			case LITERAL_endwhile:
			{
				break;
			}
			case PAR_START:
			{
				// arg_list returns null for an empty pair of parentheses, so the KmlFunctionCall
				// gets null arguments in that case.
				al=arg_list();
				astFactory.addASTChild(currentAST, returnAST);
				expr = new KmlFunctionCall(expr,al);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			{
			switch ( LA(1)) {
			case EOF:
			case WORD:
			case AT:
			case DIFF:
			case LE:
			case GE:
			case ARROW_START:
			case ARROW_END:
			case COMMA:
			case SEMICOLON:
			case BLOCK_END:
			case PAR_END:
			case BRACKET_END:
			case AFFECTE:
			case PLUS:
			case MINUS:
			case MULT:
			case DIV:
			case LAND:
			case LOR:
			case INCR:
			case LITERAL_VARIABLES:
			case LITERAL_PROPERTIES:
			case LITERAL_SERVICE_PROPERTIES:
			case LITERAL_INITIALIZATION:
			case LITERAL_Variables:
			case LITERAL_END_COMPOSITION:
			case LITERAL_End:
			case LITERAL_message:
			case LITERAL_sublinks:
			case 102:
			case LITERAL_SERVICES:
			case LITERAL_Pre:
			case LITERAL_Post:
			case LITERAL_Constants:
			case LITERAL_Initialization:
			case LITERAL_from:
			case LITERAL_FUNCTION:
			case 135:
			case LITERAL_Behavior:
			case LITERAL_implies:
			case LITERAL_equiv:
			case LITERAL_xor:
			case LITERAL_or:
			case LITERAL_and:
			case EQUAL:
			case 147:
			case 148:
			case LITERAL_in:
			case LITERAL_then:
			case LITERAL_else:
			case LITERAL_endif:
			case LITERAL_do:
			case LITERAL_endwhile:
			{
				break;
			}
			case BRACKET_START:
			{
				// Only one index is read, so a second bracket after it must be handled by the
				// caller.
				indx=array_index();
				astFactory.addASTChild(currentAST, returnAST);
				expr = new KmlArrayExpression(expr,indx);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			primaryExpression_AST = (AST)currentAST.root;
			break;
		}
		case NUMBER:
		case CHAR_LITERAL:
		case STRING_LITERAL:
		case LITERAL_newArray:
		{
			expr=constant();
			astFactory.addASTChild(currentAST, returnAST);
			primaryExpression_AST = (AST)currentAST.root;
			break;
		}
		case PAR_START:
		{
			// Parentheses enclose a full conditional expression, so quantifiers and implications
			// can appear inside. The parenthesis tokens add no nodes.
			match(PAR_START);
			expr=conditionalExpression();
			astFactory.addASTChild(currentAST, returnAST);
			match(PAR_END);
			// Wrapping in KmlParOp keeps the grouping in the expression object, even though the
			// tree holds no parenthesis nodes.
			expr=new KmlParOp(expr,"(",")");
			primaryExpression_AST = (AST)currentAST.root;
			break;
		}
		case LITERAL_true:
		{
			AST tmp118_AST = null;
			tmp118_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp118_AST);
			match(LITERAL_true);
			// Boolean literals become constants of CostoBoolean with the fixed texts "true" and
			// "false".
			expr=new KmlConstant(CostoBoolean.instance,"true");
			primaryExpression_AST = (AST)currentAST.root;
			break;
		}
		case LITERAL_false:
		{
			AST tmp119_AST = null;
			tmp119_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp119_AST);
			match(LITERAL_false);
			expr=new KmlConstant(CostoBoolean.instance,"false");
			primaryExpression_AST = (AST)currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = primaryExpression_AST;
		return expr;
	}

	protected final ArrayList<KmlExpression> arg_list() throws RecognitionException, TokenStreamException {
		ArrayList<KmlExpression> al = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST arg_list_AST = null;
		AST lparenAST = null;
		AST rparenAST = null;
		
		
		// Both parenthesis nodes are kept as children here, unlike in primaryExpression.
		lparenAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, lparenAST);
		match(PAR_START);
		{
			// The case labels are the tokens that can start an expression. A PAR_END here means an
			// empty list. Anything else fails at once rather than at match(PAR_END).
			switch ( LA(1)) {
			case NUMBER:
			case WORD:
			case PAR_START:
			case EXCLAM_MARK:
			case PLUS:
			case MINUS:
			case LNOT:
			case CHAR_LITERAL:
			case STRING_LITERAL:
			case LITERAL_true:
			case LITERAL_false:
			case LITERAL_not:
			case LITERAL_newArray:
			case LITERAL_forall:
			case LITERAL_exists:
			case LITERAL_Unchanged:
			{
				al=expressionList();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case PAR_END:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		rparenAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, rparenAST);
		match(PAR_END);
		arg_list_AST = (AST)currentAST.root;
		// Wraps the whole list under a new node of type ELIST whose text is Spec.listToString of the
		// parsed arguments, called with "(", "," and ")". On an empty list that call receives al
		// as null.
		arg_list_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(ELIST,Spec.listToString(al,"(",",",")"))).add(arg_list_AST));
		currentAST.root = arg_list_AST;
		currentAST.child = arg_list_AST!=null &&arg_list_AST.getFirstChild()!=null ?
			arg_list_AST.getFirstChild() : arg_list_AST;
		currentAST.advanceChildToEnd();
		arg_list_AST = (AST)currentAST.root;
		returnAST = arg_list_AST;
		return al;
	}

	/**
	 * Parses an expression between tokens BRACKET_START and BRACKET_END. Neither bracket token is added to the tree,
	 * so the subtree holds only the inner expression under a node of type ELIST.
	 */
	protected final KmlExpression  array_index() throws RecognitionException, TokenStreamException {
		KmlExpression exp;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST array_index_AST = null;
		Token  b = null;
		
		exp = null;
		
		
		b = LT(1);
		astFactory.create(b);
		match(BRACKET_START);
		exp=expression();
		astFactory.addASTChild(currentAST, returnAST);
		match(BRACKET_END);
		
		// The index expression's position is reset to the opening bracket, overriding whatever
		// position the expression had.
		exp.setColumn(b.getColumn());
		exp.setLine(b.getLine());
		
		array_index_AST = (AST)currentAST.root;
		// The ELIST node's text is the index expression's raw text.
		array_index_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(ELIST,exp.getRawValue())).add(array_index_AST));
		currentAST.root = array_index_AST;
		currentAST.child = array_index_AST!=null &&array_index_AST.getFirstChild()!=null ?
			array_index_AST.getFirstChild() : array_index_AST;
		currentAST.advanceChildToEnd();
		array_index_AST = (AST)currentAST.root;
		returnAST = array_index_AST;
		return exp;
	}

	/**
	 * Maps each literal token to a KmlConstant of the matching type, keeping the raw token text as
	 * the value. Token LITERAL_newArray is delegated to arrayInitializer, which sets its own position.
	 */
	protected final KmlExpression  constant() throws RecognitionException, TokenStreamException {
		KmlExpression exp;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST constant_AST = null;
		Token  n = null;
		AST n_AST = null;
		Token  ch = null;
		AST ch_AST = null;
		Token  st = null;
		AST st_AST = null;
		
		exp = null;
		String cst="";
		
		
		switch ( LA(1)) {
		case NUMBER:
		{
			n = LT(1);
			n_AST = astFactory.create(n);
			astFactory.addASTChild(currentAST, n_AST);
			match(NUMBER);
			// The literal text is kept verbatim. For example, 42 becomes a KmlConstant of
			// CostoInteger whose value text is 42, positioned at its token.
			cst=n.getText();exp = new KmlConstant(CostoInteger.instance,cst);
			exp.setColumn(n.getColumn());
			exp.setLine(n.getLine());
			constant_AST = (AST)currentAST.root;
			break;
		}
		case CHAR_LITERAL:
		{
			ch = LT(1);
			ch_AST = astFactory.create(ch);
			astFactory.addASTChild(currentAST, ch_AST);
			match(CHAR_LITERAL);
			cst=ch.getText();exp = new KmlConstant(CostoChar.instance,cst);
			exp.setColumn(ch.getColumn());
			exp.setLine(ch.getLine());
			constant_AST = (AST)currentAST.root;
			break;
		}
		case STRING_LITERAL:
		{
			st = LT(1);
			st_AST = astFactory.create(st);
			astFactory.addASTChild(currentAST, st_AST);
			match(STRING_LITERAL);
			cst=st.getText();exp = new KmlConstant(CostoString.instance,cst);
			exp.setColumn(st.getColumn());
			exp.setLine(st.getLine());
			constant_AST = (AST)currentAST.root;
			break;
		}
		case LITERAL_newArray:
		{
			// arrayInitializer sets no position on the expression here, unlike the literal cases.
			exp=arrayInitializer();
			astFactory.addASTChild(currentAST, returnAST);
			constant_AST = (AST)currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = constant_AST;
		return exp;
	}

	protected final ArrayList<KmlExpression> simple_arg_list() throws RecognitionException, TokenStreamException {
		ArrayList<KmlExpression> ar;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST simple_arg_list_AST = null;
		AST lparenAST = null;
		AST rparenAST = null;
		
		ar=null;
		
		
		lparenAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, lparenAST);
		match(PAR_START);
		{
			// Only primary-expression starts are accepted: no unary operators and no quantifiers,
			// unlike arg_list.
			switch ( LA(1)) {
			case NUMBER:
			case WORD:
			case PAR_START:
			case CHAR_LITERAL:
			case STRING_LITERAL:
			case LITERAL_true:
			case LITERAL_false:
			case LITERAL_newArray:
			{
				ar=simple_args();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case PAR_END:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		rparenAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, rparenAST);
		match(PAR_END);
		simple_arg_list_AST = (AST)currentAST.root;
		returnAST = simple_arg_list_AST;
		// Returns null, not an empty list, for an empty pair of parentheses. No ELIST wrapper is
		// built.
		return ar;
	}

	/**
	 * Parses one or more primary expressions separated by token COMMA. The separator tokens stay in
	 * the tree as sibling children.
	 */
	protected final ArrayList<KmlExpression> simple_args() throws RecognitionException, TokenStreamException {
		ArrayList<KmlExpression> al;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST simple_args_AST = null;
		
		al = new ArrayList<KmlExpression>();
		KmlExpression expr = null;
		
		
		expr=primaryExpression();
		astFactory.addASTChild(currentAST, returnAST);
		al.add(expr);
		{
			_loop167:
			do
			{
				// COMMA nodes stay in the tree between the arguments, and each argument is a
				// primaryExpression only.
				if ((LA(1)==COMMA)) {
					AST tmp185_AST = null;
					tmp185_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp185_AST);
					match(COMMA);
					expr=primaryExpression();
					astFactory.addASTChild(currentAST, returnAST);
					al.add(expr);
				}
				else {
					break _loop167;
				}
				
			} while (true);
		}
		simple_args_AST = (AST)currentAST.root;
		returnAST = simple_args_AST;
		return al;
	}

	/**
	 * Parses one or more expressions separated by token COMMA. The returned list holds them in source
	 * order and is never empty.
	 */
	protected final ArrayList<KmlExpression>  expressionList() throws RecognitionException, TokenStreamException {
		ArrayList<KmlExpression> al;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST expressionList_AST = null;
		
		al = new ArrayList<KmlExpression>();
		KmlExpression expr = null;
		KmlExpression next = null;
		
		
		expr=expression();
		astFactory.addASTChild(currentAST, returnAST);
		al.add(expr);
		{
			_loop173:
			do
			{
				if ((LA(1)==COMMA)) {
					AST tmp188_AST = null;
					tmp188_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp188_AST);
					match(COMMA);
					next=expression();
					astFactory.addASTChild(currentAST, returnAST);
					al.add(next);
				}
				else {
					break _loop173;
				}
				
			} while (true);
		}
		expressionList_AST = (AST)currentAST.root;		
		// Unlike arg_list, the ELIST text here is built with empty prefix and suffix, so it has no
		// enclosing parentheses.
		expressionList_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(ELIST,Spec.listToString(al,"",",",""))).add(expressionList_AST));
		currentAST.root = expressionList_AST;
		currentAST.child = expressionList_AST!=null &&expressionList_AST.getFirstChild()!=null ?
			expressionList_AST.getFirstChild() : expressionList_AST;
		currentAST.advanceChildToEnd();
		expressionList_AST = (AST)currentAST.root;
		returnAST = expressionList_AST;
		return al;
	}

	/**
	 * Parses an optional assignment. Without token AFFECTE the conditional expression is returned
	 * unchanged. The left side is not checked to be assignable here.
	 */
	protected final KmlExpression assignmentExpression() throws RecognitionException, TokenStreamException {
		KmlExpression exp;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST assignmentExpression_AST = null;
		
		exp = null;
		KmlExpression right;
		Label label;
		
		
		// The left side is any conditional expression, so an assignment target is not limited to
		// identifiers at this point.
		exp=conditionalExpression();
		astFactory.addASTChild(currentAST, returnAST);
		switch ( LA(1)) {
		case AFFECTE:
		{
			AST tmp189_AST = null;
			tmp189_AST = astFactory.create(LT(1));
			astFactory.makeASTRoot(currentAST, tmp189_AST);
			// AFFECTE becomes the root over the left side, and the right side is appended as its
			// second child.
			match(AFFECTE);
			{
				switch ( LA(1)) {
				case NUMBER:
				case WORD:
				case PAR_START:
				case EXCLAM_MARK:
				case PLUS:
				case MINUS:
				case LNOT:
				case CHAR_LITERAL:
				case STRING_LITERAL:
				case LITERAL_true:
				case LITERAL_false:
				case LITERAL_not:
				case LITERAL_newArray:
				case LITERAL_forall:
				case LITERAL_exists:
				case LITERAL_Unchanged:
				{
					right=conditionalExpression();
					astFactory.addASTChild(currentAST, returnAST);
					// For input x AFFECTE y, exp becomes KmlAssignmentExpression(x, y).
					exp = new KmlAssignmentExpression(exp,right);
					break;
				}
				// A right side starting with token UNDER is a communication. Its result is forced
				// synchronous before being used as the assigned value.
				case UNDER:
				{
					label=communicationbis();
					astFactory.addASTChild(currentAST, returnAST);
					((KmlCommunication)label.getExpression()).setSynchronous(true);
					// The communication object itself, not its Label, becomes the assigned value,
					// so the Label's channel is not carried here.
					exp = new KmlAssignmentExpression(exp,label.getExpression());
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
			}
			break;
		}
		// These tokens end an expression that has no assignment. Any other token raises
		// NoViableAltException.
		case EOF:
		case WORD:
		case ARROW_END:
		case COMMA:
		case SEMICOLON:
		case BLOCK_END:
		case PAR_END:
		case BRACKET_END:
		case LITERAL_VARIABLES:
		case LITERAL_PROPERTIES:
		case LITERAL_SERVICE_PROPERTIES:
		case LITERAL_INITIALIZATION:
		case LITERAL_Variables:
		case LITERAL_End:
		case LITERAL_SERVICES:
		case LITERAL_Pre:
		case LITERAL_Post:
		case LITERAL_Constants:
		case LITERAL_Initialization:
		case LITERAL_from:
		case LITERAL_FUNCTION:
		case LITERAL_Behavior:
		case LITERAL_else:
		case LITERAL_endif:
		case LITERAL_endwhile:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		assignmentExpression_AST = (AST)currentAST.root;
		returnAST = assignmentExpression_AST;
		return exp;
	}

	protected final Label  communicationbis() throws RecognitionException, TokenStreamException {
		Label e;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST communicationbis_AST = null;
		InterlocutorSet inter;
		KmlCommunication comm = null;
		e = new Label("");
		
		
		inter=interlocutorSet();
		astFactory.addASTChild(currentAST, returnAST);
		comm=servicecall();
		astFactory.addASTChild(currentAST, returnAST);
		
		// The Label's channel is copied from the interlocutor set, and the same set object is
		// attached to the communication.
		e.setChannel(inter.getChannel());
		// This replaces the caller-default set that servicecall built, so the parsed interlocutor
		// wins.
		comm.setInterlocutorSet(inter);
		e.setExpression(comm);
		
		communicationbis_AST = (AST)currentAST.root;
		returnAST = communicationbis_AST;
		return e;
	}

	protected final KmlExpression logicalImpliesExpression() throws RecognitionException, TokenStreamException {
		KmlExpression exp;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST logicalImpliesExpression_AST = null;
		
		exp=null;
		KmlExpression right;
		
		
		exp=logicalEquivExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
			_loop181:
			do
			{
				// The right operand is a full conditionalExpression, so a chain groups to the
				// right: a implies b implies c becomes implies(a, implies(b, c)).
				if ((LA(1)==LITERAL_implies) && (_tokenSet_2.member(LA(2)))) {
					AST tmp190_AST = null;
					tmp190_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp190_AST);
					match(LITERAL_implies);
					right=conditionalExpression();
					astFactory.addASTChild(currentAST, returnAST);
					// The loop rarely runs twice, because the right operand has already consumed
					// any further implies.
					exp = new KmlBinOP(exp, right,"implies");
				}
				else {
					break _loop181;
				}
				
			} while (true);
		}
		logicalImpliesExpression_AST = (AST)currentAST.root;
		returnAST = logicalImpliesExpression_AST;
		return exp;
	}

	protected final KmlPredicate  forallpredicate() throws RecognitionException, TokenStreamException {
		KmlPredicate p;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST forallpredicate_AST = null;
		AST forallAST = null;
		AST existsAST = null;
		AST separatorAST = null;
		
		KmlExpression exp;
		HashMap<String,Variable> forall; HashMap<String,Variable> exists;
		exp=null;
		p=null;forall=null;exists=null;
		
		
		forallAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, forallAST);
		match(LITERAL_forall);
		// Quantified variables are declared with decl_variables, for example x : T, and keep their
		// declaration order.
		forall=decl_variables();
		astFactory.addASTChild(currentAST, returnAST);
		{
			switch ( LA(1)) {
			case PIPE:
			{
				break;
			}
			case LITERAL_exists:
			{
				existsAST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, existsAST);
				match(LITERAL_exists);
				exists=decl_variables();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		// The PIPE node is added whether or not an exists part came first.
		separatorAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, separatorAST);
		// The separator token PIPE is required even when no exists part precedes it.
		match(PIPE);
		exp=conditionalExpression();
		astFactory.addASTChild(currentAST, returnAST);
		
		// The predicate is built with an empty name. Quantifier maps that were not given stay
		// null.
		p = new KmlPredicate("",forall,exists,exp);
		
		forallpredicate_AST = (AST)currentAST.root;
		returnAST = forallpredicate_AST;
		return p;
	}

	protected final KmlPredicate  existspredicate() throws RecognitionException, TokenStreamException {
		KmlPredicate p;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST existspredicate_AST = null;
		AST existsAST = null;
		AST separatorAST = null;
		
		KmlExpression exp;
		HashMap<String,Variable> forall; HashMap<String,Variable> exists;
		exp=null;
		p=null;forall=null;exists=null;
		
		
		existsAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, existsAST);
		match(LITERAL_exists);
		exists=decl_variables();
		astFactory.addASTChild(currentAST, returnAST);
		separatorAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, separatorAST);
		match(PIPE);
		exp=conditionalExpression();
		astFactory.addASTChild(currentAST, returnAST);
		
		// forall stays null, so only the exists map is set.
		p = new KmlPredicate("",forall,exists,exp);
		
		existspredicate_AST = (AST)currentAST.root;
		returnAST = existspredicate_AST;
		return p;
	}

	/**
	 * Needs at least one identifier. Token BLOCK_START, the COMMA separators and the closing BLOCK_END are matched
	 * but kept out of the tree.
	 */
	protected final KmlUnchangedExpression  unchangedpredicate() throws RecognitionException, TokenStreamException {
		KmlUnchangedExpression p;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST unchangedpredicate_AST = null;
		Token  t = null;
		AST unchangedAST = null;
		
		p=null; ArrayList<KmlIdentifier> vars=new ArrayList<KmlIdentifier>();
		KmlIdentifier firstVar=null; KmlIdentifier nextVar=null;
		
		
		unchangedAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, unchangedAST);
		match(LITERAL_Unchanged);
		t = LT(1);
		astFactory.create(t);
		match(BLOCK_START);
		firstVar=identPrimary();
		astFactory.addASTChild(currentAST, returnAST);
		vars.add(firstVar);
		{
			_loop199:
			do
			{
				if ((LA(1)==COMMA)) {
					match(COMMA);
					nextVar=identPrimary();
					astFactory.addASTChild(currentAST, returnAST);
					vars.add(nextVar);
				}
				else {
					break _loop199;
				}
				
			} while (true);
		}
		match(BLOCK_END);
		
		// The variable list keeps source order, and at least one entry is present.
		p=new KmlUnchangedExpression(vars);
		// The position comes from token BLOCK_START, not from the keyword token.
		p.setLine(t.getLine());
		p.setColumn(t.getColumn());
		
		unchangedpredicate_AST = (AST)currentAST.root;
		returnAST = unchangedpredicate_AST;
		return p;
	}

	protected final KmlExpression logicalEquivExpression() throws RecognitionException, TokenStreamException {
		KmlExpression exp;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST logicalEquivExpression_AST = null;
		
		exp=null;
		KmlExpression right;
		
		
		exp=logicalXorExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
			_loop205:
			do
			{
				if ((LA(1)==LITERAL_equiv) && (_tokenSet_2.member(LA(2)))) {
					AST tmp193_AST = null;
					tmp193_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp193_AST);
					match(LITERAL_equiv);
					// As with implies, everything after the operator is parsed by
					// conditionalExpression, so equiv groups to the right.
					right=conditionalExpression();
					astFactory.addASTChild(currentAST, returnAST);
					exp = new KmlBinOP(exp, right,"equiv");
				}
				else {
					break _loop205;
				}
				
			} while (true);
		}
		logicalEquivExpression_AST = (AST)currentAST.root;
		returnAST = logicalEquivExpression_AST;
		return exp;
	}

	protected final KmlExpression logicalXorExpression() throws RecognitionException, TokenStreamException {
		KmlExpression exp;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST logicalXorExpression_AST = null;
		
		exp=null;
		KmlExpression right;
		
		
		exp=logicalOrExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
			_loop209:
			do
			{
				if ((LA(1)==LITERAL_xor) && (_tokenSet_2.member(LA(2)))) {
					AST tmp194_AST = null;
					tmp194_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp194_AST);
					match(LITERAL_xor);
					// xor groups to the right too, since its right operand is a full
					// conditionalExpression.
					right=conditionalExpression();
					astFactory.addASTChild(currentAST, returnAST);
					exp = new KmlBinOP(exp, right,"xor");
				}
				else {
					break _loop209;
				}
				
			} while (true);
		}
		logicalXorExpression_AST = (AST)currentAST.root;
		returnAST = logicalXorExpression_AST;
		return exp;
	}

	protected final KmlExpression logicalOrExpression() throws RecognitionException, TokenStreamException {
		KmlExpression exp;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST logicalOrExpression_AST = null;
		
		exp=null;
		KmlExpression right;
		
		
		exp=logicalAndExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
			_loop213:
			do
			{
				// Tokens LOR and LITERAL_or are alternative spellings that both build an "or" node. In
				// logicalAndExpression, LAND and LITERAL_and likewise both build "and".
				if ((LA(1)==LOR||LA(1)==LITERAL_or) && (_tokenSet_2.member(LA(2)))) {
					{
						switch ( LA(1)) {
						case LOR:
						{
							AST tmp195_AST = null;
							tmp195_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp195_AST);
							match(LOR);
							break;
						}
						case LITERAL_or:
						{
							AST tmp196_AST = null;
							tmp196_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp196_AST);
							match(LITERAL_or);
							break;
						}
						default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
						}
					}
					// Because the right operand is a full conditionalExpression, or binds
					// everything after it, for example a or b implies c becomes or(a, implies(b,
					// c)).
					right=conditionalExpression();
					astFactory.addASTChild(currentAST, returnAST);
					exp = new KmlBinOP(exp, right,"or");
				}
				else {
					break _loop213;
				}
				
			} while (true);
		}
		logicalOrExpression_AST = (AST)currentAST.root;
		returnAST = logicalOrExpression_AST;
		return exp;
	}

	protected final KmlExpression logicalAndExpression() throws RecognitionException, TokenStreamException {
		KmlExpression exp;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST logicalAndExpression_AST = null;
		
		exp=null;
		KmlExpression right;
		
		
		exp=equalityExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
			_loop217:
			do
			{
				if ((LA(1)==LAND||LA(1)==LITERAL_and) && (_tokenSet_2.member(LA(2)))) {
					{
						switch ( LA(1)) {
						case LAND:
						{
							AST tmp197_AST = null;
							tmp197_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp197_AST);
							match(LAND);
							break;
						}
						case LITERAL_and:
						{
							AST tmp198_AST = null;
							tmp198_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp198_AST);
							match(LITERAL_and);
							break;
						}
						default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
						}
					}
					// Everything after the operator groups to the right: a and b or c yields
					// and(a, or(b, c)).
					right=conditionalExpression();
					astFactory.addASTChild(currentAST, returnAST);
					exp = new KmlBinOP(exp, right,"and");
				}
				else {
					break _loop217;
				}
				
			} while (true);
		}
		logicalAndExpression_AST = (AST)currentAST.root;
		returnAST = logicalAndExpression_AST;
		return exp;
	}

	protected final KmlExpression equalityExpression() throws RecognitionException, TokenStreamException {
		KmlExpression exp;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST equalityExpression_AST = null;
		
		exp=null;
		KmlExpression right;
		String op = "";
		
		
		exp=relationalExpression();
		astFactory.addASTChild(currentAST, returnAST);
		{
			_loop221:
			do
			{
				// Here the right operand is a relationalExpression, so the loop builds left-nested
				// nodes: a = b = c becomes (a = b) = c.
				if ((LA(1)==DIFF||LA(1)==EQUAL)) {
					switch ( LA(1)) {
					case DIFF:
					{
						AST tmp199_AST = null;
						tmp199_AST = astFactory.create(LT(1));
						astFactory.makeASTRoot(currentAST, tmp199_AST);
						match(DIFF);
						op = "<>";
						break;
					}
					case EQUAL:
					{
						AST tmp200_AST = null;
						tmp200_AST = astFactory.create(LT(1));
						astFactory.makeASTRoot(currentAST, tmp200_AST);
						match(EQUAL);
						op = "=";
						break;
					}
					default:
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
					}
					right=relationalExpression();
					astFactory.addASTChild(currentAST, returnAST);
					// DIFF is stored with the operator text "<>" and EQUAL with "=".
					exp = new KmlBinOP(exp, right, op);
				}
				else {
					break _loop221;
				}
				
			} while (true);
		}
		equalityExpression_AST = (AST)currentAST.root;
		returnAST = equalityExpression_AST;
		return exp;
	}

  protected final KmlExpression relationalExpression() throws RecognitionException, TokenStreamException {
    KmlExpression exp = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST relationalExpression_AST = null;
    KmlExpression right = null;
    String op = "";

    exp = additiveExpression();
    astFactory.addASTChild(currentAST, returnAST);
    {
      _loop129:
      do {
        // _tokenSet_5 is tested first. The switch then names the accepted operators, and any other
        // member of the set fails in its default branch.
        if (_tokenSet_5.member(LA(1))) {
          {
            switch (LA(1)) {
              case LE: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(LE);
                op = "<=";
                break;
              }
              case GE: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(GE);
                op = ">=";
                break;
              }
              // Token types 102 and 148 yield the same operator texts that EQUAL and DIFF produce
              // in equalityExpression, "=" and "<>".
              case 102: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(102);
                op = "=";
                break;
              }
              case 135: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(135);
                op = ">";
                break;
              }
              case 147: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(147);
                op = "<";
                break;
              }
              case 148: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(148);
                op = "<>";
                break;
              }
              case LITERAL_in: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(LITERAL_in);
                op = "in";
                break;
              }
              default: {
                throw new NoViableAltException(LT(1), getFilename());
              }
            }
          }
          right = additiveExpression();
          astFactory.addASTChild(currentAST, returnAST);
          // Left-nested, like the equality loop: a < b < c becomes (a < b) < c.
          exp = new KmlBinOP(exp, right, op);
        } else {
          break _loop129;
        }

      } while (true);
    }
    relationalExpression_AST = currentAST.root;
    returnAST = relationalExpression_AST;
    return exp;
  }

  protected final KmlExpression additiveExpression() throws RecognitionException, TokenStreamException {
    KmlExpression exp = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST additiveExpression_AST = null;
    KmlExpression right = null;
    String op = "";

    exp = multiplicativeExpression();
    astFactory.addASTChild(currentAST, returnAST);
    {
      _loop135:
      do {
        if ((LA(1) == PLUS || LA(1) == MINUS)) {
          {
            switch (LA(1)) {
              case PLUS: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(PLUS);
                op = "+";
                break;
              }
              case MINUS: {
                // A MINUS is taken as binary only when the token after it is in _tokenSet_6.
                // Otherwise NoViableAltException is thrown.
                if (LA(1) == MINUS && _tokenSet_6.member(LA(2))) {
                  AST opAST = null;
                  opAST = astFactory.create(LT(1));
                  astFactory.makeASTRoot(currentAST, opAST);
                  match(MINUS);
                } else if (LA(1) == MINUS && _tokenSet_6.member(LA(2))) {
                  AST opAST = null;
                  opAST = astFactory.create(LT(1));
                  astFactory.makeASTRoot(currentAST, opAST);
                  match(MINUS);
                } else {
                  throw new NoViableAltException(LT(1), getFilename());
                }

                op = "-";
                break;
              }
              default: {
                throw new NoViableAltException(LT(1), getFilename());
              }
            }
          }
          right = multiplicativeExpression();
          astFactory.addASTChild(currentAST, returnAST);
          // Left-nested: a - b - c becomes (a - b) - c, as the left operand accumulates.
          exp = new KmlBinOP(exp, right, op);
        } else {
          break _loop135;
        }

      } while (true);
    }
    additiveExpression_AST = currentAST.root;
    returnAST = additiveExpression_AST;
    return exp;
  }

  protected final KmlExpression multiplicativeExpression() throws RecognitionException, TokenStreamException {
    KmlExpression exp = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST multiplicativeExpression_AST = null;
    KmlExpression right = null;
    String op = "";

    exp = unaryExpression();
    astFactory.addASTChild(currentAST, returnAST);
    {
      _loop139:
      do {
        if ((LA(1) == MULT || LA(1) == DIV)) {
          {
            switch (LA(1)) {
              case MULT: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(MULT);
                op = "*";
                break;
              }
              case DIV: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(DIV);
                op = "/";
                break;
              }
              default: {
                throw new NoViableAltException(LT(1), getFilename());
              }
            }
          }
          right = unaryExpression();
          astFactory.addASTChild(currentAST, returnAST);
          // Left-nested like the additive loop, and its operands are unary expressions, so - a * b
          // applies the minus to a only.
          exp = new KmlBinOP(exp, right, op);
        } else {
          break _loop139;
        }

      } while (true);
    }
    multiplicativeExpression_AST = currentAST.root;
    returnAST = multiplicativeExpression_AST;
    return exp;
  }

  protected final KmlExpression unaryExpression() throws RecognitionException, TokenStreamException {
    KmlExpression exp = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST unaryExpression_AST = null;

    switch (LA(1)) {
      case NUMBER:
      case WORD:
      case PAR_START:
      case EXCLAM_MARK:
      case LNOT:
      case CHAR_LITERAL:
      case STRING_LITERAL:
      case LITERAL_true:
      case LITERAL_false:
      case LITERAL_not:
      case LITERAL_newArray: {
        exp = unaryExpressionNotPlusMinus();
        astFactory.addASTChild(currentAST, returnAST);
        unaryExpression_AST = currentAST.root;
        break;
      }
      case PLUS: {
        AST opAST = null;
        opAST = astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, opAST);
        match(PLUS);
        // The node type is changed to UNARY_PLUS, which tells it apart in the tree from the binary
        // PLUS node built in additiveExpression.
        opAST.setType(UNARY_PLUS);
        // The operand is another unaryExpression, so stacked signs such as - - x nest.
        exp = unaryExpression();
        astFactory.addASTChild(currentAST, returnAST);
        // true is passed for the prefix forms here, and false for the postfix forms in
        // postfixExpression.
        exp = new KmlUnaryOp("+", true, exp);
        unaryExpression_AST = currentAST.root;
        break;
      }
      case MINUS: {
        AST opAST = null;
        opAST = astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, opAST);
        match(MINUS);
        opAST.setType(UNARY_MINUS);
        exp = unaryExpression();
        astFactory.addASTChild(currentAST, returnAST);
        exp = new KmlUnaryOp("-", true, exp);
        unaryExpression_AST = currentAST.root;
        break;
      }
      default: {
        throw new NoViableAltException(LT(1), getFilename());
      }
    }
    returnAST = unaryExpression_AST;
    return exp;
  }

  protected final KmlExpression unaryExpressionNotPlusMinus() throws RecognitionException, TokenStreamException {
    KmlExpression exp = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST unaryExpressionNotPlusMinus_AST = null;

    switch (LA(1)) {
      case NUMBER:
      case WORD:
      case PAR_START:
      case CHAR_LITERAL:
      case STRING_LITERAL:
      case LITERAL_true:
      case LITERAL_false:
      case LITERAL_newArray: {
        exp = postfixExpression();
        astFactory.addASTChild(currentAST, returnAST);
        unaryExpressionNotPlusMinus_AST = currentAST.root;
        break;
      }
      // EXCLAM_MARK, LNOT and the not keyword produce the operator texts "!", "~" and "not"
      // respectively.
      case EXCLAM_MARK: {
        AST opAST = null;
        opAST = astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, opAST);
        match(EXCLAM_MARK);
        exp = unaryExpression();
        astFactory.addASTChild(currentAST, returnAST);
        exp = new KmlUnaryOp("!", true, exp);
        unaryExpressionNotPlusMinus_AST = currentAST.root;
        break;
      }
      case LNOT: {
        AST opAST = null;
        opAST = astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, opAST);
        match(LNOT);
        exp = unaryExpression();
        astFactory.addASTChild(currentAST, returnAST);
        exp = new KmlUnaryOp("~", true, exp);
        unaryExpressionNotPlusMinus_AST = currentAST.root;
        break;
      }
      case LITERAL_not: {
        AST opAST = null;
        opAST = astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, opAST);
        match(LITERAL_not);
        exp = unaryExpression();
        astFactory.addASTChild(currentAST, returnAST);
        exp = new KmlUnaryOp("not", true, exp);
        unaryExpressionNotPlusMinus_AST = currentAST.root;
        break;
      }
      default: {
        throw new NoViableAltException(LT(1), getFilename());
      }
    }
    returnAST = unaryExpressionNotPlusMinus_AST;
    return exp;
  }

  /**
   * At most one postfix operator is taken; there is no loop. Token INCR is not in the accepted
   * follow list, so "x++ ++" fails.
   */
  protected final KmlExpression postfixExpression() throws RecognitionException, TokenStreamException {
    KmlExpression exp = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST postfixExpression_AST = null;
    Token incToken = null;
    AST incAST = null;
    Token decToken = null;
    AST decAST = null;

    exp = primaryExpression();
    astFactory.addASTChild(currentAST, returnAST);
    {
      switch (LA(1)) {
        case INCR: {
          incToken = LT(1);
          incAST = astFactory.create(incToken);
          astFactory.makeASTRoot(currentAST, incAST);
          match(INCR);
          // The operator text "++" is paired with false, the flag used for the postfix forms.
          exp = new KmlUnaryOp("++", false, exp);
          incAST.setType(POST_INC);
          break;
        }
        // ARROW_START directly after a primary is read as a postfix decrement: the node becomes
        // POST_DEC and the operator text is "--".
        case ARROW_START: {
          decToken = LT(1);
          decAST = astFactory.create(decToken);
          astFactory.makeASTRoot(currentAST, decAST);
          match(ARROW_START);
          exp = new KmlUnaryOp("--", false, exp);
          decAST.setType(POST_DEC);
          break;
        }
        case EOF:
        case WORD:
        case AT:
        case DIFF:
        case LE:
        case GE:
        case ARROW_END:
        case COMMA:
        case SEMICOLON:
        case BLOCK_END:
        case PAR_END:
        case BRACKET_END:
        case AFFECTE:
        case PLUS:
        case MINUS:
        case MULT:
        case DIV:
        case LAND:
        case LOR:
        case LITERAL_VARIABLES:
        case LITERAL_PROPERTIES:
        case LITERAL_SERVICE_PROPERTIES:
        case LITERAL_INITIALIZATION:
        case LITERAL_Variables:
        case LITERAL_END_COMPOSITION:
        case LITERAL_End:
        case LITERAL_message:
        case LITERAL_sublinks:
        case 102:
        case LITERAL_SERVICES:
        case LITERAL_Pre:
        case LITERAL_Post:
        case LITERAL_Constants:
        case LITERAL_Initialization:
        case LITERAL_from:
        case LITERAL_FUNCTION:
        case 135:
        case LITERAL_Behavior:
        case LITERAL_implies:
        case LITERAL_equiv:
        case LITERAL_xor:
        case LITERAL_or:
        case LITERAL_and:
        case EQUAL:
        case 147:
        case 148:
        case LITERAL_in:
        case LITERAL_then:
        case LITERAL_else:
        case LITERAL_endif:
        case LITERAL_do:
        case LITERAL_endwhile: {
          break;
        }
        default: {
          throw new NoViableAltException(LT(1), getFilename());
        }
      }
    }
    postfixExpression_AST = currentAST.root;
    returnAST = postfixExpression_AST;
    return exp;
  }

  /**
   * Parses keyword LITERAL_newArray, then token BLOCK_START, a list and token BLOCK_END, keeping all three tokens in the tree.
   * The returned initializer is never null and holds whatever expressionList produced.
   */
  protected final KmlArrayInitializer arrayInitializer() throws RecognitionException, TokenStreamException {
    KmlArrayInitializer exp = new KmlArrayInitializer();

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST arrayInitializer_AST = null;
    ArrayList<KmlExpression> values = null;

    AST tmp65_AST = null;
    tmp65_AST = astFactory.create(LT(1));
    astFactory.addASTChild(currentAST, tmp65_AST);
    match(LITERAL_newArray);
    AST tmp66_AST = null;
    tmp66_AST = astFactory.create(LT(1));
    astFactory.addASTChild(currentAST, tmp66_AST);
    match(BLOCK_START);
    values = expressionList();
    astFactory.addASTChild(currentAST, returnAST);
    AST tmp67_AST = null;
    tmp67_AST = astFactory.create(LT(1));
    astFactory.addASTChild(currentAST, tmp67_AST);
    match(BLOCK_END);

    // The list from expressionList holds at least one expression, since that rule requires one.
    exp.setExpressions(values);

    arrayInitializer_AST = currentAST.root;
    returnAST = arrayInitializer_AST;
    return exp;
  }

  protected final KmlExpression structInitializer() throws RecognitionException, TokenStreamException {
    KmlExpression exp = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST structInitializer_AST = null;

    AST tmp68_AST = null;
    tmp68_AST = astFactory.create(LT(1));
    astFactory.addASTChild(currentAST, tmp68_AST);
    match(LITERAL_newStruct);
    AST tmp69_AST = null;
    tmp69_AST = astFactory.create(LT(1));
    astFactory.addASTChild(currentAST, tmp69_AST);
    match(BLOCK_START);
    expressionList();
    astFactory.addASTChild(currentAST, returnAST);
    AST tmp70_AST = null;
    tmp70_AST = astFactory.create(LT(1));
    astFactory.addASTChild(currentAST, tmp70_AST);
    match(BLOCK_END);
    structInitializer_AST = currentAST.root;
    returnAST = structInitializer_AST;
    return exp;
  }

  protected final HashMap<String, KmlPredicate> property() throws RecognitionException, TokenStreamException {
    HashMap<String, KmlPredicate> predicates = new HashMap<String, KmlPredicate>();

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST property_AST = null;
    Token nameToken = null;
    AST nameAST = null;
    // The generated name is computed before the optional AT name, so Spec.getIndex() is called for
    // every property, named or not.
    String name = "anonymous" + Spec.getIndex();
    KmlPredicate pred = null;
    boolean obs = false;
    boolean local = false;

    {
      // obs and local are mutually exclusive here: a single switch accepts at most one of them
      // before the property.
      switch (LA(1)) {
        case LITERAL_obs: {
          AST tmp71_AST = null;
          tmp71_AST = astFactory.create(LT(1));
          astFactory.addASTChild(currentAST, tmp71_AST);
          match(LITERAL_obs);
          obs = true;
          break;
        }
        case LITERAL_local: {
          AST tmp72_AST = null;
          tmp72_AST = astFactory.create(LT(1));
          astFactory.addASTChild(currentAST, tmp72_AST);
          match(LITERAL_local);
          local = true;
          break;
        }
        case NUMBER:
        case WORD:
        case AT:
        case PIPE:
        case PAR_START:
        case EXCLAM_MARK:
        case COLON:
        case PLUS:
        case MINUS:
        case LNOT:
        case CHAR_LITERAL:
        case STRING_LITERAL:
        case LITERAL_true:
        case LITERAL_false:
        case LITERAL_not:
        case LITERAL_newArray:
        case LITERAL_forall:
        case LITERAL_exists:
        case LITERAL_Unchanged: {
          break;
        }
        default: {
          throw new NoViableAltException(LT(1), getFilename());
        }
      }
    }
    {
      switch (LA(1)) {
        // A name is given only as token AT followed by identifier token WORD.
        case AT: {
          AST tmp73_AST = null;
          tmp73_AST = astFactory.create(LT(1));
          astFactory.addASTChild(currentAST, tmp73_AST);
          match(AT);
          nameToken = LT(1);
          nameAST = astFactory.create(nameToken);
          astFactory.addASTChild(currentAST, nameAST);
          match(WORD);
          // An explicit name replaces the generated one. Two properties with the same AT name in
          // one list leave only the later one after merging.
          name = nameToken.getText();
          break;
        }
        case NUMBER:
        case WORD:
        case PIPE:
        case PAR_START:
        case EXCLAM_MARK:
        case COLON:
        case PLUS:
        case MINUS:
        case LNOT:
        case CHAR_LITERAL:
        case STRING_LITERAL:
        case LITERAL_true:
        case LITERAL_false:
        case LITERAL_not:
        case LITERAL_newArray:
        case LITERAL_forall:
        case LITERAL_exists:
        case LITERAL_Unchanged: {
          break;
        }
        default: {
          throw new NoViableAltException(LT(1), getFilename());
        }
      }
    }
    {
      // An optional COLON after the name is accepted and kept in the tree, so AT p COLON expr and
      // AT p expr both parse.
      switch (LA(1)) {
        case COLON: {
          AST tmp74_AST = null;
          tmp74_AST = astFactory.create(LT(1));
          astFactory.addASTChild(currentAST, tmp74_AST);
          match(COLON);
          break;
        }
        case NUMBER:
        case WORD:
        case PIPE:
        case PAR_START:
        case EXCLAM_MARK:
        case PLUS:
        case MINUS:
        case LNOT:
        case CHAR_LITERAL:
        case STRING_LITERAL:
        case LITERAL_true:
        case LITERAL_false:
        case LITERAL_not:
        case LITERAL_newArray:
        case LITERAL_forall:
        case LITERAL_exists:
        case LITERAL_Unchanged: {
          break;
        }
        default: {
          throw new NoViableAltException(LT(1), getFilename());
        }
      }
    }
    pred = predicate();
    astFactory.addASTChild(currentAST, returnAST);

    // Observability and locality are stored on the predicate itself, not in the map.
    pred.setObservable(obs);
    pred.setLocal(local);
    predicates.put(name, pred);

    property_AST = currentAST.root;
    returnAST = property_AST;
    return predicates;
  }

  protected final KmlPredicate predicate() throws RecognitionException, TokenStreamException {
    KmlPredicate result = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST predicate_AST = null;
    KmlExpression exp = null;
    HashMap<String, Variable> forall = null;
    HashMap<String, Variable> exists = null;

    {
      // Two tokens of lookahead are needed: LITERAL_forall starts a declaration only when followed by WORD or
      // LITERAL_obs. Otherwise it must begin an expression, and the second check covers that.
      if ((LA(1) == LITERAL_forall) && (LA(2) == WORD || LA(2) == LITERAL_obs)) {
        AST tmp75_AST = null;
        tmp75_AST = astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, tmp75_AST);
        match(LITERAL_forall);
        forall = decl_variables();
        astFactory.addASTChild(currentAST, returnAST);
      } else if ((_tokenSet_7.member(LA(1))) && (_tokenSet_8.member(LA(2)))) {
      } else {
        throw new NoViableAltException(LT(1), getFilename());
      }

    }
    {
      // The exists part mirrors the forall test and can follow a forall part in the same
      // predicate.
      if ((LA(1) == LITERAL_exists) && (LA(2) == WORD || LA(2) == LITERAL_obs)) {
        AST tmp76_AST = null;
        tmp76_AST = astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, tmp76_AST);
        match(LITERAL_exists);
        exists = decl_variables();
        astFactory.addASTChild(currentAST, returnAST);
      } else if ((_tokenSet_7.member(LA(1))) && (_tokenSet_8.member(LA(2)))) {
      } else {
        throw new NoViableAltException(LT(1), getFilename());
      }

    }
    {
      // The PIPE between declarations and body is optional here, unlike in forallpredicate and
      // existspredicate.
      switch (LA(1)) {
        case PIPE: {
          AST tmp77_AST = null;
          tmp77_AST = astFactory.create(LT(1));
          astFactory.addASTChild(currentAST, tmp77_AST);
          match(PIPE);
          break;
        }
        case NUMBER:
        case WORD:
        case PAR_START:
        case EXCLAM_MARK:
        case PLUS:
        case MINUS:
        case LNOT:
        case CHAR_LITERAL:
        case STRING_LITERAL:
        case LITERAL_true:
        case LITERAL_false:
        case LITERAL_not:
        case LITERAL_newArray:
        case LITERAL_forall:
        case LITERAL_exists:
        case LITERAL_Unchanged: {
          break;
        }
        default: {
          throw new NoViableAltException(LT(1), getFilename());
        }
      }
    }
    exp = expression();
    astFactory.addASTChild(currentAST, returnAST);

    // The predicate is built with an empty name. property() puts it in the map under its own key.
    result = new KmlPredicate("", forall, exists, exp);

    predicate_AST = currentAST.root;
    returnAST = predicate_AST;
    return result;
  }

  /**
   * Tokens BRACKET_START and BRACKET_END around the expression are matched but get no tree nodes.
   */
  protected final KmlCondition guard() throws RecognitionException, TokenStreamException {
    KmlCondition c = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST guard_AST = null;
    KmlExpression expr = null;

    match(BRACKET_START);
    expr = expression();
    astFactory.addASTChild(currentAST, returnAST);
    match(BRACKET_END);

    // The guard keeps the parsed expression, and its asGuard text labels the wrapping node.
    c = new KmlCondition(expr);

    guard_AST = currentAST.root;
    // The expression tree is wrapped under a new node of type LABEL whose text is c.asGuard(). A
    // caller therefore receives a single root carrying the guard's text form.
    guard_AST = astFactory.make((new ASTArray(2)).add(astFactory.create(LABEL, c.asGuard())).add(guard_AST));
    currentAST.root = guard_AST;
    currentAST.child = guard_AST != null && guard_AST.getFirstChild() != null ?
            guard_AST.getFirstChild() : guard_AST;
    currentAST.advanceChildToEnd();
    guard_AST = currentAST.root;
    returnAST = guard_AST;
    return c;
  }

  protected final Label command() throws RecognitionException, TokenStreamException {
    Label label = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST command_AST = null;
    KmlExpression expr = null;

    {
      // The first token picks the command form: expression, mandatory call opened by
      // BRACKET_START, braced block, communication starting with UNDER, if, or while.
      switch (LA(1)) {
        case NUMBER:
        case WORD:
        case PAR_START:
        case EXCLAM_MARK:
        case PLUS:
        case MINUS:
        case LNOT:
        case CHAR_LITERAL:
        case STRING_LITERAL:
        case LITERAL_true:
        case LITERAL_false:
        case LITERAL_not:
        case LITERAL_newArray:
        case LITERAL_forall:
        case LITERAL_exists:
        case LITERAL_Unchanged: {
          expr = expression();
          astFactory.addASTChild(currentAST, returnAST);
          label = new Label(expr);
          break;
        }
        case BRACKET_START: {
          expr = mandatoryCallExpression();
          astFactory.addASTChild(currentAST, returnAST);
          label = new Label(expr);
          break;
        }
        case BLOCK_START: {
          label = ablock();
          astFactory.addASTChild(currentAST, returnAST);
          break;
        }
        case UNDER: {
          // A communication is returned as the Label that communicationbis built, which carries
          // the channel. The other forms wrap their expression in a new Label.
          label = communicationbis();
          astFactory.addASTChild(currentAST, returnAST);
          break;
        }
        case LITERAL_if: {
          expr = conditionalAction();
          astFactory.addASTChild(currentAST, returnAST);
          label = new Label(expr);
          break;
        }
        case LITERAL_while: {
          expr = whileAction();
          astFactory.addASTChild(currentAST, returnAST);
          label = new Label(expr);
          break;
        }
        default: {
          throw new NoViableAltException(LT(1), getFilename());
        }
      }
    }
    command_AST = currentAST.root;
    returnAST = command_AST;
    return label;
  }

	/**
	 * A block of commands forming a composite expression; a comma separator
	 * sets the operator of the composite
	 */
	protected final Label ablock() throws RecognitionException,
			TokenStreamException {
		Label e = new Label();

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST ablock_AST = null;
		Token a = null;
		AST a_AST = null;
		Token b = null;
		AST b_AST = null;

		// The composite starts with the operator ";". A COMMA switches it to the COMMA token's
		// text, and later separators of either kind keep whatever was set last. So {a; b, c} gives
		// all three commands the COMMA operator.
		KmlCompositeExpression composite = new KmlCompositeExpression(";");

		match(BLOCK_START);
		Label e1 = command();
		astFactory.addASTChild(currentAST, returnAST);
		// Only each command's expression goes into the composite. The inner Label objects are not
		// kept.
		composite.add(e1.getExpression());

		e.setExpression(composite);

		// Repeats while a COMMA or SEMICOLON is followed by another command.
		while (LA(1) == COMMA || LA(1) == SEMICOLON) {
			{
				switch (LA(1)) {
				case COMMA: {
					b = LT(1);
					b_AST = (AST) astFactory.create(b);
					astFactory.addASTChild(currentAST, b_AST);
					match(COMMA);
					// The operator is one value for the whole block, so mixing separators cannot
					// express different operators between different commands.
					composite.setOperatorType(b.getText());
					break;
				}
				case SEMICOLON: {
					a = LT(1);
					// SEMICOLON nodes are created but not added to the tree, whereas COMMA nodes
					// are added.
					a_AST = (AST) astFactory.create(a);
					match(SEMICOLON);
					break;
				}
				default: {
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
			}
			Label e2 = command();
			astFactory.addASTChild(currentAST, returnAST);
			composite.add(e2.getExpression());
		}
		AST tmp87_AST = null;
		tmp87_AST = (AST) astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp87_AST);
		// BLOCK_END must close the block, otherwise match throws a RecognitionException.
		match(BLOCK_END);
		ablock_AST = (AST) currentAST.root;

		returnAST = ablock_AST;
		return e;
	}

	/**
	 * Call a mandatory service : [[ interlocutors . service_name ]] or
	 * [[ service_name ]]
	 */
	protected final KmlMandatoryCall mandatoryCallExpression()
			throws RecognitionException, TokenStreamException {
		KmlMandatoryCall exp = null;

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mandatoryCallExpression_AST = null;

		InterlocutorSet inter = new InterlocutorSet();
		inter.setChannel("__CALLER");
		String service = null;

		// Two BRACKET_START tokens open the call and two BRACKET_END tokens close it, and none of
		// them adds a node.
		match(BRACKET_START);
		match(BRACKET_START);

		{
			switch (LA(1)) {
			// UNDER starts an interlocutor set that must be followed by PERIOD. WORD
			// means the service name comes at once and the caller default is kept.
			case UNDER: {
				// An explicit interlocutor set replaces the caller default built above.
				inter = interlocutorSet();
				astFactory.addASTChild(currentAST, returnAST);
				AST tmp91_AST = null;
				tmp91_AST = (AST) astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp91_AST);
				match(PERIOD);
				break;
			}
			case WORD: {
				break;
			}
			default: {
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		service = name();
		astFactory.addASTChild(currentAST, returnAST);
		match(BRACKET_END);
		match(BRACKET_END);

		// The call keeps only the interlocutor set and the service name text.
		exp = new KmlMandatoryCall(inter, service);

		mandatoryCallExpression_AST = (AST) currentAST.root;

		returnAST = mandatoryCallExpression_AST;
		return exp;
	}

	/**
	 * if condition then command [else command] endif
	 */
	protected final KmlIfExpression conditionalAction()
			throws RecognitionException, TokenStreamException {
		KmlIfExpression ifexp = null;

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST conditionalAction_AST = null;

		KmlExpression expcond = null;
		Label commandsthen = null;
		Label commandselse = null;

		AST ifAST = null;
		ifAST = (AST) astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, ifAST);
		match(LITERAL_if);
		expcond = conditionalExpression();
		astFactory.addASTChild(currentAST, returnAST);
		AST thenAST = null;
		thenAST = (AST) astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, thenAST);
		match(LITERAL_then);
		commandsthen = command();
		astFactory.addASTChild(currentAST, returnAST);
		{
			switch (LA(1)) {
			// The else branch is optional. Only "else" (LITERAL_else) or "endif" (LITERAL_endif) may follow the
			// then-command.
			case LITERAL_else: {
				AST elseAST = null;
				elseAST = (AST) astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, elseAST);
				match(LITERAL_else);
				// The else branch is a single command, like the then branch. A braced block can
				// hold several.
				commandselse = command();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case LITERAL_endif: {
				break;
			}
			default: {
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		AST endifAST = null;
		endifAST = (AST) astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, endifAST);
		match(LITERAL_endif);

		// KmlIfExpression receives null for a missing else branch.
		ifexp = new KmlIfExpression(expcond,
				commandsthen != null ? commandsthen.getExpression() : null,
				commandselse != null ? commandselse.getExpression() : null);

		conditionalAction_AST = (AST) currentAST.root;

		returnAST = conditionalAction_AST;
		return ifexp;
	}

	/**
	 * while condition do command endwhile (tokens LITERAL_while, LITERAL_do, LITERAL_endwhile), with no else part.
	 */
	protected final KmlWhileExpression whileAction()
			throws RecognitionException, TokenStreamException {

		KmlWhileExpression whileexp = null;

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST whileaction_AST = null;

		KmlExpression expcond = null;
		Label commands = null;

		AST whileAST = null;
		whileAST = (AST) astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, whileAST);
		match(LITERAL_while);
		expcond = conditionalExpression();
		astFactory.addASTChild(currentAST, returnAST);
		AST doAST = null;
		doAST = (AST) astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, doAST);
		match(LITERAL_do);
		commands = command();
		astFactory.addASTChild(currentAST, returnAST);
		AST endwhileAST = null;
		endwhileAST = (AST) astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, endwhileAST);
		match(LITERAL_endwhile);

		// The body is one command, and its Label is reduced to its expression.
		whileexp = new KmlWhileExpression(expcond,
				commands != null ? commands.getExpression() : null);

		whileaction_AST = (AST) currentAST.root;

		returnAST = whileaction_AST;
		return whileexp;
	}

	/**
	 * Interlocutor declaration
	 */
	protected final InterlocutorSet interlocutorSet()
			throws RecognitionException, TokenStreamException {
		InterlocutorSet inter = new InterlocutorSet();

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST interlocutorSet_AST = null;
		Token u = null;
		AST u_AST = null;
		Token w = null;
		AST w_AST = null;

		String selectorstring = "";
		String chan = "";

		u = LT(1);
		u_AST = (AST) astFactory.create(u);
		astFactory.addASTChild(currentAST, u_AST);
		match(UNDER);
		// port() already returns "_SELF" or "_CALLER" for the keyword forms, so the stored channel
		// gets a second underscore. UNDER UNDER SELF gives "__SELF", which matches the "__CALLER"
		// default used elsewhere for the caller form.
		chan = port();
		astFactory.addASTChild(currentAST, returnAST);
		// A plain WORD port w gives the channel "_w".
		inter.setChannel("_" + chan);
		{
			switch (LA(1)) {
			case WORD:
			case BLOCK_START:
			case BRACKET_START:
			case DB_EXCLAM_MARK:
			case DB_QUESTION_MARK:
			case QUESTION_MARK:
			case EXCLAM_MARK:
			case PERIOD: {
				break;
			}
			// An optional role follows a COLON. The colon adds no node and the role is the WORD
			// text.
			case COLON: {
				match(COLON);
				w = LT(1);
				w_AST = (AST) astFactory.create(w);
				astFactory.addASTChild(currentAST, w_AST);
				match(WORD);
				inter.setRole(w.getText());
				break;
			}
			default: {
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		{
			switch (LA(1)) {
			case WORD:
			case BLOCK_START:
			case DB_EXCLAM_MARK:
			case DB_QUESTION_MARK:
			case QUESTION_MARK:
			case EXCLAM_MARK:
			case PERIOD: {
				break;
			}
			// An optional multiplicity in brackets comes from selector(). The brackets add no
			// nodes.
			case BRACKET_START: {
				match(BRACKET_START);
				selectorstring = selector();
				astFactory.addASTChild(currentAST, returnAST);
				match(BRACKET_END);
				inter.setMultiplicity(selectorstring);
				break;
			}
			default: {
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		// The set's position is that of the UNDER token that opens it.
		inter.setLine(u.getLine());
		inter.setColumn(u.getColumn());

		// The children built above are dropped. The tree of this rule becomes a single
		// INTERLOCUTORSET node whose text is inter.toString().
		interlocutorSet_AST = (AST) currentAST.root;
		interlocutorSet_AST = (AST) astFactory.create(INTERLOCUTORSET, inter
				.toString());
		currentAST.root = interlocutorSet_AST;
		currentAST.child = interlocutorSet_AST != null
				&& interlocutorSet_AST.getFirstChild() != null ? interlocutorSet_AST
				.getFirstChild()
				: interlocutorSet_AST;
		currentAST.advanceChildToEnd();
		interlocutorSet_AST = (AST) currentAST.root;

		returnAST = interlocutorSet_AST;
		return inter;
	}

	/**
	 * request for a service and return the service call i.e. an order
	 */
	protected final KmlCommunication servicecall()
			throws RecognitionException, TokenStreamException {
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		KmlCommunication comm = null;
		AST servicecall_AST = null;
		Token a = null;
		AST a_AST = null;
		Token b = null;
		AST b_AST = null;
		Token c = null;
		AST c_AST = null;
		Token d = null;
		AST d_AST = null;
		Token m = null;
		AST m_AST = null;

		ArrayList<KmlExpression> params = null;
		String action = "";

		// This local set with the caller default goes into the KmlCommunication. communicationbis
		// then replaces it with setInterlocutorSet.
		InterlocutorSet inter = new InterlocutorSet();
		inter.setChannel("__CALLER");

		{
			// The action is the text of one of the four call-marker tokens (DB_EXCLAM_MARK to EXCLAM_MARK), used as the
			// action of the communication.
			switch (LA(1)) {
			case DB_EXCLAM_MARK: {
				a = LT(1);
				a_AST = (AST) astFactory.create(a);
				astFactory.addASTChild(currentAST, a_AST);
				match(DB_EXCLAM_MARK);
				action = a.getText();
				break;
			}
			case DB_QUESTION_MARK: {
				c = LT(1);
				c_AST = (AST) astFactory.create(c);
				astFactory.addASTChild(currentAST, c_AST);
				match(DB_QUESTION_MARK);
				action = c.getText();

				break;
			}
			case QUESTION_MARK: {
				d = LT(1);
				d_AST = (AST) astFactory.create(d);
				astFactory.addASTChild(currentAST, d_AST);
				match(QUESTION_MARK);
				action = d.getText();

				break;
			}
			case EXCLAM_MARK: {
				b = LT(1);
				b_AST = (AST) astFactory.create(b);
				astFactory.addASTChild(currentAST, b_AST);
				match(EXCLAM_MARK);
				action = b.getText();

				break;
			}
			default: {
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		m = LT(1);
		m_AST = (AST) astFactory.create(m);
		astFactory.addASTChild(currentAST, m_AST);
		// The service name is one WORD, so dotted names are not accepted here.
		match(WORD);
		{
			switch (LA(1)) {
			case EOF:
			case WORD:
			case ARROW_END:
			case COMMA:
			case SEMICOLON:
			case BLOCK_END:
			case PAR_END:
			case BRACKET_END:
			case LITERAL_VARIABLES:
			case LITERAL_PROPERTIES:
			case LITERAL_SERVICE_PROPERTIES:
			case LITERAL_INITIALIZATION:
			case LITERAL_Variables:
			case LITERAL_End:
			case LITERAL_SERVICES:
			case LITERAL_Pre:
			case LITERAL_Post:
			case LITERAL_Constants:
			case LITERAL_Initialization:
			case LITERAL_from:
			case LITERAL_FUNCTION:
			case LITERAL_Behavior:
			case LITERAL_else:
			case LITERAL_endif:
			case LITERAL_endwhile: {
				break;
			}
			// An optional argument list. A PAR_START followed directly by PAR_END leaves params
			// null rather than empty.
			case PAR_START: {
				AST tmp100_AST = null;
				tmp100_AST = (AST) astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp100_AST);
				match(PAR_START);
				{
					switch (LA(1)) {
					case NUMBER:
					case WORD:
					case PAR_START:
					case EXCLAM_MARK:
					case PLUS:
					case MINUS:
					case LNOT:
					case CHAR_LITERAL:
					case STRING_LITERAL:
					case LITERAL_true:
					case LITERAL_false:
					case LITERAL_not:
					case LITERAL_newArray:
					case LITERAL_forall:
					case LITERAL_exists:
					case LITERAL_Unchanged: {
						params = expressionList();
						astFactory.addASTChild(currentAST, returnAST);
						break;
					}
					case PAR_END: {
						break;
					}
					default: {
						throw new NoViableAltException(LT(1), getFilename());
					}
					}
				}
				AST tmp101_AST = null;
				tmp101_AST = (AST) astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp101_AST);
				match(PAR_END);
				break;
			}
			default: {
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}

		// The action text, service name and arguments come from the tokens read above. Only the
		// interlocutor set is replaced later.
		comm = new KmlCommunication(inter, action, m.getText(), params);

		servicecall_AST = (AST) currentAST.root;

		returnAST = servicecall_AST;
		return comm;
	}

	protected final String port() throws RecognitionException,
			TokenStreamException {
		String s;

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST port_AST = null;
		Token w = null;
		AST w_AST = null;

		// Two tokens decide among the UNDER SELF, UNDER CALLER and plain WORD forms. An UNDER
		// followed by anything else is rejected.
		if ((LA(1) == UNDER) && (LA(2) == LITERAL_SELF)) {
			AST tmp102_AST = null;
			tmp102_AST = (AST) astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp102_AST);
			match(UNDER);
			AST tmp103_AST = null;
			tmp103_AST = (AST) astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp103_AST);
			match(LITERAL_SELF);
			// The keyword forms return fixed strings with one leading underscore, and
			// interlocutorSet adds a second.
			s = "_SELF";
		} else if ((LA(1) == UNDER) && (LA(2) == LITERAL_CALLER)) {
			AST tmp104_AST = null;
			tmp104_AST = (AST) astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp104_AST);
			match(UNDER);
			AST tmp105_AST = null;
			tmp105_AST = (AST) astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp105_AST);
			match(LITERAL_CALLER);
			s = "_CALLER";
		} else if (LA(1) == WORD) {
			w = LT(1);
			w_AST = (AST) astFactory.create(w);
			astFactory.addASTChild(currentAST, w_AST);
			match(WORD);
			s = w.getText();
		} else {
			throw new NoViableAltException(LT(1), getFilename());
		}

		port_AST = (AST) currentAST.root;

		returnAST = port_AST;
		return s;
	}

	/**
	 * Interlocutor multiplicity = NUMBER | [COLON] WORD
	 */
	protected final String selector() throws RecognitionException,
			TokenStreamException {
		String select = "";

		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST selector_AST = null;
		Token c = null;
		AST c_AST = null;
		Token w = null;
		AST w_AST = null;
		Token n = null;
		AST n_AST = null;

		switch (LA(1)) {
		case NUMBER: {
			n = LT(1);
			n_AST = (AST) astFactory.create(n);
			astFactory.addASTChild(currentAST, n_AST);
			match(NUMBER);
			// A NUMBER multiplicity is returned as its text, for example 3.
			select += n.getText();

			selector_AST = (AST) currentAST.root;
			break;
		}
		case WORD:
		case COLON: {
			{
				switch (LA(1)) {
				case WORD: {
					break;
				}
				case COLON: {
					c = LT(1);
					c_AST = (AST) astFactory.create(c);
					astFactory.addASTChild(currentAST, c_AST);
					match(COLON);
					// A leading COLON contributes its token text, so the result is that text
					// followed by the WORD text.
					select = c.getText();
					break;
				}
				default: {
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
			}
			w = LT(1);
			w_AST = (AST) astFactory.create(w);
			astFactory.addASTChild(currentAST, w_AST);
			match(WORD);

			// In the WORD form without a colon, select is just the WORD text.
			select += w.getText();
			selector_AST = (AST) currentAST.root;
			break;
		}
		default: {
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = selector_AST;
		return select;
	}

	/**
	 * Indexed by token type. ANTLR uses it to name tokens in error messages, so its entries must
	 * stay aligned with the constants in AnalyserLexTokenTypes.
	 */
	public static final String[] _tokenNames = { "<0>", "EOF", "<2>",
			"NULL_TREE_LOOKAHEAD", "DIGIT", "UNDER", "LETTER", "BIDIRPIPE",
			"NUMBER", "WORD", "AT", "GOTO", "LINKTYPE", "INTEGER_TYPE",
			"BOOL_TYPE", "STRING_TYPE", "INTEGER", "LT", "GT", "EQ", "DIFF",
			"LE", "GE", "PIPE", "ARROW_START", "ARROW_END", "COMMA",
			"SEMICOLON", "BLOCK_START", "BLOCK_END", "PAR_START", "PAR_END",
			"BRACKET_START", "BRACKET_END", "DB_EXCLAM_MARK",
			"DB_QUESTION_MARK", "QUESTION_MARK", "EXCLAM_MARK", "AFFECTE",
			"COLON", "QUOT_MARK", "SUBLINKS", "PERIOD", "DOTDOT", "\"+\"",
			"\"-\"", "MULT", "DIV", "LAND", "LOR", "LNOT", "INCR", "WS",
			"AT_SL_COMMENT", "CHAR_LITERAL", "STRING_LITERAL", "ESC",
			"IMP_ML_COMMENT", "SL_COMMENT", "NEWLINE", "PROPOSITION",
			"POST_INC", "POST_DEC", "EXPR", "ELIST", "TRANSITION", "LABEL",
			"BRANCHING_STATE", "COMPONENT_OCCURRENCE", "LINK", "SUBLINK",
			"NAMELIST", "INTERLOCUTORSET", "UNARY_MINUS", "UNARY_PLUS",
			"\"COMPONENT\"", "\"status\"", "\"INTERFACE\"", "\"provides\"",
			"\"requires\"", "\"USES\"", "\"TYPES\"", "\"CONSTANTS\"",
			"\"VARIABLES\"", "\"INVARIANT\"", "\"PROPERTIES\"",
			"\"SERVICE_PROPERTIES\"", "\"INITIALIZATION\"",
			"\"COMPOSITION\"", "\"Promotion\"", "\"Links\"", "\"Variables\"",
			"\"END_COMPOSITION\"", "\"ASSEMBLY\"", "\"Assembly\"",
			"\"Components\"", "\"Assemblies\"", "\"End\"", "\"context\"",
			"\"mapping\"", "\"message\"", "\"sublinks\"", "\"=\"",
			"\"SELF\"", "\"SERVICES\"", "\"END_SERVICES\"", "\"external\"",
			"\"query\"", "\"provided\"", "\"required\"", "\"Virtual\"",
			"\"Invariant\"", "\"Interface\"", "\"subprovides\"",
			"\"calrequires\"", "\"extrequires\"", "\"intrequires\"",
			"\"receptions\"", "\"sendings\"", "\"Pre\"", "\"Post\"",
			"\"Properties\"", "\"Constants\"", "\"Initialization\"",
			"\"obs\"", "\"from\"", "\"LIBRARY_CONSTANTS\"", "\"KMLTYPE\"",
			"\"struct\"", "\"array\"", "\"of\"", "\"enum\"", "\"range\"",
			"\"setOf\"", "\"FUNCTION\"", "\">\"", "\"Init\"", "\"Final\"",
			"\"Behavior\"", "\"true\"", "\"false\"", "\"implies\"",
			"\"equiv\"", "\"xor\"", "\"or\"", "\"and\"", "EQUAL", "\"<\"",
			"\"<>\"", "\"in\"", "\"not\"", "\"newArray\"", "\"newStruct\"",
			"\"local\"", "\"forall\"", "\"exists\"", "\"Unchanged\"",
			"\"if\"", "\"then\"", "\"else\"", "\"endif\"", "\"while\"",
			"\"do\"", "\"endwhile\"", "\"CALLER\"" };

	protected void buildTokenTypeASTClassMap() {
		// A null map makes the AST factory create its default node class for every token type.
		tokenTypeToASTClassMap = null;
	}

	/**
	 * Each _tokenSet_N wraps an array of longs as a BitSet over token types, used for the member
	 * tests in the rules above.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = { 0L, 972988634468712448L, 1024L, 0L, 0L, 0L };
		return data;
	}

	/**
	 * Tested on LA(1) in service() to accept the case where no variables clause appears before the
	 * invariant.
	 */
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());

	private static final long[] mk_tokenSet_1() {
		long[] data = { 55222560270321408L, 1153126013769613312L, 515905792L,
				0L, 0L, 0L };
		return data;
	}

	/**
	 * Tested on LA(2) together with _tokenSet_0 in service().
	 */
	public static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());

	private static final long[] mk_tokenSet_2() {
		long[] data = { 55222010506117888L, 0L, 482351104L, 0L, 0L, 0L };
		return data;
	}

	/**
	 * Tested on LA(2) in label() and in the implies, equiv, xor, or and and loops before an
	 * operator is consumed.
	 */
	public static final BitSet _tokenSet_2 = new BitSet(mk_tokenSet_2());

	private static final long[] mk_tokenSet_3() {
		long[] data = { 55222015069520672L, 0L, 9609156608L, 0L, 0L, 0L };
		return data;
	}

	/**
	 * Tested on LA(1) in label() for a label that has no guard.
	 */
	public static final BitSet _tokenSet_3 = new BitSet(mk_tokenSet_3());

	private static final long[] mk_tokenSet_4() {
		long[] data = { 58534019027960608L, 1152921779484753920L, 9613342848L,
				0L, 0L, 0L };
		return data;
	}

	/**
	 * Tested on LA(2) together with _tokenSet_3 in label().
	 */
	public static final BitSet _tokenSet_4 = new BitSet(mk_tokenSet_4());

	private static final long[] mk_tokenSet_5() {
		long[] data = { 6291456L, 274877906944L, 3670144L, 0L, 0L, 0L };
		return data;
	}

	/**
	 * Tested on LA(1) in relationalExpression to decide whether a relational operator follows.
	 */
	public static final BitSet _tokenSet_5 = new BitSet(mk_tokenSet_5());

	private static final long[] mk_tokenSet_6() {
		long[] data = { 55222010506117888L, 0L, 12589056L, 0L, 0L, 0L };
		return data;
	}

	/**
	 * Tested on LA(2) in additiveExpression before a MINUS is consumed as a binary operator.
	 */
	public static final BitSet _tokenSet_6 = new BitSet(mk_tokenSet_6());

	private static final long[] mk_tokenSet_7() {
		long[] data = { 55222010514506496L, 0L, 482351104L, 0L, 0L, 0L };
		return data;
	}

	/**
	 * Tested on LA(1) in predicate() when no forall or exists declaration is present.
	 */
	public static final BitSet _tokenSet_7 = new BitSet(mk_tokenSet_7());

	private static final long[] mk_tokenSet_8() {
		long[] data = { 58534019061515010L, 2125700407247241216L, 486538432L,
				0L, 0L, 0L };
		return data;
	}

	/**
	 * Tested on LA(2) together with _tokenSet_7 in predicate().
	 */
	public static final BitSet _tokenSet_8 = new BitSet(mk_tokenSet_8());
}
