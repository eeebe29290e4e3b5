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
import costo.graph.Spec;
import costo.graph.Variable;
import costo.graph.expressions.KmlAssignmentExpression;
import costo.graph.expressions.KmlBinOP;
import costo.graph.expressions.KmlCommunication;
import costo.graph.expressions.KmlConstant;
import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlIdentifier;
import costo.graph.expressions.KmlPredicate;
import costo.graph.expressions.KmlUnchangedExpression;
import costo.graph.types.CostoChar;
import costo.graph.types.CostoInteger;
import costo.graph.types.CostoString;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Parser that builds two results at once: each rule returns a Kml object and leaves its ANTLR
 * subtree in returnAST. A caller must read returnAST right after each rule call, because the next
 * rule call resets it to null first.
 */
public class AnalyserSyn extends LLkParser
       implements AnalyserLexTokenTypes
 {

	/**
	 * Parses an argument list between the tokens matched as lparenAST and rparenAST. Returns null,
	 * not an empty list, when nothing stands between them, so callers must handle null.
	 */
	protected final ArrayList<KmlExpression> arg_list() throws RecognitionException, TokenStreamException {
		ArrayList<KmlExpression> al = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST arg_list_AST = null;
		AST lparenAST = null;
		AST rparenAST = null;
		
		
		lparenAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, lparenAST);
		match(30);
		{
			// The case labels are the tokens that can start an expression. A 31 here means an
			// empty list. Anything else fails at once rather than at match(31).
			switch ( LA(1)) {
			case 8:
			case 9:
			case 30:
			case 37:
			case 44:
			case 45:
			case 50:
			case 54:
			case 55:
			case 139:
			case 140:
			case 150:
			case 151:
			case 154:
			case 155:
			case 156:
			{
				al=expressionList();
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
		}
		rparenAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, rparenAST);
		match(31);
		arg_list_AST = (AST)currentAST.root;
		// Wraps the whole list under a new node of type 64 whose text is Spec.listToString of the
		// parsed arguments, called with "(", "," and ")". On an empty list that call receives al
		// as null.
		arg_list_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(64,Spec.listToString(al,"(",",",")"))).add(arg_list_AST));
		currentAST.root = arg_list_AST;
		// Points child at the last sibling so later addASTChild calls on this pair append after
		// the existing children instead of replacing them.
		currentAST.child = arg_list_AST!=null &&arg_list_AST.getFirstChild()!=null ?
			arg_list_AST.getFirstChild() : arg_list_AST;
		currentAST.advanceChildToEnd();
		arg_list_AST = (AST)currentAST.root;
		returnAST = arg_list_AST;
		return al;
	}

	/**
	 * Parses an expression between tokens 32 and 33. Neither bracket token is added to the tree,
	 * so the subtree holds only the inner expression under a node of type 64.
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
		match(32);
		exp=expression();
		astFactory.addASTChild(currentAST, returnAST);
		match(33);
		
		// Overwrites the inner expression's position with that of the opening token, so errors
		// point at the bracket. This needs expression() to return non-null.
		exp.setColumn(b.getColumn());
		exp.setLine(b.getLine());
		
		array_index_AST = (AST)currentAST.root;
		// The wrapper node's text is the inner expression's raw value.
		array_index_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(64,exp.getRawValue())).add(array_index_AST));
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
	 * the value. Token 151 is delegated to arrayInitializer, which sets its own position.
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
		case 8:
		{
			n = LT(1);
			n_AST = astFactory.create(n);
			astFactory.addASTChild(currentAST, n_AST);
			match(8);
			cst=n.getText();exp = new KmlConstant(CostoInteger.instance,cst);
			exp.setColumn(n.getColumn());
			exp.setLine(n.getLine());
			constant_AST = (AST)currentAST.root;
			break;
		}
		case 54:
		{
			ch = LT(1);
			ch_AST = astFactory.create(ch);
			astFactory.addASTChild(currentAST, ch_AST);
			match(54);
			cst=ch.getText();exp = new KmlConstant(CostoChar.instance,cst);
			exp.setColumn(ch.getColumn());
			exp.setLine(ch.getLine());
			constant_AST = (AST)currentAST.root;
			break;
		}
		case 55:
		{
			st = LT(1);
			st_AST = astFactory.create(st);
			astFactory.addASTChild(currentAST, st_AST);
			match(55);
			cst=st.getText();exp = new KmlConstant(CostoString.instance,cst);
			exp.setColumn(st.getColumn());
			exp.setLine(st.getLine());
			constant_AST = (AST)currentAST.root;
			break;
		}
		case 151:
		{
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

	/**
	 * Like arg_list but accepts only primary expressions and adds no wrapping node. Also returns
	 * null on an empty list.
	 */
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
		match(30);
		{
			switch ( LA(1)) {
			case 8:
			case 9:
			case 30:
			case 54:
			case 55:
			case 139:
			case 140:
			case 151:
			{
				ar=simple_args();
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
		}
		rparenAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, rparenAST);
		match(31);
		simple_arg_list_AST = (AST)currentAST.root;
		returnAST = simple_arg_list_AST;
		return ar;
	}

	/**
	 * Parses one or more primary expressions separated by token 26. The separator tokens stay in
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
				if ((LA(1)==26)) {
					AST tmp185_AST = null;
					tmp185_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp185_AST);
					match(26);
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
	 * Parses one or more expressions separated by token 26. The returned list holds them in source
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
				if ((LA(1)==26)) {
					AST tmp188_AST = null;
					tmp188_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp188_AST);
					match(26);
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
		// Same wrapping as arg_list, but with empty prefix and suffix, so the node text holds only
		// the comma-joined arguments.
		expressionList_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(64,Spec.listToString(al,"",",",""))).add(expressionList_AST));
		currentAST.root = expressionList_AST;
		currentAST.child = expressionList_AST!=null &&expressionList_AST.getFirstChild()!=null ?
			expressionList_AST.getFirstChild() : expressionList_AST;
		currentAST.advanceChildToEnd();
		expressionList_AST = (AST)currentAST.root;
		returnAST = expressionList_AST;
		return al;
	}

	/**
	 * Parses an optional assignment. Without token 38 the conditional expression is returned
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
		
		
		exp=conditionalExpression();
		astFactory.addASTChild(currentAST, returnAST);
		switch ( LA(1)) {
		case 38:
		{
			AST tmp189_AST = null;
			tmp189_AST = astFactory.create(LT(1));
			// The assignment token becomes the subtree root, with the left side as its first
			// child.
			astFactory.makeASTRoot(currentAST, tmp189_AST);
			match(38);
			{
				switch ( LA(1)) {
				case 8:
				case 9:
				case 30:
				case 37:
				case 44:
				case 45:
				case 50:
				case 54:
				case 55:
				case 139:
				case 140:
				case 150:
				case 151:
				case 154:
				case 155:
				case 156:
				{
					right=conditionalExpression();
					astFactory.addASTChild(currentAST, returnAST);
					exp = new KmlAssignmentExpression(exp,right);
					break;
				}
				// A right side starting with token 5 is a communication. Its result is forced
				// synchronous before being used as the assigned value.
				case 5:
				{
					label=communicationbis();
					astFactory.addASTChild(currentAST, returnAST);
					((KmlCommunication)label.getExpression()).setSynchronous(true);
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
		// Tokens that may follow an expression with no assignment. Any other token is a syntax
		// error here.
		case 1:
		case 9:
		case 25:
		case 26:
		case 27:
		case 29:
		case 31:
		case 33:
		case 83:
		case 85:
		case 86:
		case 87:
		case 91:
		case 97:
		case 104:
		case 119:
		case 120:
		case 122:
		case 123:
		case 125:
		case 134:
		case 138:
		case 159:
		case 160:
		case 163:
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

	/**
	 * Parses an interlocutor set followed by a service call. Both are parsed before anything is
	 * linked. The label gets an empty name, the channel of the set, and the call as its
	 * expression.
	 */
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
		
		e.setChannel(inter.getChannel());
		comm.setInterlocutorSet(inter);
		e.setExpression(comm);
		
		communicationbis_AST = (AST)currentAST.root;
		returnAST = communicationbis_AST;
		return e;
	}

	/**
	 * The operator is consumed only when the second lookahead token can start an operand
	 * (_tokenSet_2). Otherwise the operator is left for an enclosing rule. The same check guards
	 * equiv, xor, or and and.
	 */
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
				if ((LA(1)==141) && (_tokenSet_2.member(LA(2)))) {
					AST tmp190_AST = null;
					tmp190_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp190_AST);
					match(141);
					// The right operand is a whole conditionalExpression rather than the next
					// lower level. Any operators that follow are therefore nested into the right
					// operand, not chained at this level.
					right=conditionalExpression();
					astFactory.addASTChild(currentAST, returnAST);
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

	/**
	 * The exists part is optional. When absent, exists is passed as null to KmlPredicate. The
	 * predicate name is always empty.
	 */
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
		match(154);
		forall=decl_variables();
		astFactory.addASTChild(currentAST, returnAST);
		{
			switch ( LA(1)) {
			case 23:
			{
				break;
			}
			case 155:
			{
				existsAST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, existsAST);
				match(155);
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
		separatorAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, separatorAST);
		// The separator token 23 is required even when no exists part precedes it.
		match(23);
		exp=conditionalExpression();
		astFactory.addASTChild(currentAST, returnAST);
		
		p = new KmlPredicate("",forall,exists,exp);
		
		forallpredicate_AST = (AST)currentAST.root;
		returnAST = forallpredicate_AST;
		return p;
	}

	/**
	 * Same as forallpredicate without a forall part. forall is always null here.
	 */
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
		match(155);
		exists=decl_variables();
		astFactory.addASTChild(currentAST, returnAST);
		separatorAST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, separatorAST);
		match(23);
		exp=conditionalExpression();
		astFactory.addASTChild(currentAST, returnAST);
		
		p = new KmlPredicate("",forall,exists,exp);
		
		existspredicate_AST = (AST)currentAST.root;
		returnAST = existspredicate_AST;
		return p;
	}

	/**
	 * Needs at least one identifier. Token 28, the 26 separators and the closing 29 are matched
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
		match(156);
		t = LT(1);
		astFactory.create(t);
		match(28);
		firstVar=identPrimary();
		astFactory.addASTChild(currentAST, returnAST);
		vars.add(firstVar);
		{
			_loop199:
			do
			{
				if ((LA(1)==26)) {
					match(26);
					nextVar=identPrimary();
					astFactory.addASTChild(currentAST, returnAST);
					vars.add(nextVar);
				}
				else {
					break _loop199;
				}
				
			} while (true);
		}
		match(29);
		
		p=new KmlUnchangedExpression(vars);
		// The position comes from token 28, not from the keyword token.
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
				if ((LA(1)==142) && (_tokenSet_2.member(LA(2)))) {
					AST tmp193_AST = null;
					tmp193_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp193_AST);
					match(142);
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
				if ((LA(1)==143) && (_tokenSet_2.member(LA(2)))) {
					AST tmp194_AST = null;
					tmp194_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp194_AST);
					match(143);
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
				// Tokens 49 and 144 are alternative spellings that both build an "or" node. In
				// logicalAndExpression, 48 and 145 likewise both build "and".
				if ((LA(1)==49||LA(1)==144) && (_tokenSet_2.member(LA(2)))) {
					{
						switch ( LA(1)) {
						case 49:
						{
							AST tmp195_AST = null;
							tmp195_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp195_AST);
							match(49);
							break;
						}
						case 144:
						{
							AST tmp196_AST = null;
							tmp196_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp196_AST);
							match(144);
							break;
						}
						default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
						}
					}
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
				if ((LA(1)==48||LA(1)==145) && (_tokenSet_2.member(LA(2)))) {
					{
						switch ( LA(1)) {
						case 48:
						{
							AST tmp197_AST = null;
							tmp197_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp197_AST);
							match(48);
							break;
						}
						case 145:
						{
							AST tmp198_AST = null;
							tmp198_AST = astFactory.create(LT(1));
							astFactory.makeASTRoot(currentAST, tmp198_AST);
							match(145);
							break;
						}
						default:
						{
							throw new NoViableAltException(LT(1), getFilename());
						}
						}
					}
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

	/**
	 * Unlike the logical levels, this loop has no second-token check. Its right operand is one
	 * relationalExpression, so a chain nests to the left: a = b <> c gives ((a = b) <> c).
	 */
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
				if ((LA(1)==20||LA(1)==146)) {
					switch ( LA(1)) {
					case 20:
					{
						AST tmp199_AST = null;
						tmp199_AST = astFactory.create(LT(1));
						astFactory.makeASTRoot(currentAST, tmp199_AST);
						match(20);
						// The default "" is never used, because every branch either sets op or
						// throws.
						op = "<>";
						break;
					}
					case 146:
					{
						AST tmp200_AST = null;
						tmp200_AST = astFactory.create(LT(1));
						astFactory.makeASTRoot(currentAST, tmp200_AST);
						match(146);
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

	/**
	 * Tokens that may directly follow a logical operator. The implies, equiv, xor, or and and
	 * loops use it as their second-token check.
	 */
	public static final BitSet _tokenSet_2 = new BitSet(mk_tokenSet_2());
}
