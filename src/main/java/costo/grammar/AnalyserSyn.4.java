package costo.grammar;

import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;
import costo.graph.LTS;
import costo.graph.Service;
import costo.graph.ServiceInterface;
import costo.graph.State;
import costo.graph.Variable;
import costo.graph.expressions.KmlAssignmentExpression;
import costo.graph.expressions.KmlPredicate;
import costo.graph.types.CostoType;
import costo.graph.types.CostoVoid;
import java.util.ArrayList;
import java.util.HashMap;

public class AnalyserSyn extends LLkParser       implements AnalyserLexTokenTypes
 {

/**
 * Parses a service: its name, optional parameters, return type, comment,
 * interface and clauses, up to the closing token.
 */
	public final Service  service() throws RecognitionException, TokenStreamException {
		Service s = null;
		
		returnAST = null;
		// Each rule builds its tree in a fresh ASTPair and hands it back through returnAST. The
		// caller must attach returnAST right after each sub-rule call, before the next call
		// overwrites it.
		ASTPair currentAST = new ASTPair();
		AST service_AST = null;
		Token  serviceName = null;
		AST serviceName_AST = null;
		Token  commentToken = null;
		AST commentToken_AST = null;
		Token  endToken = null;
		
		// Stays void when no return type clause (token 39) is present.
		CostoType rettype =CostoVoid.instance;
		ArrayList<String> propertylist=null;
		// The interface, variables, constants and initialisation default to empty objects. The
		// parameters, properties, invariant, pre, post and behaviour stay null when their clause
		// is absent, and are passed to the setters as null.
		ServiceInterface servinterf=new ServiceInterface();
		HashMap<String, Variable> paramMap=null;
		HashMap<String, KmlPredicate> pre=null,post=null,inv=null;
		HashMap<String, Variable>   varmap=new HashMap<String, Variable>();
    	HashMap<String, Variable>   constmap=new HashMap<String, Variable>();
    	HashMap<String, KmlAssignmentExpression>   initmap=new HashMap<String, KmlAssignmentExpression>();
		LTS auto=null;
		String com="";
		
		// The service name token becomes the tree root, so every later clause is added as its
		// child.
		serviceName = LT(1);
		serviceName_AST = astFactory.create(serviceName);
		astFactory.makeASTRoot(currentAST, serviceName_AST);
		match(9);
		// The Service is created as soon as the name is matched, so its line and column come from
		// the name token and not from the end token.
		s = new Service(serviceName.getText(), true);
		                                                             s.setLine(serviceName.getLine());
		                                                             s.setColumn(serviceName.getColumn());
		                                                     
		// Clauses must appear in this fixed order: parameters, return type, comment, interface,
		// properties, variables, invariant, pre, constants, variables, initialisation, behaviour,
		// post, end (97). Each switch lists the start tokens of every clause still allowed. Adding
		// a clause means adding its start token to every earlier list, or valid input is rejected
		// with NoViableAltException.
		switch ( LA(1)) {
		case 30:
		{
			AST tmp7_AST = null;
			tmp7_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp7_AST);
			match(30);
			// Both 30 and 31 are required once 30 appears, so an empty parameter list is accepted
			// and leaves paramMap null.
			switch ( LA(1)) {
			case 9:
			case 124:
			{
				paramMap=decl_variables();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 31:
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
			match(31);
			break;
		}
		case 39:
		case 57:
		case 91:
		case 97:
		case 110:
		case 111:
		case 112:
		case 119:
		case 120:
		case 121:
		case 122:
		case 123:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 39:
		{
			rettype=return_type();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 57:
		case 91:
		case 97:
		case 110:
		case 111:
		case 112:
		case 119:
		case 120:
		case 121:
		case 122:
		case 123:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 57:
		{
			commentToken = LT(1);
			commentToken_AST = astFactory.create(commentToken);
			astFactory.addASTChild(currentAST, commentToken_AST);
			match(57);
			com=commentToken.getText();
			break;
		}
		case 91:
		case 97:
		case 110:
		case 111:
		case 112:
		case 119:
		case 120:
		case 121:
		case 122:
		case 123:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 112:
		{
			servinterf=servinterface();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 91:
		case 97:
		case 110:
		case 111:
		case 119:
		case 120:
		case 121:
		case 122:
		case 123:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 121:
		{
			propertylist=servpropertiesclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 91:
		case 97:
		case 110:
		case 111:
		case 119:
		case 120:
		case 122:
		case 123:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// Token 110 can come before either the variables clause or the invariant clause (111). The
		// second token decides: 110 or 91 followed by 9, 91 or 124 is taken as the variables
		// clause here. 110 followed by 111 falls through to the invariant below.
		if ((LA(1)==91 || LA(1)==110) && (LA(2)==9 || LA(2)==91 || LA(2)==124)) {
			switch ( LA(1)) {
			case 110:
			{
				AST tmp14_AST = null;
				tmp14_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp14_AST);
				match(110);
				break;
			}
			case 91:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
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
		case 110:
		case 111:
		{
			switch ( LA(1)) {
			case 110:
			{
				AST tmp16_AST = null;
				tmp16_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp16_AST);
				match(110);
				break;
			}
			case 111:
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
			match(111);
			inv=properties();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 91:
		case 97:
		case 119:
		case 120:
		case 122:
		case 123:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 119:
		{
			pre=preclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 91:
		case 97:
		case 120:
		case 122:
		case 123:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 122:
		{
			constmap=servconstantsclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 91:
		case 97:
		case 120:
		case 123:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// The variables clause may also appear here. If it appears in both positions, this later
		// map replaces the earlier one rather than merging with it.
		switch ( LA(1)) {
		case 91:
		{
			varmap=servvariablesclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 97:
		case 120:
		case 123:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 123:
		{
			initmap=servinitializationclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 97:
		case 120:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 138:
		{
			auto=lts();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 97:
		case 120:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 120:
		{
			post=postclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 97:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		// The end token's line is recorded as the end line of the service.
		endToken = LT(1);
		astFactory.create(endToken);
		match(97);
		// All fields are set only after the end token matches, so a Service with partial clauses
		// never leaves this method.
		s.setComment(com); s.setParametersMap(paramMap) ; s.setReturnCostoType(rettype);s.setInterface(servinterf) ; s.setProperties(propertylist); s.setInvMap(inv); s.setPreMap(pre);s.setVariables(varmap);s.setConstants(constmap); s.setInitializations(initmap);s.setBehavior(auto) ; s.setPostMap(post);s.setEndservline(endToken.getLine()); 
		service_AST = (AST)currentAST.root;
		returnAST = service_AST;
		return s;
	}
	
/**
 * Parses one or more untyped variable groups separated by token 27,
 * with an optional trailing separator, and merges them into one map.
 */
	protected final HashMap<String, Variable>  decl_variables() throws RecognitionException, TokenStreamException {
		// Groups are merged with putAll, so if a name appears in two groups, the later group's
		// Variable wins.
		HashMap<String, Variable> var=new HashMap<String, Variable>();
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
			// A separator (27) continues the loop only when the next token can start another group
			// (9 or 124). Any other 27 is left for the optional trailing separator below.
			// Separators are matched without being added to the tree.
			if ((LA(1)==27) && (LA(2)==9 || LA(2)==124)) {
				match(27);
				nextVars=decl_variables_untype();
				astFactory.addASTChild(currentAST, returnAST); var.putAll(nextVars);
			}
			else {
				break _loop16;
			}
			
		} while (true);
		}
		// After an optional trailing 27, the next token must belong to this follow list. It covers
		// every context that calls this rule, including parameters and the variables clause.
		switch ( LA(1)) {
		case 27:
		{
			match(27);
			break;
		}
		case 8:
		case 9:
		case 23:
		case 29:
		case 30:
		case 31:
		case 37:
		case 44:
		case 45:
		case 50:
		case 54:
		case 55:
		case 91:
		case 97:
		case 110:
		case 111:
		case 119:
		case 120:
		case 122:
		case 123:
		case 138:
		case 139:
		case 140:
		case 150:
		case 151:
		case 154:
		case 155:
		case 156:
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
		
		// Token 39 introduces the type and is not added to the tree.
		match(39);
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
		
		// The keyword becomes the root of this subtree, so the sub-clauses hang beneath it.
		servinterfaceKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, servinterfaceKeyword_AST);
		match(112);
		// Sub-clauses are optional but must appear in the order 113 to 118. Each list below drops
		// the start tokens already passed. An absent sub-clause leaves its list null in the
		// interface.
		switch ( LA(1)) {
		case 113:
		{
			prov=subprovidesclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 91:
		case 97:
		case 110:
		case 111:
		case 114:
		case 115:
		case 116:
		case 117:
		case 118:
		case 119:
		case 120:
		case 121:
		case 122:
		case 123:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 114:
		{
			calreq=calrequiresclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 91:
		case 97:
		case 110:
		case 111:
		case 115:
		case 116:
		case 117:
		case 118:
		case 119:
		case 120:
		case 121:
		case 122:
		case 123:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 115:
		{
			extreq=extrequiresclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 91:
		case 97:
		case 110:
		case 111:
		case 116:
		case 117:
		case 118:
		case 119:
		case 120:
		case 121:
		case 122:
		case 123:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 116:
		{
			intreq=intrequiresclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 91:
		case 97:
		case 110:
		case 111:
		case 117:
		case 118:
		case 119:
		case 120:
		case 121:
		case 122:
		case 123:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 117:
		{
			recept=receptionsclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 91:
		case 97:
		case 110:
		case 111:
		case 118:
		case 119:
		case 120:
		case 121:
		case 122:
		case 123:
		case 138:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		switch ( LA(1)) {
		case 118:
		{
			sends=sendingsclause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 91:
		case 97:
		case 110:
		case 111:
		case 119:
		case 120:
		case 121:
		case 122:
		case 123:
		case 138:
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
		
		// The clause keyword heads its subtree, and the name list is attached as its child. The
		// same pattern holds for the other clause rules below.
		propertiesKeyword_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, propertiesKeyword_AST);
		match(121);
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
		match(91);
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
		match(119);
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
		match(122);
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
		match(123);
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
		match(138);
		// The initial state comes first, then the final states, then the transition lines enclosed
		// by 28 and 29.
		State init =initial_state();
		astFactory.addASTChild(currentAST, returnAST);
		ArrayList<State> al=final_states();
		astFactory.addASTChild(currentAST, returnAST);
		match(28);
		HashMap<String,Object> map=lignes_lts();
		astFactory.addASTChild(currentAST, returnAST);
		match(29);
		auto=new LTS();
		     // The map from lignes_lts must hold ArrayLists under the keys "transition" and
		     // "state". The casts are unchecked, so a wrong element type shows up only when the
		     // LTS uses the elements.
		     auto.addTransitions((ArrayList)map.get("transition"));
		     auto.addStates((ArrayList)map.get("state"));
		     auto.setInitialState(init);
		     auto.setFinalStates(al);
		     // This runs last, once transitions, states, initial and final states are all in
		     // place.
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
		match(120);
		al=properties();
		astFactory.addASTChild(currentAST, returnAST);
		postclause_AST = (AST)currentAST.root;
		returnAST = postclause_AST;
		return al;
	}
	
	/**
	 * Every interface sub-clause has the same form: its keyword, then token 39, then a name list.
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
		match(113);
		match(39);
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
		match(114);
		match(39);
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
		match(115);
		match(39);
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
		match(116);
		match(39);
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
		match(117);
		match(39);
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
		match(118);
		match(39);
		al=namelist();
		astFactory.addASTChild(currentAST, returnAST);
		sendingsclause_AST = (AST)currentAST.root;
		returnAST = sendingsclause_AST;
		return al;
	}
	
	/**
	 * Used only by the two-token test in service() for the case with no variables clause at the
	 * first position.
	 */
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	public static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());

}
