package costo.grammar;
import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStreamException;
import antlr.collections.AST;

import costo.graph.Assembly;
import costo.graph.AssemblyVariable;
import costo.graph.ComponentFactory;
import costo.graph.ComponentVariable;
import costo.graph.Composition;
import costo.graph.ContextMapping;
import costo.graph.Link;
import costo.graph.ServiceIdentifier;
import costo.graph.Variable;
import costo.graph.expressions.KmlAssignmentExpression;
import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlIdentifier;
import costo.graph.expressions.KmlPredicate;
import java.util.ArrayList;
import java.util.HashMap;

public class AnalyserSyn extends LLkParser   implements AnalyserLexTokenTypes
 {

	protected ComponentFactory componentFactory;

	/**
	 * Reads one or more groups separated by token 27, each optionally led by token 124, and
	 * returns all their variables keyed by name.
	 */
	protected final HashMap<String, Variable> decl_variables_and_rename () throws RecognitionException, TokenStreamException {
		HashMap<String, Variable> var = new HashMap<String, Variable>();
		
		// Every rule resets returnAST on entry and sets it to its own tree on exit. Callers must
		// call addASTChild(currentAST, returnAST) right after each sub-rule call, before any other
		// rule call overwrites it.
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST decl_variables_and_rename_AST = null;
		HashMap<String, Variable> v = null;
		HashMap<String, Variable> vv = null;
		boolean obs = false;
		
		{
		switch ( LA(1)) {
		case 9:
		{
			break;
		}
		case 124:
		{
			AST tmp32_AST = null;
			tmp32_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp32_AST);
			match(124);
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
		// The flag is set on this group's variables before they are merged. A later group that
		// reuses a name replaces the earlier Variable, and with it the earlier flag.
		for (Variable tv : v.values()) {
				tv.setObservable(obs);
			}
		var.putAll(v);
		{
		_loop21:
		do {
			if ((LA(1)==27)) {
				match(27);
				// The flag is reset at every separator, so token 124 marks only the group that
				// directly follows it. For example, "124 a 27 b" makes a observable and b not.
				obs = false;
				{
				switch ( LA(1)) {
				case 9:
				{
					break;
				}
				case 124:
				{
					AST tmp34_AST = null;
					tmp34_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp34_AST);
					match(124);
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
		HashMap<String, KmlPredicate> prop = new HashMap<String, KmlPredicate>();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST properties_AST = null;
		HashMap<String, KmlPredicate> first;
		HashMap<String, KmlPredicate> next;
		
		// At least one property is required, with further ones separated by token 26. Later
		// properties replace earlier ones that have the same key.
		first = property();
		astFactory.addASTChild(currentAST, returnAST);
		prop.putAll(first);
		{
		_loop13:
		do {
			if ((LA(1)==26)) {
				match(26);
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
		
		name = LT(1);
		name_AST = astFactory.create(name);
		astFactory.addASTChild(currentAST, name_AST);
		match(9);
		{
		AST tmp24_AST = null;
		tmp24_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp24_AST);
		match(39);
		}
		pred = LT(1);
		pred_AST = astFactory.create(pred);
		astFactory.addASTChild(currentAST, pred_AST);
		match(9);
		// Both the key and the value are token 9 texts. A repeated key keeps the last value, and
		// at least one pair is required.
		sprops.put(name.getText(),pred.getText());
		{
		_loop15:
		do {
			if ((LA(1)==26)) {
				{
				AST tmp25_AST = null;
				tmp25_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp25_AST);
				match(26);
				}
				name2 = LT(1);
				name2_AST = astFactory.create(name2);
				astFactory.addASTChild(currentAST, name2_AST);
				match(9);
				{
				AST tmp26_AST = null;
				tmp26_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp26_AST);
				match(39);
				}
				pred2 = LT(1);
				pred2_AST = astFactory.create(pred2);
				astFactory.addASTChild(currentAST, pred2_AST);
				match(9);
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
		
		id=identPrimary();
		astFactory.addASTChild(currentAST, returnAST);
		{
		AST tmp48_AST = null;
		tmp48_AST = astFactory.create(LT(1));
		// makeASTRoot puts the token 38 node over everything built so far. A second assignment
		// therefore nests the first assignment's tree under its own token 38 node instead of
		// making a sibling.
		astFactory.makeASTRoot(currentAST, tmp48_AST);
		match(38);
		}
		ex=expression();
		astFactory.addASTChild(currentAST, returnAST);
		// The key is the identifier's raw value, so assigning the same name twice keeps only the
		// last expression.
		var.put(id.getRawValue(), new KmlAssignmentExpression(id, ex));
		{
		_loop29:
		do {
			// Requiring token 9 after token 27 lets a trailing token 27 end the list. That token
			// is consumed by the switch below, so it is not read as the start of another
			// assignment.
			if ((LA(1)==27) && (LA(2)==9)) {
				match(27);
				id=identPrimary();
				astFactory.addASTChild(currentAST, returnAST);
				{
				AST tmp49_AST = null;
				tmp49_AST = astFactory.create(LT(1));
				astFactory.makeASTRoot(currentAST, tmp49_AST);
				match(38);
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
		switch ( LA(1)) {
		case 27:
		{
			match(27);
			break;
		}
		case 97:
		case 104:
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
		// Without token 57 the comment is the empty string, not null.
		String com = "";
		
		{
		AST tmp54_AST = null;
		tmp54_AST = astFactory.create(LT(1));
		astFactory.makeASTRoot(currentAST, tmp54_AST);
		match(88);
		}
		{
		switch ( LA(1)) {
		case 28:
		{
			break;
		}
		case 57:
		{
			comm = LT(1);
			comm_AST = astFactory.create(comm);
			astFactory.addASTChild(currentAST, comm_AST);
			match(57);
			com = comm.getText();
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		complist=component_list();
		astFactory.addASTChild(currentAST, returnAST);
		// Token 26 is required between the component list and the link list.
		match(26);
		llist=linklist();
		astFactory.addASTChild(currentAST, returnAST);
		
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
		
		// Tokens 28 and 29 are matched without creating nodes, so the braces do not appear in the
		// tree. The list may be empty.
		match(28);
		{
		_loop33:
		do {
			if ((LA(1)==9)) {
				tmp=componentoccurrence();
				astFactory.addASTChild(currentAST, returnAST);
				// Occurrences are merged by key, so a key repeated in a later occurrence replaces
				// the earlier entry.
				map.putAll(tmp);
			}
			else {
				break _loop33;
			}
			
		} while (true);
		}
		match(29);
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
		
		match(28);
		{
		_loop36:
		do {
			// Every link in the list must start with token 30. Any other token ends the loop and
			// must then be token 29.
			if ((LA(1)==30)) {
				l=toplevellink();
				astFactory.addASTChild(currentAST, returnAST);
				list.add(l);
			}
			else {
				break _loop36;
			}
			
		} while (true);
		}
		match(29);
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
		
		// Either token 93 or 94 opens an assembly. The assembly's line and column come from
		// whichever one appears.
		switch ( LA(1)) {
		case 93:
		{
			a = LT(1);
			a_AST = astFactory.create(a);
			astFactory.addASTChild(currentAST, a_AST);
			match(93);
			assembl.setLine(a.getLine()); assembl.setColumn(a.getColumn());
			break;
		}
		case 94:
		{
			b = LT(1);
			b_AST = astFactory.create(b);
			astFactory.addASTChild(currentAST, b_AST);
			match(94);
			assembl.setLine(b.getLine()); assembl.setColumn(b.getColumn());
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		{
		// The name is optional. Without it setName is never called, and the assembly keeps
		// whatever name its constructor gave.
		switch ( LA(1)) {
		case 9:
		{
			name = LT(1);
			name_AST = astFactory.create(name);
			astFactory.addASTChild(currentAST, name_AST);
			match(9);
			assembl.setName(name.getText());
			break;
		}
		case 95:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		 
		// The factory is handed to the assembly before any component is parsed. If this call were
		// moved below component_variables, the components would be parsed before the assembly has
		// its factory.
		assembl.setContext(componentFactory); 
		
		{
		AST tmp66_AST = null;
		tmp66_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp66_AST);
		match(95);
		}
		lst1=component_variables();
		astFactory.addASTChild(currentAST, returnAST);
		
		assembl.setNamedComponents(lst1); 
		
		{
		// Token 96 sections are optional. When absent, setAssemblies is not called, and likewise
		// setLinks below when token 90 is absent.
		switch ( LA(1)) {
		case 90:
		case 97:
		{
			break;
		}
		case 96:
		{
			{
			AST tmp68_AST = null;
			tmp68_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp68_AST);
			match(96);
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
		case 90:
		{
			{
			AST tmp70_AST = null;
			tmp70_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp70_AST);
			match(90);
			}
			lst3=new_links();
			astFactory.addASTChild(currentAST, returnAST);
			
			assembl.setLinks(lst3); 
			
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
		}
		{
		AST tmp72_AST = null;
		tmp72_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp72_AST);
		match(97);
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
		// Accepts zero links. Each link starts with token 10, so an assembly with the token 90
		// section but no links yields an empty map.
		_loop88:
		do {
			if ((LA(1)==10)) {
				{
				AST tmp75_AST = null;
				tmp75_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp75_AST);
				match(10);
				}
				linkname = LT(1);
				linkname_AST = astFactory.create(linkname);
				astFactory.addASTChild(currentAST, linkname_AST);
				match(9);
				// The link's position is taken from its name token, not from token 10.
				ln = new Link(linkname.getText(), linkname.getLine(), linkname.getColumn());
				{
				AST tmp76_AST = null;
				tmp76_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp76_AST);
				match(39);
				}
				{
				switch ( LA(1)) {
				case 9:
				case 103:
				{
					break;
				}
				case 12:
				{
					t = LT(1);
					t_AST = astFactory.create(t);
					astFactory.addASTChild(currentAST, t_AST);
					match(12);
					ln.setLinktype(t.getText());
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				}
				// The order matters: the first service identifier parsed becomes the link's first
				// end, the second becomes its second end.
				first=service_identifier();
				astFactory.addASTChild(currentAST, returnAST);
				second=service_identifier();
				astFactory.addASTChild(currentAST, returnAST);
				ln.setFirst(first); ln.setSecond(second);
				{
				switch ( LA(1)) {
				case 10:
				case 91:
				case 92:
				case 97:
				case 100:
				case 101:
				{
					break;
				}
				case 98:
				{
					{
					AST tmp78_AST = null;
					tmp78_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp78_AST);
					match(98);
					}
					{
					AST tmp79_AST = null;
					tmp79_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp79_AST);
					match(99);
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
				case 10:
				case 91:
				case 92:
				case 97:
				case 101:
				{
					break;
				}
				case 100:
				{
					AST tmp80_AST = null;
					tmp80_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp80_AST);
					match(100);
					{
					AST tmp81_AST = null;
					tmp81_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp81_AST);
					match(99);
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
				case 10:
				case 91:
				case 92:
				case 97:
				{
					break;
				}
				case 101:
				{
					{
					AST tmp82_AST = null;
					tmp82_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp82_AST);
					match(101);
					}
					{
					AST tmp83_AST = null;
					tmp83_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp83_AST);
					match(39);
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
				// The link is stored only after all its clauses parse. A later link with the same
				// name replaces this one.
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
		// Mappings are keyed by the raw value of their virtual variable, so a repeated variable
		// keeps only the last mapping.
		map.put(cxm.getVirtualVariable().getRawValue(),cxm);
		{
		_loop100:
		do {
			if ((LA(1)==26)) {
				{
				AST tmp87_AST = null;
				tmp87_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp87_AST);
				match(26);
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
		
		g = LT(1);
		g_AST = astFactory.create(g);
		astFactory.addASTChild(currentAST, g_AST);
		match(9);
		// At least one pair is required. An empty list fails at this match.
		match(39);
		h = LT(1);
		h_AST = astFactory.create(h);
		astFactory.addASTChild(currentAST, h_AST);
		match(9);
		
		// The position of each variable is taken from its first token. Token 39 between the two
		// tokens is matched but adds no node to the tree.
		cv = new ComponentVariable(g.getText(), h.getText(), g.getLine(), g.getColumn());
		components.add(cv);
		
		{
		_loop141:
		do {
			// Token 9 after token 27 starts another pair. Any other token leaves token 27 to the
			// switch below as an optional trailing separator.
			if ((LA(1)==27) && (LA(2)==9)) {
				{
				AST tmp113_AST = null;
				tmp113_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp113_AST);
				match(27);
				}
				g2 = LT(1);
				g2_AST = astFactory.create(g2);
				astFactory.addASTChild(currentAST, g2_AST);
				match(9);
				match(39);
				h2 = LT(1);
				h2_AST = astFactory.create(h2);
				astFactory.addASTChild(currentAST, h2_AST);
				match(9);
				
				cv = new ComponentVariable(g2.getText(), h2.getText(), g2.getLine(), g2.getColumn());
				components.add(cv);
				
			}
			else {
				break _loop141;
			}
			
		} while (true);
		}
		{
		switch ( LA(1)) {
		case 90:
		case 96:
		case 97:
		{
			break;
		}
		case 27:
		{
			{
			AST tmp115_AST = null;
			tmp115_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp115_AST);
			match(27);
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
		match(9);
		match(39);
		h = LT(1);
		h_AST = astFactory.create(h);
		astFactory.addASTChild(currentAST, h_AST);
		match(9);
		
		cv = new AssemblyVariable(g.getText(), h.getText(), g.getLine(), g.getColumn());
		components.add(cv);
		
		{
		_loop143:
		do {
			// Same lookahead rule as in component_variables. Here the trailing token 27 may only
			// be followed by token 90 or 97, since token 96 has already been consumed.
			if ((LA(1)==27) && (LA(2)==9)) {
				{
				AST tmp119_AST = null;
				tmp119_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp119_AST);
				match(27);
				}
				g2 = LT(1);
				g2_AST = astFactory.create(g2);
				astFactory.addASTChild(currentAST, g2_AST);
				match(9);
				match(39);
				h2 = LT(1);
				h2_AST = astFactory.create(h2);
				astFactory.addASTChild(currentAST, h2_AST);
				match(9);
				
				cv = new AssemblyVariable(g2.getText(), h2.getText(), g2.getLine(), g2.getColumn());
				components.add(cv);
				
			}
			else {
				break _loop143;
			}
			
		} while (true);
		}
		{
		switch ( LA(1)) {
		case 90:
		case 97:
		{
			break;
		}
		case 27:
		{
			{
			AST tmp121_AST = null;
			tmp121_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp121_AST);
			match(27);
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
		case 9:
		{
			// Any other form wraps the parsed identifier. si stays null only when parsing throws.
			id=identPrimary();
			astFactory.addASTChild(currentAST, returnAST);
			si = new ServiceIdentifier(id);
			break;
		}
		case 103:
		{
			{
			AST tmp122_AST = null;
			tmp122_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp122_AST);
			match(103);
			}
			{
			AST tmp123_AST = null;
			tmp123_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp123_AST);
			match(42);
			}
			m = LT(1);
			m_AST = astFactory.create(m);
			astFactory.addASTChild(currentAST, m_AST);
			match(9);
			// Token 103 forms always get the fixed first part "SELF", and take their position from
			// the name token after token 42.
			si = new ServiceIdentifier("SELF",m.getText(),m.getLine(),m.getColumn());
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

}
