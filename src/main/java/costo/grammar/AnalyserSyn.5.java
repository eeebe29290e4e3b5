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
import costo.graph.Variable;
import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlIdentifier;
import costo.graph.expressions.KmlSignature;
import costo.graph.types.CostoArray;
import costo.graph.types.CostoEnum;
import costo.graph.types.CostoRange;
import costo.graph.types.CostoSet;
import costo.graph.types.CostoType;
import costo.graph.types.CostoUnknownType;
import costo.graph.types.CostoVoid;
import costo.graph.types.RenamedType;
import costo.graph.types.StructuredType;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Parser whose rules build an AST through astFactory and also return model objects (types,
 * variables, signatures) registered in currentComponent. Each rule leaves its subtree in
 * returnAST, so a caller must add it with addASTChild right after the call, before the next rule
 * call overwrites it.
 */
public class AnalyserSyn extends LLkParser implements AnalyserLexTokenTypes
{
	protected ComponentFactory componentFactory;
	protected Component currentComponent;
	/**
	 * Returns the value of assignmentExpression. The initial "unknown" expression is always
	 * replaced before return.
	 */
	protected final KmlExpression expression() throws RecognitionException, TokenStreamException {
		KmlExpression exp = new KmlExpression("unknown");
		
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST expression_AST = null;
		
		exp=assignmentExpression();
		astFactory.addASTChild(currentAST, returnAST);
		expression_AST = (AST)currentAST.root;
		// Wraps the parsed expression under a new node of type 63 with text "exp". Callers then
		// get one subtree per expression, whatever its shape.
		expression_AST = (AST)astFactory.make( (new ASTArray(2)).add(astFactory.create(63,"exp")).add(expression_AST));
		currentAST.root = expression_AST;
		// Moves the child cursor onto the first child and then to the end, so later siblings
		// attach after the wrapped expression and not beside the new root.
		currentAST.child = expression_AST!=null &&expression_AST.getFirstChild()!=null ?
			expression_AST.getFirstChild() : expression_AST;
		currentAST.advanceChildToEnd();
		expression_AST = (AST)currentAST.root;
		returnAST = expression_AST;
		return exp;
	}
	
