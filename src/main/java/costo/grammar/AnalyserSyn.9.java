package costo.grammar;
import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;
import costo.graph.InterlocutorSet;
import costo.graph.Label;
import costo.graph.expressions.KmlCommunication;
import costo.graph.expressions.KmlCompositeExpression;
import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlIfExpression;
import costo.graph.expressions.KmlMandatoryCall;
import costo.graph.expressions.KmlWhileExpression;
import java.util.ArrayList;

/**
 * Parses the behaviour part of the language into Kml expression objects and builds an ANTLR AST
 * alongside them. Each rule returns its semantic value and leaves its own tree in returnAST, so
 * the caller can attach it with addASTChild right after the call. Token types are the integer
 * constants, and their names sit at the same index in _tokenNames.
 */
public class AnalyserSyn extends LLkParser implements
		AnalyserLexTokenTypes {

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

		// The operator starts as ";", so a block with no comma is sequential. This includes a
		// block holding a single command.
		KmlCompositeExpression composite = new KmlCompositeExpression(";");

		match(28);
		Label e1 = command();
		astFactory.addASTChild(currentAST, returnAST);
		composite.add(e1.getExpression());

		// The label holds this same composite object, so commands added in the loop below still
		// appear in it.
		e.setExpression(composite);

		// Repeats while a COMMA (26) or SEMICOLON (27) is followed by another command.
		while (LA(1) == 26 || LA(1) == 27) {
			{
				switch (LA(1)) {
				case 26: {
					b = LT(1);
					b_AST = (AST) astFactory.create(b);
					astFactory.addASTChild(currentAST, b_AST);
					match(26);
					// Any comma switches the operator of the whole block to the comma's text. A
					// block "a ; b , c" becomes one comma composite of three commands, and a later
					// semicolon never switches it back.
					composite.setOperatorType(b.getText());
					break;
				}
				case 27: {
					a = LT(1);
					a_AST = (AST) astFactory.create(a);
					// The semicolon is consumed but not attached to the tree.
					match(27);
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
		// BLOCK_END (29) must close the block, otherwise match throws a RecognitionException.
		match(29);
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
		// This default equals what interlocutorSet yields for the CALLER port: "_" + "_CALLER".
		inter.setChannel("__CALLER");
		String service = null;

		// Two BRACKET_START tokens open the call, and two BRACKET_END tokens close it.
		match(32);
		match(32);

		{
			switch (LA(1)) {
			// UNDER (5) starts an interlocutor set that must be followed by PERIOD (42). WORD (9)
			// means the service name comes at once and the caller default is kept.
			case 5: {
				inter = interlocutorSet();
				astFactory.addASTChild(currentAST, returnAST);
				AST tmp91_AST = null;
				tmp91_AST = (AST) astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp91_AST);
				match(42);
				break;
			}
			case 9: {
				break;
			}
			default: {
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		service = name();
		astFactory.addASTChild(currentAST, returnAST);
		match(33);
		match(33);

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
		match(157);
		expcond = conditionalExpression();
		astFactory.addASTChild(currentAST, returnAST);
		AST thenAST = null;
		thenAST = (AST) astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, thenAST);
		match(158);
		commandsthen = command();
		astFactory.addASTChild(currentAST, returnAST);
		{
			switch (LA(1)) {
			// The else branch is optional. Only "else" (159) or "endif" (160) may follow the
			// then-command.
			case 159: {
				AST elseAST = null;
				elseAST = (AST) astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, elseAST);
				match(159);
				commandselse = command();
				astFactory.addASTChild(currentAST, returnAST);
				break;
			}
			case 160: {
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
		match(160);

		// Without an else, commandselse stays null and the if expression gets a null else branch.
		ifexp = new KmlIfExpression(expcond,
				commandsthen != null ? commandsthen.getExpression() : null,
				commandselse != null ? commandselse.getExpression() : null);

		conditionalAction_AST = (AST) currentAST.root;

		returnAST = conditionalAction_AST;
		return ifexp;
	}

	/**
	 * while condition do command endwhile (tokens 161, 162, 163), with no else part.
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
		match(161);
		expcond = conditionalExpression();
		astFactory.addASTChild(currentAST, returnAST);
		AST doAST = null;
		doAST = (AST) astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, doAST);
		match(162);
		commands = command();
		astFactory.addASTChild(currentAST, returnAST);
		AST endwhileAST = null;
		endwhileAST = (AST) astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, endwhileAST);
		match(163);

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

		// The leading UNDER token is kept so its line and column become the position of the set.
		u = LT(1);
		u_AST = (AST) astFactory.create(u);
		astFactory.addASTChild(currentAST, u_AST);
		match(5);
		chan = port();
		astFactory.addASTChild(currentAST, returnAST);
		// The channel gains one more underscore: port "x" gives "_x", and the SELF port gives
		// "__SELF".
		inter.setChannel("_" + chan);
		{
			// Optional ": role". The listed tokens are those that may follow the set here, so
			// seeing one means no role. BRACKET_START is among them, so a multiplicity may come
			// without a role.
			switch (LA(1)) {
			case 9:
			case 28:
			case 32:
			case 34:
			case 35:
			case 36:
			case 37:
			case 42: {
				break;
			}
			case 39: {
				match(39);
				w = LT(1);
				w_AST = (AST) astFactory.create(w);
				astFactory.addASTChild(currentAST, w_AST);
				match(9);
				inter.setRole(w.getText());
				break;
			}
			default: {
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		{
			// Optional multiplicity in brackets. BRACKET_START is consumed here, so it is not in
			// the follow list.
			switch (LA(1)) {
			case 9:
			case 28:
			case 34:
			case 35:
			case 36:
			case 37:
			case 42: {
				break;
			}
			case 32: {
				match(32);
				selectorstring = selector();
				astFactory.addASTChild(currentAST, returnAST);
				match(33);
				inter.setMultiplicity(selectorstring);
				break;
			}
			default: {
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		inter.setLine(u.getLine());
		inter.setColumn(u.getColumn());

		// The children built above are dropped. The tree of this rule becomes a single
		// INTERLOCUTORSET (72) node whose text is inter.toString().
		interlocutorSet_AST = (AST) currentAST.root;
		interlocutorSet_AST = (AST) astFactory.create(72, inter
				.toString());
		currentAST.root = interlocutorSet_AST;
		// The new node has no children, so child points at the root itself.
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

		InterlocutorSet inter = new InterlocutorSet();
		// A service call always targets the caller channel; no interlocutor is parsed here.
		inter.setChannel("__CALLER");

		{
			// The action is the text of one of the four call-marker tokens (34 to 37), used as the
			// action of the communication.
			switch (LA(1)) {
			case 34: {
				a = LT(1);
				a_AST = (AST) astFactory.create(a);
				astFactory.addASTChild(currentAST, a_AST);
				match(34);
				action = a.getText();
				break;
			}
			case 35: {
				c = LT(1);
				c_AST = (AST) astFactory.create(c);
				astFactory.addASTChild(currentAST, c_AST);
				match(35);
				action = c.getText();

				break;
			}
			case 36: {
				d = LT(1);
				d_AST = (AST) astFactory.create(d);
				astFactory.addASTChild(currentAST, d_AST);
				match(36);
				action = d.getText();

				break;
			}
			case 37: {
				b = LT(1);
				b_AST = (AST) astFactory.create(b);
				astFactory.addASTChild(currentAST, b_AST);
				match(37);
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
		match(9);
		{
			// Optional argument list. The listed tokens are those that may follow a service call,
			// so seeing one means no parentheses, and params stays null.
			switch (LA(1)) {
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
			case 163: {
				break;
			}
			case 30: {
				AST tmp100_AST = null;
				tmp100_AST = (AST) astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp100_AST);
				match(30);
				{
					// These tokens may start an expression. A PAR_END right away, as in "()", also
					// leaves params null, so empty parentheses and no parentheses give the same
					// communication.
					switch (LA(1)) {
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
					case 156: {
						params = expressionList();
						astFactory.addASTChild(currentAST, returnAST);
						break;
					}
					case 31: {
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
				match(31);
				break;
			}
			default: {
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}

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

		// Two tokens of lookahead are needed because UNDER SELF and UNDER CALLER both start with
		// UNDER. The keyword ports return "_SELF" or "_CALLER", while a WORD port returns its own
		// text with no underscore.
		if ((LA(1) == 5) && (LA(2) == 103)) {
			AST tmp102_AST = null;
			tmp102_AST = (AST) astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp102_AST);
			match(5);
			AST tmp103_AST = null;
			tmp103_AST = (AST) astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp103_AST);
			match(103);
			s = "_SELF";
		} else if ((LA(1) == 5) && (LA(2) == 164)) {
			AST tmp104_AST = null;
			tmp104_AST = (AST) astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp104_AST);
			match(5);
			AST tmp105_AST = null;
			tmp105_AST = (AST) astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp105_AST);
			match(164);
			s = "_CALLER";
		} else if (LA(1) == 9) {
			w = LT(1);
			w_AST = (AST) astFactory.create(w);
			astFactory.addASTChild(currentAST, w_AST);
			match(9);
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

		// A NUMBER yields its text. Otherwise an optional COLON's text is prepended to the WORD's
		// text.
		switch (LA(1)) {
		case 8: {
			n = LT(1);
			n_AST = (AST) astFactory.create(n);
			astFactory.addASTChild(currentAST, n_AST);
			match(8);
			select += n.getText();

			selector_AST = (AST) currentAST.root;
			break;
		}
		case 9:
		case 39: {
			{
				switch (LA(1)) {
				case 9: {
					break;
				}
				case 39: {
					c = LT(1);
					c_AST = (AST) astFactory.create(c);
					astFactory.addASTChild(currentAST, c_AST);
					match(39);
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
			match(9);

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
	 * The position in this array is the token type: entry 9 is WORD, 72 is INTERLOCUTORSET and 164
	 * is the CALLER keyword.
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

	/**
	 * No token type is mapped to its own AST node class, so astFactory creates its default node
	 * type for every token.
	 */
	protected void buildTokenTypeASTClassMap() {
		tokenTypeToASTClassMap = null;
	}

	/**
	 * Each long holds 64 token types, where bit j of word i stands for type 64*i+j. Six words
	 * reach type 383, above the highest type, 164.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = { 0L, 972988634468712448L, 1024L, 0L, 0L, 0L };
		return data;
	}

	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());

	private static final long[] mk_tokenSet_1() {
		long[] data = { 55222560270321408L, 1153126013769613312L, 515905792L,
				0L, 0L, 0L };
		return data;
	}

	public static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());

	private static final long[] mk_tokenSet_2() {
		long[] data = { 55222010506117888L, 0L, 482351104L, 0L, 0L, 0L };
		return data;
	}

	public static final BitSet _tokenSet_2 = new BitSet(mk_tokenSet_2());

	private static final long[] mk_tokenSet_3() {
		long[] data = { 55222015069520672L, 0L, 9609156608L, 0L, 0L, 0L };
		return data;
	}

	public static final BitSet _tokenSet_3 = new BitSet(mk_tokenSet_3());

	private static final long[] mk_tokenSet_4() {
		long[] data = { 58534019027960608L, 1152921779484753920L, 9613342848L,
				0L, 0L, 0L };
		return data;
	}

	public static final BitSet _tokenSet_4 = new BitSet(mk_tokenSet_4());

	private static final long[] mk_tokenSet_5() {
		long[] data = { 6291456L, 274877906944L, 3670144L, 0L, 0L, 0L };
		return data;
	}

	public static final BitSet _tokenSet_5 = new BitSet(mk_tokenSet_5());

	private static final long[] mk_tokenSet_6() {
		long[] data = { 55222010506117888L, 0L, 12589056L, 0L, 0L, 0L };
		return data;
	}

	public static final BitSet _tokenSet_6 = new BitSet(mk_tokenSet_6());

	private static final long[] mk_tokenSet_7() {
		long[] data = { 55222010514506496L, 0L, 482351104L, 0L, 0L, 0L };
		return data;
	}

	public static final BitSet _tokenSet_7 = new BitSet(mk_tokenSet_7());

	private static final long[] mk_tokenSet_8() {
		long[] data = { 58534019061515010L, 2125700407247241216L, 486538432L,
				0L, 0L, 0L };
		return data;
	}

	public static final BitSet _tokenSet_8 = new BitSet(mk_tokenSet_8());

}
