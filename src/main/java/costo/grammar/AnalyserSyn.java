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

import costo.graph.Assembly;
import costo.graph.Component;
import costo.graph.ComponentFactory;
import costo.graph.ComponentInterface;
import costo.graph.Composition;
import costo.graph.CostoLibrary;
import costo.graph.Link;
import costo.graph.Service;
import costo.graph.Variable;
import costo.graph.expressions.KmlAssignmentExpression;
import costo.graph.expressions.KmlPredicate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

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
	 */
	protected ComponentFactory componentFactory;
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
		currentComponent = comp;
	}

	public ComponentFactory getComponentFactory() {
		return componentFactory;
	}

	public void setComponentFactory(ComponentFactory componentFactory) {
		this.componentFactory = componentFactory;
	}

	/**
	 * Every parsing rule resets returnAST and then sets it to its own subtree root. A caller must
	 * attach returnAST right after each rule call, before calling another rule.
	 */
	protected AnalyserSyn(TokenBuffer tokenBuf, int k) {
		super(tokenBuf,k);
		tokenNames = _tokenNames;
		buildTokenTypeASTClassMap();
		astFactory = new ASTFactory(getTokenTypeToASTClassMap());
	}
	
	public AnalyserSyn(TokenBuffer tokenBuf) {
		// Default lookahead depth is 2, which the LA(2) tests in decl_types and decl_constants
		// depend on.
		this(tokenBuf,2);
	}
	
	protected AnalyserSyn(TokenStream lexer, int k) {
		super(lexer,k);
		tokenNames = _tokenNames;
		buildTokenTypeASTClassMap();
		astFactory = new ASTFactory(getTokenTypeToASTClassMap());
	}
	
	public AnalyserSyn(TokenStream lexer) {
		this(lexer,2);
	}
	
	public AnalyserSyn(ParserSharedInputState state) {
		super(state,2);
		tokenNames = _tokenNames;
		buildTokenTypeASTClassMap();
		astFactory = new ASTFactory(getTokenTypeToASTClassMap());
	}

	/** Parse the input and return the corresponding Component */
	public final  Component  component() throws RecognitionException, TokenStreamException {
		Component c = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST component_AST = null;
		Token  comm = null;
		AST comm_AST = null;
		Token  s = null;
		AST s_AST = null;
		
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
		tmp1_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp1_AST);
		// Token 75 opens every component, and it becomes the root of the returned tree.
		match(75);
		
		nom= name();
		astFactory.addASTChild(currentAST, returnAST);
		c = new Component(nom);

		// the current component is defined, so it is kept in the logger and in this parser
		c.setLogger(componentFactory.getLogger());
		// The component must be stored before any section is parsed, because namelist() logs
		// duplicate warnings against currentComponent. This assignment replaces any value given
		// through setCurrentComponent.
		currentComponent = c;

		// Comment before any section
		switch ( LA(1)) {
		case 57:
		{
			comm = LT(1);
			comm_AST = astFactory.create(comm);
			astFactory.addASTChild(currentAST, comm_AST);
			match(57);
			
			com = comm.getText();
			c.setComment(com);
			break;
		}
		case 76:
		case 77:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 76:
		{
			AST tmp2_AST = null;
			tmp2_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp2_AST);
			match(76);
			s = LT(1);
			s_AST = astFactory.create(s);
			astFactory.addASTChild(currentAST, s_AST);
			match(9);
			
			status = s.getText();
			c.setStatus(status);
			break;
		}
		case 77:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		ComponentInterface compinter = compinterface();
		astFactory.addASTChild(currentAST, returnAST);
		c.setInterface(compinter); 
		
		
		// Each optional section is picked by its leading token. The case list of every switch
		// holds the tokens of all sections that may legally follow, and anything else throws. A
		// new section or a change in order means updating the follow sets of every preceding
		// switch.
		switch ( LA(1)) {
		case 80:
		{
			liblist=complibclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 81:
		case 82:
		case 83:
		case 85:
		case 86:
		case 87:
		case 104:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// Library order is fixed here: the libraries listed in the input come first, and the
		// factory's default library is always appended last. This also happens when no libraries
		// clause exists, so the component is never left with a null or empty library list.
		if (liblist==null)
		liblist=new ArrayList<CostoLibrary>  ();  
		
		//ajout de la librairie par defaut 
		liblist.add(componentFactory.getDefaultLibrary());
		c.setLibraries(liblist); 
		
		
		switch ( LA(1)) {
		case 81:
		{
			comptypesclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 82:
		case 83:
		case 85:
		case 86:
		case 87:
		case 104:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 82:
		{
			constlist=compconstantsclause();
			astFactory.addASTChild(currentAST, returnAST);
			c.setConstants(constlist);
			break;
		}
		case 83:
		case 85:
		case 86:
		case 87:
		case 104:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 83:
		{
			varlist=compvariablesclause();
			astFactory.addASTChild(currentAST, returnAST);
			c.setVariables(varlist);
			// The invariant clause is only recognised right after a variables clause. Without
			// variables, invarlist stays null and is still passed to setInvariant below.
			switch ( LA(1)) {
			case 84:
			{
				invarlist=compinvariantclause();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 85:
			case 86:
			case 87:
			case 104:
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
		case 85:
		case 86:
		case 87:
		case 104:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 85:
		{
			proplist=comppropertiesclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 86:
		case 87:
		case 104:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 86:
		{
			servproplist=compservpropertiesclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 87:
		case 104:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 87:
		{
			initlist=compinitializationclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 104:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// Receives null when there is no initialization clause.
		c.setInitialization(initlist);
		
		ArrayList<Service> servlist = services();
		astFactory.addASTChild(currentAST, returnAST);
		switch ( LA(1)) {
		case 88:
		{
			cp=komposition();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		// Token type 1 is ANTLR's end-of-file. Without a composition, the input must end right
		// after the services block.
		case 1:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// These setters run after services and the composition are parsed, and they may receive
		// null for absent sections. setConstants and setVariables, in contrast, are only called
		// when their clause is present.
		c.setInvariant(invarlist);
		c.setProperties(proplist);
		c.setServiceProperties(servproplist);
		c.setServices(servlist);
		c.setComposition(cp);
		
		//call structure completion
		c.structureCompletion();
		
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
		
		a = LT(1);
		a_AST = astFactory.create(a);
		astFactory.makeASTRoot(currentAST, a_AST);
		match(9);
		s = a.getText();
		name_AST = currentAST.root;
		returnAST = name_AST;
		return s;
	}
	
	public final  ComponentInterface  compinterface() throws RecognitionException, TokenStreamException {
		ComponentInterface compint = new ComponentInterface(); 
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST compinterface_AST = null;
		ArrayList<String> prov = null;
		ArrayList<String> req = null;
		
		// The interface keyword is mandatory. Provides and requires are each optional, but
		// provides must come first. An absent clause leaves the interface's list unset instead of
		// set to empty.
		match(77);
		switch ( LA(1)) {
		case 78:
		{
			prov=providesclause();
			astFactory.addASTChild(currentAST, returnAST);
			compint.setProvided(prov);
			break;
		}
		case 79:
		case 80:
		case 81:
		case 82:
		case 83:
		case 85:
		case 86:
		case 87:
		case 104:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 79:
		{
			req=requiresclause();
			astFactory.addASTChild(currentAST, returnAST);
			compint.setRequired(req);
			break;
		}
		case 80:
		case 81:
		case 82:
		case 83:
		case 85:
		case 86:
		case 87:
		case 104:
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
		match(80);
		
		ArrayList<String> names = namelist();
		astFactory.addASTChild(currentAST, returnAST);
		
		for (String name : names) {
			// Names are trimmed before the library is built, and each library runs check() before
			// it is added. The order of the clause is preserved in the list.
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
		match(81);
		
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
		match(82);
		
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
		match(83);
		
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
		match(84);
		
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
		match(85);
		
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
		match(86);
		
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
		match(87);
		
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
		match(104);
		
		// Only token types 107 to 109 start a service, and any other token ends the loop. An empty
		// services block yields an empty list, not null.
		while (LA(1) >= 107 && LA(1) <= 109) {
			Service b = rp_service();
			astFactory.addASTChild(currentAST, returnAST);
			servlist.add(b);
		}
		match(105);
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
		match(88);
		switch ( LA(1)) {
		case 57:
		{
			comm = LT(1);
			comm_AST = astFactory.create(comm);
			astFactory.addASTChild(currentAST, comm_AST);
			match(57);
			c.setComment(comm.getText());
			break;
		}
		case 93:
		case 94:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		assembl=assembly();
		astFactory.addASTChild(currentAST, returnAST);
		c.setAssembly(assembl);
		switch ( LA(1)) {
		case 89:
		{
			AST tmp15_AST = null;
			tmp15_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp15_AST);
			match(89);
			// After token 89, the promotion links (90) and the context mappings (91) are each
			// optional and must appear in this order. The result of context_mappings() is not
			// stored on the composition.
			switch ( LA(1)) {
			case 90:
			{
				AST tmp16_AST = null;
				tmp16_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp16_AST);
				match(90);
				
				namedLinks=new_links();
				astFactory.addASTChild(currentAST, returnAST);
				c.setPromotionLinks(namedLinks);
				break;
			}
			case 91:
			case 92:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			switch ( LA(1)) {
			case 91:
			{
				AST tmp17_AST = null;
				tmp17_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp17_AST);
				match(91);
				context_mappings();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 92:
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
		case 92:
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
		// The closing token 92 is required whether or not the 89 branch was taken.
		match(92);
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
		match(78);
		match(39);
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
		match(79);
		match(39);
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
		
		w = LT(1);
		astFactory.create(w);
		// The opening token is consumed without adding it to the tree. It is kept in w only for
		// its line and column.
		match(28);
		s1=name();
		astFactory.addASTChild(currentAST, returnAST);
		list.add(s1);
		while (LA(1) == 26) {
			match(26);
			s2=name();
			astFactory.addASTChild(currentAST, returnAST);
			list.add(s2);
		}
		// Duplicates are only reported, never removed: for (a, b, a) the set holds 2 names against
		// 3 in the list, so one warning is logged and all three names are returned. The warning
		// uses the position of the opening token kept in w and names currentComponent, so that
		// field must already be set.
		match(29);
		
		/* TEST AJOUT DETECTION DE DOUBLONS*/
		// utilisation d'un set : il garde un et un seul exemplaire de chaque element
		if  ( new HashSet<String>(list).size() != list.size() )
	     {
			// un doublon est détecté
	    	 componentFactory.getLogger().log(" Duplicate name in", currentComponent, "RESOLUTION WARNING", w.getLine(), w.getColumn(), componentFactory.getCurrentFile());
	     }
		/* FIN TEST DUPLICATAS */
		
		namelist_AST = currentAST.root;
		returnAST = namelist_AST;
		return list;
	}
	
	protected final  void  decl_types() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST decl_types_AST = null;
		
		a_type();
		astFactory.addASTChild(currentAST, returnAST);
		// Two-token lookahead tells a separator followed by another type (token 9 next) apart from
		// an optional trailing separator. Relaxing the LA(2) test would make a trailing separator
		// start a new a_type() call, which would then fail.
		while (LA(1) == 27 && LA(2) == 9) {
			match(27);
			a_type();
			astFactory.addASTChild(currentAST, returnAST);
		}
		// optional trailing separator
		switch ( LA(1)) {
		case 27:
		{
			match(27);
			break;
		}
		case 82:
		case 83:
		case 85:
		case 86:
		case 87:
		case 104:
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
		HashMap<String, Variable> var = new HashMap<String, Variable>(); 
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST decl_constants_AST = null;
		Variable v1=null; Variable v2=null;
		
		v1=decl_aconstant();
		astFactory.addASTChild(currentAST, returnAST);
		var.put(v1.getName(),v1);
		// LA(2) must be 9 or 124 for the separator to start another constant. Otherwise the
		// separator is treated as trailing. Constants go into a HashMap by name, so a repeated
		// name silently replaces the earlier entry.
		while (LA(1) == 27 && (LA(2) == 9 || LA(2) == 124)) {
			match(27);
			v2=decl_aconstant();
			astFactory.addASTChild(currentAST, returnAST);
			var.put(v2.getName(),v2);
		}
		// optional trailing separator
		switch ( LA(1)) {
		case 1:
		case 83:
		case 85:
		case 86:
		case 87:
		case 91:
		case 97:
		case 104:
		case 120:
		case 123:
		case 138:
		{
			break;
		}
		case 27:
		{
			match(27);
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
	
}