	/**
	 * Parses one or more names joined by token 26, then token 39, a typedef, and an optional token
	 * 125 with an origin identifier. Every name gets its own Variable of the same type. A repeated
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
		match(9);
		varnames.add(a.getText());
		{
		_loop22:
		do {
			if ((LA(1)==26)) {
				AST tmp39_AST = null;
				tmp39_AST = (AST)astFactory.create(LT(1));
				// Each separator becomes the new root over what was parsed so far, so a list of n
				// names yields n-1 nested separator nodes.
				astFactory.makeASTRoot(currentAST, tmp39_AST);
				match(26);
				b = LT(1);
				b_AST = (AST)astFactory.create(b);
				astFactory.addASTChild(currentAST, b_AST);
				match(9);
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
		match(39);
		ct=typedef();
		astFactory.addASTChild(currentAST, returnAST);
		{
		// These tokens end the declaration with no origin. Any other token except 125 is a syntax
		// error.
		switch ( LA(1)) {
		case 27:
		case 84:
		case 85:
		case 86:
		case 87:
		case 104:
		{
			break;
		}
		case 125:
		{
			AST tmp44_AST = null;
			tmp44_AST = (AST)astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp44_AST);
			match(125);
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
        		// A null type falls back to a Variable of CostoVoid. The origin, when given, is
        		// the raw text of the identifier and is copied onto every name in the list.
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
        
        // Chooses the alternative from one token of lookahead. A bare identifier is read as a
        // reference to an existing type name.
        switch ( LA(1)) {
        case 9:
        {
		    ct=a_typename();
		    astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        case 128:
        {
		    ct=a_struct();
		    astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        case 129:
        {
		    ct=an_array();
		    astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        case 131:
        {
		    ct=an_enum();
		    astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        case 132:
        {
		    ct=a_range();
		    astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        case 133:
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
    	
    		// Matches token 126 and hands everything after it to decl_constants. The returned map
    		// is that rule's result.
    		returnAST = null;
        ASTPair currentAST = new ASTPair();
        HashMap<String, Variable> var;
        AST lib_constants_AST = null;
        AST tmp45_AST = null;
        
        tmp45_AST = (AST)astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, tmp45_AST);
        match(126);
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
        // An optional leading token 124 marks the constant as observable. Without it the
        // declaration must start directly with the name.
        switch ( LA(1)) {
        case 124:
        {
            AST tmp46_AST = null;
            tmp46_AST = (AST)astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, tmp46_AST);
            match(124);
            obs=true;
            break;
        }
        case 9:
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
        // The name becomes the root, and token 38 then becomes root above it. The resulting tree
        // is 38 over (name, type, value).
        astFactory.makeASTRoot(currentAST, a_AST);
        match(9);
        match(39);
	   	ctype=typedef();
	   	astFactory.addASTChild(currentAST, returnAST);
        AST tmp49_AST = null;
        tmp49_AST = (AST)astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, tmp49_AST);
        match(38);
	   	KmlExpression value = expression();
	   	astFactory.addASTChild(currentAST, returnAST);

        // These tokens may follow the value. Token 1 is the end-of-input type, so a constant may
        // be the last thing in the input.
        switch ( LA(1)) {
        case 1:
        case 27:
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
        case 125:
        {
            AST tmp50_AST = null;
            tmp50_AST = (AST)astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, tmp50_AST);
            match(125);
            exp=identPrimary();
            astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        default:
        {
            throw new NoViableAltException(LT(1), getFilename());
        }
        }
        String s=value.getRawValue();
				// Passing true builds a constant. The value is stored twice: as raw text through
				// setValue and as the parsed expression. setObservable runs after creation, so the
				// flag is never part of createVariable.
				v= (ctype!=null)?ctype.createVariable(a.getText(),true):new Variable(a.getText(), CostoVoid.instance,true);
				v.setValue(s); v.setObservable(obs); v.setExpression(value);
        if(exp!=null)v.setOrigin(exp.getRawValue());
        decl_aconstant_AST = (AST)currentAST.root;
        returnAST = decl_aconstant_AST;
        return v;
    }
    
    protected final HashMap<String, Variable>  decl_variables_untype() throws RecognitionException, TokenStreamException {
    		HashMap<String, Variable> var = new HashMap<>();
        
        returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST decl_variables_untype_AST = null;
        Token  a = null;
        AST a_AST = null;
        Token  b = null;
        AST b_AST = null;
        CostoType ct=null; ArrayList<String> varnames= new ArrayList<String>(); boolean obs=false;
        
        {
        switch ( LA(1)) {
        case 9:
        {
            break;
        }
        case 124:
        {
            AST tmp51_AST = null;
            tmp51_AST = (AST)astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, tmp51_AST);
            match(124);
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
        // _cnt27 counts name groups. At least one is required, and with zero the first unexpected
        // token raises NoViableAltException. A new group starts on any identifier, so "a, b c : T"
        // declares a, b and c.
        int _cnt27=0;
        _loop27:
        do {
            if ((LA(1)==9)) {
                a = LT(1);
                a_AST = (AST)astFactory.create(a);
                astFactory.addASTChild(currentAST, a_AST);
                match(9);
                varnames.add(a.getText());
                {
                _loop25:
                do {
                    if ((LA(1)==26)) {
                        AST tmp54_AST = null;
                        tmp54_AST = (AST)astFactory.create(LT(1));
                        astFactory.makeASTRoot(currentAST, tmp54_AST);
                        match(26);
                        b = LT(1);
                        b_AST = (AST)astFactory.create(b);
                        astFactory.addASTChild(currentAST, b_AST);
                        match(9);
                        varnames.add(b.getText());
                    }
                    else {
                        break _loop25;
                    }
                    
                } while (true);
                }
            }
            else {
                if ( _cnt27>=1 ) { break _loop27; } else {throw new NoViableAltException(LT(1), getFilename());}
            }
            
            _cnt27++;
        } while (true);
        }
        {
        AST tmp55_AST = null;
        tmp55_AST = (AST)astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, tmp55_AST);
        match(39);
	    ct=typedef();
	    astFactory.addASTChild(currentAST, returnAST);
        }
        
        // Every name from every group shares the one type and the one observable flag.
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
		
		// Requires at least one token 127 entry. Further entries repeat until another token
		// appears.
		returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST decl_kml_types_AST = null;
        KmlExpression jclass=null;
        AST tmp56_AST = null;
        tmp56_AST = (AST)astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, tmp56_AST);
        match(127);
        {
        switch ( LA(1)) {
        case 9:
        {
            // The result is ignored because a_type registers the type in currentComponent itself.
            a_type();
            astFactory.addASTChild(currentAST, returnAST);
            break;
        }
        case 10:
        {
            AST tmp57_AST = null;
            tmp57_AST = (AST)astFactory.create(LT(1));
            astFactory.addASTChild(currentAST, tmp57_AST);
            match(10);
            jclass=identPrimary();
            astFactory.addASTChild(currentAST, returnAST);
            // A type given by token 10 and an identifier is built by CostoType.getNewCostoType and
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
            if ((LA(1)==127)) {
                AST tmp58_AST = null;
                tmp58_AST = (AST)astFactory.create(LT(1));
                astFactory.addASTChild(currentAST, tmp58_AST);
                match(127);
                {
                switch ( LA(1)) {
                case 9:
                {
                    a_type();
                    astFactory.addASTChild(currentAST, returnAST);
                    break;
                }
                case 10:
                {
                    AST tmp59_AST = null;
                    tmp59_AST = (AST)astFactory.create(LT(1));
                    astFactory.addASTChild(currentAST, tmp59_AST);
                    match(10);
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
     * Form: name, token 39 twice, typedef. For example "Speed 39 39 <typedef>" names the parsed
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
        match(9);
        match(39);
        match(39);
        recup=typedef();
        astFactory.addASTChild(currentAST, returnAST);
				typ=recup; 
				// A primitive type is wrapped in a RenamedType instead of being renamed, so the
				// primitive instance itself keeps its name. Any other type gets setName in place.
				// A null type is only reported on stderr and is not registered.
				if(typ!=null){ 
					if(typ.isPrimitive()){
						typ=new RenamedType(a.getText(),typ); 
						} 
						else typ.setName(a.getText()); 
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
        match(9);
        typename=w.getText();
		// An unresolved name is logged as a TYPE ERROR with line, column and current file. The
		// rule then returns CostoUnknownType.instance, so it never returns null and parsing
		// continues.
		type=this.currentComponent.resolveType(typename);
		if (type==null) {
			componentFactory.getLogger().log
				(" TYPE "+w.getText()+" not found",currentComponent,"TYPE ERROR",w.getLine(),w.getColumn(),componentFactory.getCurrentFile());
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
        match(128);
        match(28);
        fields=decl_variables();
        astFactory.addASTChild(currentAST, returnAST);
		st.setVarAsFields(fields);ct=st;
        match(29);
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
        match(129);
        match(32);
        {
        // Two tokens of lookahead tell the index forms apart. "1..10" or "N..M" (second token 42)
        // is an inline range. "Idx" followed directly by the closing bracket (token 33) is a named
        // type.
        if ((LA(1)==8||LA(1)==9) && (LA(2)==42)) {
	        {
	        rn=range();
	        astFactory.addASTChild(currentAST, returnAST);
	        }
        }
        else if ((LA(1)==9) && (LA(2)==33)) {
            type=a_typename();
            astFactory.addASTChild(currentAST, returnAST);
            // A named index type that is not a CostoRange is replaced by the shared
            // CostoRange.instance, so the array always has a range object.
            if(type instanceof CostoRange)rn=(CostoRange)type;else rn=CostoRange.instance;
        }
        else {
            throw new NoViableAltException(LT(1), getFilename());
        }
        
        }
        match(33);
        match(130);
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
        match(131);
        lenum=namelist();
        astFactory.addASTChild(currentAST, returnAST);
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
        match(132);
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
        match(133);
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
    	// The range is created before either bound is parsed, and each bound is set as soon as it
    	// is read. The two bounds may mix forms, as in "0..N".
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
        case 8:
        {
            a = LT(1);
            a_AST = (AST)astFactory.create(a);
            astFactory.addASTChild(currentAST, a_AST);
            match(8);
            // Integer bounds are stored as text through setBorneInf and setBorneSup. Identifier
            // bounds are stored as KmlIdentifier through setLowerBound and setUpperBound.
            ct.setBorneInf(a.getText());
            break;
        }
        case 9:
        {
            inf=identPrimary();
            astFactory.addASTChild(currentAST, returnAST);
            ct.setLowerBound(inf);
            break;
        }
        default:
        {
            throw new NoViableAltException(LT(1), getFilename());
        }
        }
        }
        // The DOTDOT token is matched twice and neither copy is added to the tree.
        match(42);
        match(42);
        {
        switch ( LA(1)) {
        case 8:
        {
            b = LT(1);
            b_AST = (AST)astFactory.create(b);
            astFactory.addASTChild(currentAST, b_AST);
            match(8);
            ct.setBorneSup(b.getText());
            break;
        }
        case 9:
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

    /**
     * Reads zero or more function declarations and registers each in currentComponent as soon as
     * it is parsed. Any other token ends the loop without consuming it, so a syntax error there is
     * left to the caller.
     */
    public final void decl_kml_functions() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
        ASTPair currentAST = new ASTPair();
        AST decl_kml_functions_AST = null;
        KmlSignature fun; ArrayList<KmlSignature> sigs=new ArrayList<KmlSignature>();
        
        
        {
        _loop15:
        do {
            switch ( LA(1)) {
            case 9:
            {
                fun=decl_new_kml_function();
                astFactory.addASTChild(currentAST, returnAST);
                currentComponent.addFunction(fun);
                break;
            }
            case 134:
            {
                // One token 134 declaration can yield several signatures, and each is registered
                // separately.
                sigs=decl_a_kml_function();
                astFactory.addASTChild(currentAST, returnAST);
                for(KmlSignature sig:sigs)currentComponent.addFunction(sig);
                break;
            }
            default:
            {
                break _loop15;
            }
            }
        } while (true);
        }
        decl_kml_functions_AST = (AST)currentAST.root;
        returnAST = decl_kml_functions_AST;
    }
    
    
}
