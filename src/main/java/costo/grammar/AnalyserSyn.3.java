package costo.grammar;
import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.ASTArray;
import costo.graph.Component;
import costo.graph.ComponentFactory;
import costo.graph.ContextMapping;
import costo.graph.Link;
import costo.graph.Service;
import costo.graph.Spec;
import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlIdentifier;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.HashMap;

/**
 * Parser for component, service and link specifications.
 */
public class AnalyserSyn
	extends LLkParser		   implements AnalyserLexTokenTypes
 {
	/**
	 * A null factory selects the fallback lookup in componentoccurrence. external_service
	 * dereferences it without a check, so it must be non-null there.
	 */
	protected ComponentFactory componentFactory;
	protected Component currentComponent;

	protected final HashMap<String, String> message_mappings()
		throws RecognitionException, TokenStreamException
	{
		HashMap<String, String> map = new HashMap<String, String>();
		
		// Each rule leaves its tree in returnAST for the caller to attach with addASTChild.
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST message_mappings_AST = (AST) null;
		Token m = (Token) null;
		AST m_AST = null;
		Token p = (Token) null;
		AST p_AST = null;

		// Each pass reads "m 102 p" with an optional trailing 26. A repeated key keeps the last
		// value, and an empty list yields an empty map.
		while (LA(1) == 9) {
			m = LT(1);
			m_AST = astFactory.create(m);
			astFactory.addASTChild(currentAST, m_AST);
			match(9);

			AST tmp35_AST = null;
			tmp35_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp35_AST);
			match(102);
			p = LT(1);
			p_AST = astFactory.create(p);
			astFactory.addASTChild(currentAST, p_AST);
			match(9);
			// After a mapping, only these tokens or the separator 26 may follow; anything else is
			// a syntax error.
			switch (LA(1)) {
				case 9 :
				case 10 :
				case 91 :
				case 92 :
				case 97 :
				case 101 :
					{
						break;
					}
				case 26 :
					{
						AST tmp37_AST = null;
						tmp37_AST = astFactory.create(LT(1));
						astFactory.addASTChild(currentAST, tmp37_AST);
						match(26);
						break;
					}
				default :
					{
						throw new NoViableAltException(LT(1), getFilename());
					}
			}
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
		
		kid= identPrimary();
		astFactory.addASTChild(currentAST, returnAST);

		AST tmp38_AST = null;
		tmp38_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp38_AST);
		match(102);
		// A mapping is an identifier, token 102, then an expression, e.g. "a.b 102 expr".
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
      match(9);
      s= i.getText();
      // Consume ".name" pairs only when token 42 is followed by token 9. A 42 with anything else
      // after it is left for the caller. "a", "b", "c" give the raw value "a.b.c", positioned at
      // the first token.
      while(LA(1) == 42 && LA(2) == 9) {

        AST tmp39_AST= null;
        tmp39_AST = astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, tmp39_AST);
        match(42);
        n = LT(1);
        n_AST = astFactory.create(n);
        astFactory.addASTChild(currentAST, n_AST);
        match(9);
        s += "." + n.getText();
      }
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

		// The first token picks the alternative. Only 154, 155 and 156 lead to the predicate
		// rules; the rest start a logicalImpliesExpression.
		switch (LA(1)) {
			case 8 :
			case 9 :
			case 30 :
			case 37 :
			case 44 :
			case 45 :
			case 50 :
			case 54 :
			case 55 :
			case 139 :
			case 140 :
			case 150 :
			case 151 :
				{
					exp= logicalImpliesExpression();
					astFactory.addASTChild(currentAST, returnAST);
					conditionalExpression_AST = (AST) currentAST.root;
					break;
				}
			case 154 :
				{
					exp= forallpredicate();
					astFactory.addASTChild(currentAST, returnAST);
					conditionalExpression_AST = (AST) currentAST.root;
					break;
				}
			case 155 :
				{
					exp= existspredicate();
					astFactory.addASTChild(currentAST, returnAST);
					conditionalExpression_AST = (AST) currentAST.root;
					break;
				}
			case 156 :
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
		String tempoccurrencename= null;
		String line= "";

		// Two tokens of lookahead separate the named form, an identifier followed by token 39,
		// from a bare type name followed by token 9 or 29.
		if (LA(1) == 9 && LA(2) == 39) {
			g = LT(1);
			g_AST = astFactory.create(g);
			astFactory.addASTChild(currentAST, g_AST);
			match(9);
			match(39);
			tempoccurrencename= g.getText();
			line += (tempoccurrencename + " : ");
		} else if (LA(1) == 9 && (LA(2) == 9 || LA(2) == 29)) {
		} else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		f = LT(1);
		f_AST = astFactory.create(f);
		astFactory.addASTChild(currentAST, f_AST);
		match(9);

		Component c= null;
    // Remember the factory's current file so it can be restored after a nested component file is
    // read. Later log entries then name the enclosing file again.
    String currentFile= componentFactory != null ? componentFactory.getCurrentFile() : null;
    try {
      if (componentFactory != null) {
        c = componentFactory.getComponent(f.getText());
        line += f.getText();
        // An unnamed occurrence is keyed by its type name, with a warning. The returned map holds
        // at most one entry, and none when the component was not obtained.
        if (tempoccurrencename == null) {
          tempoccurrencename= f.getText();
          componentFactory.getLogger().log("PLEASE Name the occurrences of components in a composition. Defaulting to typename: "+tempoccurrencename, this.currentComponent, "COMPOSITION WARNING", f.getLine(), f.getColumn(), currentFile);
        }
      } else {
        System.err.println("THIS USE OF THE PARSER IS DEPRECATED : PLEASE USE A costo.graph.ComponentFactory");
        // The property value is prefixed directly to the name, so it must end with a path
        // separator. If the property is unset, the path starts with "null".
        String path = System.getProperty("costo.absspecdir");
        FileReader file = new FileReader(path+f.getText()+".cmp");
        AnalyserLex lexer = new AnalyserLex(file);
        AnalyserSyn parser = new AnalyserSyn(lexer);
        c = parser.component();
        line += f.getText();
      }
		} catch (FileNotFoundException fe) {
			System.err.println (f.getText()+":"+fe);
		}
		if (c != null) {
			map.put(tempoccurrencename, c);
		}
		tempoccurrencename= null;
      if (componentFactory != null) {
        componentFactory.setCurrentFile(currentFile);
      }
		componentoccurrence_AST = (AST) currentAST.root;
		// Wrap the tokens under a node of type 68 whose text is the line built above, e.g. "a :
		// Foo" or just "Foo" when unnamed.
		componentoccurrence_AST = (AST) astFactory.make((new ASTArray(2)).add(astFactory.create(68, line)).add(componentoccurrence_AST));
		currentAST.root = componentoccurrence_AST;
		// Move the child pointer to the last child of the new root so later siblings are appended
		// after it.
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
		Link	l= new Link();
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST toplevellink_AST = (AST) null;

		match(30);
		l= baselink();
		astFactory.addASTChild(currentAST, returnAST);
		sublinklist(l);
		astFactory.addASTChild(currentAST, returnAST);
		match(31);
		toplevellink_AST = (AST) currentAST.root;
		toplevellink_AST = (AST) astFactory.make((new ASTArray(2)).add(astFactory.create(69, "link")).add(toplevellink_AST));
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
		switch (LA(1)) {
			case 9 :
			case 103 :
				{
					break;
				}
			case 12 :
				{
					t = LT(1);
					t_AST = astFactory.create(t);
					astFactory.addASTChild(currentAST, t_AST);
					match(12);
					l.setLinktype(Spec.getLinkType(t.getText()));
					line+= t.getText()+ " ";
					break;
				}
			default :
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
		}
		cn1 = compname_or_self();
		astFactory.addASTChild(currentAST, returnAST);
		p1 = LT(1);
		// The separator node is created but not attached, so it does not appear in the tree.
		astFactory.create(p1);
		match(42);
		servname1 = LT(1);
		servname1_AST = astFactory.create(servname1);
		astFactory.addASTChild(currentAST, servname1_AST);
		match(9);

		AST tmp46_AST = null;
		tmp46_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp46_AST);
		match(26);
		cn2= compname_or_self();
		astFactory.addASTChild(currentAST, returnAST);
		p2 = LT(1);
		astFactory.create(p2);
		match(42);
		servname2 = LT(1);
		servname2_AST = astFactory.create(servname2);
		astFactory.addASTChild(currentAST, servname2_AST);
		match(9);
      l.setCompname1(cn1);
      l.setServname1(servname1.getText());
      l.setCompname2(cn2);
      l.setServname2(servname2.getText());
      // The node text keeps only the endpoints, e.g. "A:s1, SELF:s2". The link type is held by the
      // Link itself.
      line = (cn1+":"+servname1.getText()+", "+cn2+":"+servname2.getText());
      baselink_AST = (AST) currentAST.root;
      baselink_AST = (AST) astFactory.make((new ASTArray(2)).add(astFactory.create(69, line)).add(baselink_AST));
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


		while (LA(1) == 30) {
			p = LT(1);
			// The opening token is not added to the tree, but its position is recorded on the
			// sublink.
			astFactory.create(p);
			match(30);
			Link	subl= baselink();
			astFactory.addASTChild(currentAST, returnAST);
			match(31);
			l.addSubLink(subl);
			subl.setLine(p.getLine());
			subl.setColumn(p.getColumn());
		}
		sublinklist_AST = (AST) currentAST.root;
		// The "Sublinks" node is built even when there are no sublinks and then has no children.
		sublinklist_AST = (AST) astFactory.make((new ASTArray(2)).add(astFactory.create(70, "Sublinks")).add(sublinklist_AST));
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
			case 9 :
				{
					compname1 = LT(1);
					compname1_AST = astFactory.create(compname1);
					astFactory.addASTChild(currentAST, compname1_AST);
					match(9);
					s= compname1.getText();
					break;
				}
			case 103 :
				{
					AST tmp50_AST = null;
					tmp50_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp50_AST);
					match(103);
					// The keyword is returned as the fixed text "SELF" rather than its token text.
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

		// Optional prefix 107 marks a query. It must be followed by 108 (provided) or 109
		// (required).
		switch (LA(1)) {
			case 107 :
				{
					AST tmp51_AST = null;
					tmp51_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp51_AST);
					match(107);
					isquery= true;
					break;
				}
			case 108 :
			case 109 :
				{
					break;
				}
			default :
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
		}
		switch (LA(1)) {
			case 108 :
				{
					AST tmp52_AST = null;
					tmp52_AST = astFactory.create(LT(1));
					// The keyword becomes the root of this rule's tree, with the service as its
					// child.
					astFactory.makeASTRoot(currentAST, tmp52_AST);
					match(108);
					s= a_service();
					astFactory.addASTChild(currentAST, returnAST);
					// a_service can yield null when an external service cannot be resolved, so the
					// flags are only set on a found service.
					if (s != null) {
						s.setProvided(true);
						s.setQuery(isquery);
					}
					break;
				}
			case 109 :
				{
					AST tmp53_AST = null;
					tmp53_AST = astFactory.create(LT(1));
					astFactory.makeASTRoot(currentAST, tmp53_AST);
					match(109);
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

		switch (LA(1)) {
			case 9 :
				{
					s= service();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
			case 106 :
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
		match(106);
		f = LT(1);
		f_AST = astFactory.create(f);
		astFactory.addASTChild(currentAST, f_AST);
		match(9);

		// Save the current file before the nested parse switches it to the external service file;
		// it is restored on every path at the end.
		String currentFile= componentFactory.getCurrentFile();
		try {
			File thefile= componentFactory.findFile(f.getText()+".ksv");
			// A .ksv file takes precedence over .srv. If neither is found, thefile stays null and
			// opening it throws. The catch below logs that as a resolution error and s stays null.
			if (thefile == null) {
				thefile= componentFactory.findFile(f.getText()+".srv");
			}
			FileReader file = new FileReader(thefile);
			AnalyserLex lexer = new AnalyserLex(file);
			AnalyserSyn parser = new AnalyserSyn(lexer, componentFactory);
			// The nested parser shares this factory and component, so its log entries are
			// attributed to the same component.
			parser.setCurrentComponent(currentComponent);
			componentFactory.setCurrentFile(thefile.getAbsolutePath());
			s= parser.service();
		} catch (RecognitionException e) {
			// Syntax errors inside the external file are logged against the enclosing file that
			// was current before the switch.
			componentFactory.getLogger().log(e.getMessage(), this, "FATAL PARSING ERROR", e.getLine(), e.getColumn(), currentFile);

		} catch (Exception e) {
			componentFactory.getLogger().log(" external service "+f.getText()+" not found", currentComponent, "RESOLUTION ERROR", f.getLine(), f.getColumn(), currentFile);
		}
		componentFactory.setCurrentFile(currentFile);
		external_service_AST_in = (AST) currentAST.root;
		returnAST = external_service_AST_in;
		return s;
	}
	
}
