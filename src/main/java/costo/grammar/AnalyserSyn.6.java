package costo.grammar;
import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.ASTArray;
import antlr.collections.impl.BitSet;
import costo.graph.InterlocutorSet;
import costo.graph.Label;
import costo.graph.ServiceHook;
import costo.graph.ServiceHookType;
import costo.graph.State;
import costo.graph.Transition;
import costo.graph.Variable;
import costo.graph.expressions.KmlArrayExpression;
import costo.graph.expressions.KmlCondition;
import costo.graph.expressions.KmlConstant;
import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlFunction;
import costo.graph.expressions.KmlFunctionCall;
import costo.graph.expressions.KmlParOp;
import costo.graph.expressions.KmlPredicate;
import costo.graph.expressions.KmlSignature;
import costo.graph.types.CostoBoolean;
import costo.graph.types.CostoType;
import costo.graph.types.CostoVoid;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Parser for the language's declarations, LTS lines and expressions. Each rule builds its AST
 * subtree in returnAST and returns a semantic object from the costo.graph model. Callers must read
 * returnAST straight after a rule call, because the next rule call resets it.
 */
public class AnalyserSyn extends LLkParser implements AnalyserLexTokenTypes
{

	public static final BitSet _tokenSet_2 = new BitSet(mk_tokenSet_2());
	public static final BitSet _tokenSet_3 = new BitSet(mk_tokenSet_3());
	public static final BitSet _tokenSet_4 = new BitSet(mk_tokenSet_4());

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
		match(134);
		sname1 = LT(1);
		sname1_AST = astFactory.create(sname1);
		astFactory.addASTChild(currentAST, sname1_AST);
		match(9);
		names.add(sname1.getText());
		{
		_loop10:
		do {
			if ((LA(1)==26)) {
				AST tmp95_AST = null;
				tmp95_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp95_AST);
				match(26);
				sname2 = LT(1);
				sname2_AST = astFactory.create(sname2);
				astFactory.addASTChild(currentAST, sname2_AST);
				match(9);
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
		match(39);
		{
		switch ( LA(1)) {
		case 9:
		case 128:
		case 129:
		case 131:
		case 132:
		case 133:
		{
			// paramList stays null when token 45 follows directly, so a signature with no
			// parameter types carries null, not an empty list.
			paramList=typelist();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 45:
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
		match(45);
		{
		switch ( LA(1)) {
		case 18:
		{
			AST tmp98_AST = null;
			tmp98_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp98_AST);
			match(18);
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
		case 9:
		case 128:
		case 129:
		case 131:
		case 132:
		case 133:
		{
			// rettype stays null when token 42 follows directly.
			rettype=typedef();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 42:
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
		match(42);
		
		// Every declared name gets its own signature, but all of them share the same paramList and
		// rettype objects. For example, names "a" and "b" give two signatures that hold one list.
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
		match(9);
		
		// The function starts with a CostoVoid type. Only an explicit return type, handled below,
		// replaces it.
		func=new KmlFunction(sname.getText(),CostoVoid.instance);
		func.setLine(sname.getLine());
		func.setColumn(sname.getColumn());
		
		{
		switch ( LA(1)) {
		case 30:
		{
			AST tmp101_AST = null;
			tmp101_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp101_AST);
			match(30);
			{
			switch ( LA(1)) {
			case 9:
			case 124:
			{
				// Parameters are set only when the parentheses contain declarations. Empty
				// parentheses, or no parentheses at all, leave the function's parameter map
				// untouched.
				paramMap=decl_variables();
				astFactory.addASTChild(currentAST, returnAST);
				func.setFunctionParameters(paramMap);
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
			}
			AST tmp102_AST = null;
			tmp102_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp102_AST);
			match(31);
			break;
		}
		case 1:
		case 9:
		case 119:
		case 120:
		case 39:
		case 134:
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
		case 39:
		{
			rettype=return_type();
			astFactory.addASTChild(currentAST, returnAST);
			
			func.setType(rettype);
			
			break;
		}
		case 1:
		case 9:
		case 119:
		case 120:
		case 134:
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
		case 119:
		{
			// Pre- and postclauses are each optional and must appear in this order: a postclause
			// followed by a preclause is rejected.
			pre=preclause();
			astFactory.addASTChild(currentAST, returnAST);
			     func.setPres(pre);
			break;
		}
		case 1:
		case 9:
		case 120:
		case 134:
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
		case 120:
		{
			post=postclause();
			astFactory.addASTChild(currentAST, returnAST);
			    func.setPosts(post);
			break;
		}
		case 1:
		case 9:
		case 134:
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
		// At least one type is required. Further types are separated by token 27.
		list.add(ct1);
		{
		_loop13:
		do {
			if ((LA(1)==27)) {
				AST tmp104_AST = null;
				tmp104_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp104_AST);
				match(27);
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
		// The keyword node becomes the root, and the state's subtree hangs beneath it.
		match(136);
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
		match(9);
		// A new State is built on every call. Two mentions of the same name give two distinct
		// objects, and this parser does not merge them.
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
		match(137);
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
		
		// At least one state is required. Separators (token 26) are matched but get no AST node of
		// their own.
		n1=state();
		astFactory.addASTChild(currentAST, returnAST);
		al.add(n1);
		{
		_loop19:
		do {
			if ((LA(1)==26)) {
				match(26);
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
		ArrayList<State> nd=new ArrayList<State>();
		ArrayList<Transition> tr=new ArrayList<Transition>();
		
		{
		// Both line kinds start with token 9, so the second lookahead token decides. Token 24
		// after it means a transition line. Tokens 26, 29 or 147 mean a state line.
		if ((LA(1)==9) && (LA(2)==26||LA(2)==29||LA(2)==147)) {
			n1=state_line();
			astFactory.addASTChild(currentAST, returnAST);
			nd.add(n1);
		}
		else if ((LA(1)==9) && (LA(2)==24)) {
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
			if ((LA(1)==26)) {
				match(26);
				{
				if ((LA(1)==9) && (LA(2)==26||LA(2)==29||LA(2)==147)) {
					n2=state_line();
					astFactory.addASTChild(currentAST, returnAST);
					nd.add(n2);
				}
				else if ((LA(1)==9) && (LA(2)==24)) {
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
		
		// Both keys are always present, even when a list is empty. Within each list, entries keep
		// their input order.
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
			ArrayList<ServiceHook> al=callable_service_list();
			astFactory.addASTChild(currentAST, returnAST);
			n.setService(al);
			break;
		}
		case 26:
		case 29:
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
		// Wraps the state's subtree under a type-67 node named after the state. currentAST is then
		// repointed so that a caller appending children adds them after the wrapped subtree.
		state_line_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(67,n.getName())).add(state_line_AST));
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
		
		n1=state();
		astFactory.addASTChild(currentAST, returnAST);
		match(24);
		e=label();
		astFactory.addASTChild(currentAST, returnAST);
		match(25);
		n2=state();
		astFactory.addASTChild(currentAST, returnAST);
		
		// The endpoints are fresh States from state(), not the objects from state lines with the
		// same names.
		a = new Transition(n1,n2,e);
		// This becomes the text of the transition's wrapping node. For example, states A and B
		// give "A--B".
		s=n1.getName()+"--"+n2.getName();
		
		transition_line_AST = (AST)currentAST.root;
		transition_line_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(65,s)).add(transition_line_AST));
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
		
		// The defaults are a plain subservice with the "__CALLER" channel. Token 23 after the
		// opening 147 switches to OPTSUBSERVICE. An explicit interlocutor set replaces the default
		// set entirely.
		ServiceHookType sht=ServiceHookType.SUBSERVICE;
		InterlocutorSet inter=new InterlocutorSet();
		inter.setChannel("__CALLER");
		ServiceHook serv1,serv2;
		
		
		match(147);
		{
		switch ( LA(1)) {
		case 23:
		{
			p = LT(1);
			astFactory.create(p);
			match(23);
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
		case 5:
		{
			// A parsed set with a null channel leaves the hooks below without any interlocutor
			// set.
			inter=interlocutorSet();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case 9:
		case 28:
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
		case 9:
		{
			a = LT(1);
			a_AST = astFactory.create(a);
			astFactory.makeASTRoot(currentAST, a_AST);
			match(9);
			
			serv1 = new ServiceHook(a.getText(),sht);
			// All hooks from one list share the same InterlocutorSet instance, so a change to one
			// is seen by the others.
			if (inter.getChannel()!=null)
				serv1.setInterlocutorSet(inter);
			al.add(serv1);
			
			break;
		}
		case 28:
		{
			AST tmp114_AST = null;
			tmp114_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp114_AST);
			match(28);
			c = LT(1);
			c_AST = astFactory.create(c);
			astFactory.makeASTRoot(currentAST, c_AST);
			match(9);
			
			serv1 = new ServiceHook(c.getText(),sht);
			if (inter.getChannel()!=null)
				serv1.setInterlocutorSet(inter);
			al.add(serv1);
			
			{
			// Names after the first are separated by token 26. They keep input order in the
			// returned list.
			_loop45:
			do {
				if ((LA(1)==26)) {
					match(26);
					b = LT(1);
					b_AST = astFactory.create(b);
					astFactory.makeASTRoot(currentAST, b_AST);
					match(9);
					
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
			match(29);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		// The closing must match the opening: either 23 or 135, followed by the final 135.
		switch ( LA(1)) {
		case 23:
		{
			p2 = LT(1);
			astFactory.create(p2);
			match(23);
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
		// The guard is optional. When it is absent, g stays null and setGuard(null) is still
		// called on the command's label.
		if ((LA(1)==32) && (_tokenSet_2.member(LA(2)))) {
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
		e.setGuard(g);
		label_AST = (AST)currentAST.root;
		// The wrapping node takes its text from raw, which this rule never changes.
		label_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(66,raw)).add(label_AST));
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
		case 9:
		{
			expr=identPrimary();
			astFactory.addASTChild(currentAST, returnAST);
			{
			switch ( LA(1)) {
			case 1:
			case 9:
			case 10:
			case 20:
			case 21:
			case 22:
			case 24:
			case 25:
			case 26:
			case 27:
			case 29:
			case 31:
			case 32:
			case 33:
			case 38:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 51:
			case 83:
			case 85:
			case 86:
			case 87:
			case 91:
			case 92:
			case 97:
			case 100:
			case 101:
			case 102:
			case 104:
			case 119:
			case 120:
			case 122:
			case 123:
			case 125:
			case 134:
			case 135:
			case 138:
			case 141:
			case 142:
			case 143:
			case 144:
			case 145:
			case 146:
			case 147:
			case 148:
			case 149:
			case 158:
			case 159:
			case 160:
			case 162:
			case 163:
			{
				break;
			}
			case 30:
			{
				// A call suffix comes before an index suffix, and each may appear at most once.
				// For example, f(x)[i] becomes an array expression around a function call. The
				// reverse order, a[i](x), is not accepted here.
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
			case 1:
			case 9:
			case 10:
			case 20:
			case 21:
			case 22:
			case 24:
			case 25:
			case 26:
			case 27:
			case 29:
			case 31:
			case 33:
			case 38:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 51:
			case 83:
			case 85:
			case 86:
			case 87:
			case 91:
			case 92:
			case 97:
			case 100:
			case 101:
			case 102:
			case 104:
			case 119:
			case 120:
			case 122:
			case 123:
			case 125:
			case 134:
			case 135:
			case 138:
			case 141:
			case 142:
			case 143:
			case 144:
			case 145:
			case 146:
			case 147:
			case 148:
			case 149:
			case 158:
			case 159:
			case 160:
			case 162:
			case 163:
			{
				break;
			}
			case 32:
			{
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
		case 8:
		case 54:
		case 55:
		case 151:
		{
			expr=constant();
			astFactory.addASTChild(currentAST, returnAST);
			primaryExpression_AST = (AST)currentAST.root;
			break;
		}
		case 30:
		{
			match(30);
			expr=conditionalExpression();
			astFactory.addASTChild(currentAST, returnAST);
			match(31);
			// Explicit parentheses are kept as a KmlParOp, so the grouping survives in the
			// expression tree.
			expr=new KmlParOp(expr,"(",")");
			primaryExpression_AST = (AST)currentAST.root;
			break;
		}
		case 139:
		{
			AST tmp118_AST = null;
			tmp118_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp118_AST);
			match(139);
			// Boolean literals become CostoBoolean constants with the literal text "true" or
			// "false".
			expr=new KmlConstant(CostoBoolean.instance,"true");
			primaryExpression_AST = (AST)currentAST.root;
			break;
		}
		case 140:
		{
			AST tmp119_AST = null;
			tmp119_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp119_AST);
			match(140);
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
	
	}
