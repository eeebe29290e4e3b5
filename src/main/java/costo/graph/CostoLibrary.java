/*
 * Loads a named library of types, function signatures and constants, and answers name lookups
 * against it. Each section is parsed by the grammar's lexer and parser into a throwaway Component,
 * then copied into this object's maps. One constructor reads three given streams; the other reads
 * types.txt, functions.txt and constants.txt from a directory found through the ComponentFactory.
 * Both point the factory's current file at the section being parsed and restore it at the end.
 * After loading, check() resolves types, then function signatures, then constants; lookups try
 * this library first and then parentContext.
 */
package costo.graph;

import antlr.RecognitionException;
import antlr.TokenStreamRecognitionException;

import costo.checks.errorLogger.KmlLogger;
import costo.grammar.AnalyserLex;
import costo.grammar.AnalyserSyn;
import costo.graph.expressions.KmlCommunication;
import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlSignature;
import costo.graph.expressions.KmlTypedStuff;
import costo.graph.types.CostoEnum;
import costo.graph.types.CostoType;
import costo.graph.types.SameType;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A naming scope whose lookups use its own tables and then parentContext, which only the
 * path-based constructor or setParentContext sets.
 */
public class CostoLibrary implements KmlContext {
	private KmlContext parentContext;
	private String name;
	private KmlLogger logger;
	/**
	 * Directory prefix ending in a separator, used to label error locations in checkConstants; the
	 * stream constructor sets it to the library name plus a separator.
	 */
	private String basepath;
	
	public void addFunction(KmlSignature sig){
		// The list is created lazily because setFunctions may have replaced it with null.
		if (functions ==null)
			functions=new ArrayList<KmlSignature>();
		functions.add(sig);
	}
	
	private ArrayList<KmlSignature> functions=new ArrayList<KmlSignature>();
	private HashMap<String,Variable> constants=new HashMap<String,Variable>();
	private HashMap<String,CostoType> types=new HashMap<String,CostoType>();
	
	public CostoLibrary(){
		// Anonymous libraries get a distinct name by appending the next index from
		// Spec.getIndex().
		name="anonymousContext"+Spec.getIndex();
	}
	
	/**
	 * A null stream skips that section, so a library may be built from any subset of the three.
	 */
	public CostoLibrary(ComponentFactory comp, String name ,InputStream typesStream,InputStream functionsStream,InputStream constantStream){
		
		this.name=name;
				
		// Saved so the factory's current file can be restored once parsing has moved it to each
		// section in turn.
		String compfactorycurrentfile=comp.getCurrentFile();
		// The parser writes parsed declarations into this component through setCurrentComponent,
		// and they are copied out afterwards.
		Component dummy = new Component("not");

		dummy.setLogger(comp.getLogger());
		if (comp!=null) {
			// With no default library yet, the dummy resolves names against this library itself,
			// so types being parsed can refer to its constants; otherwise names resolve through
			// the default library.
			if (comp.getDefaultLibrary()==null)
				dummy.addLibrary(this); //this is to rezolve references from type to constants
			else dummy.addLibrary(comp.getDefaultLibrary());
				
			logger=comp.getLogger();
		} else System.err.println("#############-----------------------#####################");
		
		comp.setCurrentFile(name);
		
		basepath=name+File.separator;
		
		if (typesStream!=null)
		        try {
		        	comp.setCurrentFile(name+"/types.txt");
					
		            AnalyserLex lexer=new AnalyserLex(typesStream);
		            AnalyserSyn parser=new AnalyserSyn(lexer, comp);
		            parser.setCurrentComponent(dummy);
		           
		            parser.decl_kml_types();
		          	// The old type map is replaced, not merged, so types set before this point are
		          	// dropped.
		          	types=new HashMap<String,CostoType>();
		      	    types.putAll(dummy.getTypes());
		        } catch (RecognitionException e) {
					// Parse errors are logged with their position and not rethrown, so loading
					// goes on with the next section; other exceptions only print a stack trace.
					logger.log(e.getMessage(), this, "FATAL PARSING ERROR",  e.getLine(), e.getColumn(), basepath+"types.txt");
					
				} catch (TokenStreamRecognitionException tse){
					// The position comes from the wrapped RecognitionException held in recog.
					logger.log(tse.getMessage(),this, "FATAL PARSING ERROR", tse.recog.getLine(), tse.recog.getColumn(),basepath+"types.txt");

				}catch (Exception e) {
		          e.printStackTrace();
		      }
		      
		      //here we parse functions
		      if (functionsStream!=null)
			        try {
			        	comp.setCurrentFile(basepath+"functions.txt");
						
			            AnalyserLex lexer=new AnalyserLex(functionsStream);
			            AnalyserSyn parser=new AnalyserSyn(lexer, comp);
			            parser.setCurrentComponent(dummy);
			            			           
			            parser.decl_kml_functions();
			          	if (functions==null) functions=new ArrayList<KmlSignature>();
			          	// Parsed signatures are appended, so functions added before construction
			          	// finishes are kept.
			          	functions.addAll(dummy.getFunctions());
			        } catch (RecognitionException e) {
						logger.log(e.getMessage(), this, "FATAL PARSING ERROR",  e.getLine(), e.getColumn(), basepath+"functions.txt");
					} catch (TokenStreamRecognitionException tse){
						logger.log(tse.getMessage(),this, "FATAL PARSING ERROR", tse.recog.getLine(), tse.recog.getColumn(),basepath+"functions.txt");

					}catch (Exception e) {
			          e.printStackTrace();
			      }
		      
			    if (constantStream!=null)
			        try {
			        	comp.setCurrentFile(basepath+"constants.txt");
						
			            AnalyserLex lexer=new AnalyserLex(constantStream);
			            AnalyserSyn parser=new AnalyserSyn(lexer, comp);
			            parser.setCurrentComponent(dummy);
			            
			            // Constants come back as a map from the parse rule itself rather than
			            // through the dummy component.
			            HashMap<String,Variable> cst=parser.lib_constants();
			          	if (constants==null) constants=new HashMap<String,Variable>();
			          	constants.putAll(cst);
			          	// Every constant held at this point, not only the newly parsed ones, is
			          	// marked observable.
			          	for (Variable constant: constants.values())
			          		constant.setObservable(true);
			        } catch (RecognitionException e) {
						logger.log(e.getMessage(), this, "FATAL PARSING ERROR",  e.getLine(), e.getColumn(), basepath+"constants.txt");
					} catch (TokenStreamRecognitionException tse){
						logger.log(tse.getMessage(),this, "FATAL PARSING ERROR", tse.recog.getLine(), tse.recog.getColumn(),basepath+"constants.txt");

					}catch (Exception e) {
			          e.printStackTrace();
			      }

	      // Only a warning; the library still exists, with empty tables.
	      if (functions.isEmpty()&&constants.isEmpty()&&types.isEmpty())
	    	  System.err.println("Library "+name+" in "+basepath+" is inexistant or empty ");
	      
		  comp.setCurrentFile(compfactorycurrentfile); //give the file back to the upper context

	}
	

	/**
	 * The directory is the factory's library path plus the name; for example a library path of
	 * "/libs/" and name "math" gives "/libs/math/" plus section file names.
	 */
	public CostoLibrary(String name,ComponentFactory comp){
		
		this.name=name;
		
		String compfactorycurrentfile=comp.getCurrentFile();
		String basepath=System.getProperty("user.dir")+"/KmlLib/";
		Component dummy = new Component("not");

		dummy.setLogger(comp.getLogger());
		if (comp!=null) {
			// Unlike the stream constructor, this one chains lookups to the factory's default
			// library.
			parentContext=comp.getDefaultLibrary();
			basepath=comp.getLibraryPath();
			comp.setCurrentFile(basepath+name);
			if (comp.getDefaultLibrary()==null)
				dummy.addLibrary(this); //this is to rezolve references from type to constants
			else dummy.addLibrary(comp.getDefaultLibrary());
				
			
			logger=comp.getLogger();
		} else System.err.println("#############-----------------------#####################");
		
		// Inside this constructor basepath is the local variable, which shadows the field.
		basepath+=name+File.separator;
		
		// The field keeps the first computed directory even if findFile later supplies another
		// one, so checkConstants labels errors with this value.
		this.basepath=basepath;
		
		File f=new File(basepath);
		if (!f.exists()){
			// When the expected directory is missing, the factory searches for the name; only the
			// local path used for parsing and error labels changes.
			f=comp.findFile(name);
			if (f!=null) basepath=f.getAbsolutePath()+File.separator;
		}
		
		comp.setCurrentFile(basepath+name);
		
		//here we start to parse types
      try {
    	  comp.setCurrentFile(basepath+"types.txt");
		
          // A missing file makes FileReader throw an IOException, which is caught below and
          // ignored, so any of the three files may be absent.
          AnalyserSyn parser=getParserForFile(basepath+"types.txt",comp);
          parser.setCurrentComponent(dummy);
         
          parser.decl_kml_types();
        	types=new HashMap<String,CostoType>();
    	    types.putAll(dummy.getTypes());
      } catch (RecognitionException e) {
			logger.log(e.getMessage(), this, "FATAL PARSING ERROR",  e.getLine(), e.getColumn(), basepath+"types.txt");
			
       } catch (IOException e){
			// a missing file is not fatal
			}  catch (TokenStreamRecognitionException tse){
				logger.log(tse.getMessage(),this, "FATAL PARSING ERROR", tse.recog.getLine(), tse.recog.getColumn(),basepath+"types.txt");

			}catch (Exception e) {
          e.printStackTrace();
      }
      
      //here we parse functions
      try {
    	  comp.setCurrentFile(basepath+"functions.txt");
		
          AnalyserSyn parser=getParserForFile(basepath+"functions.txt",comp);
          parser.setCurrentComponent(dummy);
         
          parser.decl_kml_functions();
          if (functions==null) functions=new ArrayList<KmlSignature>();
          functions.addAll(dummy.getFunctions());
      } catch (RecognitionException e) {
			logger.log(e.getMessage(), this, "FATAL PARSING ERROR", e.getLine(), e.getColumn(), basepath+"functions.txt");
	       } catch (IOException e){
			   // a missing file is not fatal
			} catch (TokenStreamRecognitionException tse){
				logger.log(tse.getMessage(),this, "FATAL PARSING ERROR", tse.recog.getLine(), tse.recog.getColumn(),basepath+"functions.txt");

				}catch (Exception e) {
          e.printStackTrace();
      }
      
      //here we parse constants
     
      try {
    	  comp.setCurrentFile(basepath+"constants.txt");
		
          AnalyserSyn parser=getParserForFile(basepath+"constants.txt",comp);
          parser.setCurrentComponent(dummy);
          
          HashMap<String,Variable> cst=parser.lib_constants();
          if (constants==null) constants=new HashMap<String,Variable>();
        	constants.putAll(cst);
        	for (Variable constant: constants.values())
        		constant.setObservable(true);
      } catch (RecognitionException e) {
			logger.log(e.getMessage(), this, "FATAL PARSING ERROR",  e.getLine(), e.getColumn(), basepath+"constants.txt");
      } catch (IOException e){
		// a missing file is not fatal
			}  catch (TokenStreamRecognitionException tse){
				logger.log(tse.getMessage(),this, "FATAL PARSING ERROR", tse.recog.getLine(), tse.recog.getColumn(),basepath+"constants.txt");

			}catch (Exception e) {
          e.printStackTrace();
      }

      if (functions.isEmpty()&&constants.isEmpty()&&types.isEmpty())
    	  System.err.println("Library "+name+" in "+basepath+" is inexistant or empty ");
      
	  comp.setCurrentFile(compfactorycurrentfile); //give the file back to the upper context

	}
	
	/**
	 * For each constant, the expression's type is first resolved in this library's scope; only if
	 * that succeeds is it checked for assignment to the constant's declared type, and each failure
	 * is logged as a TYPE ERROR.
	 */
	private void checkConstants(){
		if (constants!=null)
			for (Variable var: constants.values()){
				if (!var.getExpression().resolveType(this))
					logger.log("Cannot type "+var, var,"TYPE ERROR", var.getExpression().getLine(),var.getExpression().getColumn(),basepath+"constants.txt");
				else
					if(!KmlTypedStuff.typeCheck(var.getExpression(), var.getCtype())){
						getLogger().log(" in "+var+" : "+var.getExpression()+" of type "+var.getExpression().getType()+"cannot be assigned to "+ var.getName()+ " of type "+var.getType(),var,"TYPE ERROR",var.getExpression().getLine(),var.getExpression().getColumn(),basepath+"constants.txt");
					}
			}
	}
	
	
	/**
	 * Opens the file and wraps it in a lexer and parser bound to the factory; the caller must set
	 * the parser's current component before calling a rule.
	 */
	private AnalyserSyn  getParserForFile(String filepath , ComponentFactory comp) throws IOException{
        FileReader file = new FileReader(filepath);
        AnalyserLex lexer=new AnalyserLex(file);
        AnalyserSyn parser=new AnalyserSyn(lexer, comp);
        return parser;
	}
	
	
	/**
	 * Strips this library's name prefix, looks up the part before the first dot among constants
	 * and resolves the rest as a member path; for library "math", "math.p.x" becomes "p.x", head
	 * "p", then resolve("x").
	 */
	public Variable lookupVariable(String name) {
		String n=name;
		if (n.startsWith(this.name+"."))
			n=n.substring(this.name.length()+1);
		String qualified=n;
		int index=n.indexOf(".");
		// index>0 means a leading dot is not treated as a member path.
		if (index>0) n=n.substring(0,index);
		
		Variable temp=null;
	
		if (constants!=null)
			temp =  constants.get(n);
		
		if ((temp!=null)&&(index>0))
			temp=temp.resolve(qualified.substring(index+1)); //if not found it will be null
		
		// The parent gets the original, unstripped name.
		if ((temp==null)&&(parentContext!=null)) temp=parentContext.lookupVariable(name);
		return temp;
	}
	
	/**
	 * Enum types contribute generated constants here, which is why check() runs this before
	 * checkConstants.
	 */
	private void checkTypes() {
		for (CostoType ctype : types.values()) {
			ctype.resolve(this);
			if (ctype instanceof CostoEnum)
			{
				if (constants==null) constants=new HashMap<String, Variable>();
				constants.putAll(((CostoEnum)ctype).generateConstants());
			}
		}
			
	}

	
	/*
	 * if no function is found, it will look for its parent context
	 * (non-Javadoc)
	 * @see costo.graph.KmlContext#resolveFunction(java.lang.String, java.util.ArrayList, costo.graph.expressions.KmlExpression)
	 */
	public KmlSignature resolveFunction(String functionName,ArrayList<CostoType> operandsTypes,KmlExpression source){
		// When this point is reached temp is still null, so a lookup with no local candidate
		// always falls through to parentContext, or returns null without one.
		KmlSignature temp=null;
		ArrayList<KmlSignature> candidates= new ArrayList<KmlSignature>();
		
		
		if (functions!=null)
			for (KmlSignature func : functions){
				// Reset before each signature so type state left by a previous match attempt does
				// not affect this one.
				SameType.instance.resetLastType();
				if (func.getName().equals(functionName))
					if (func.canBeCalledWithTypes(operandsTypes))
						candidates.add(func.getSignatureWithCurrentTypes());
			}
		

		// A single match is returned as a signature specialised to the current operand types; with
		// several, the first in declaration order wins after a warning.
		if (candidates.size()==1) return candidates.get(0);
		else if (candidates.size()>1){
			 getLogger().log("the compiler is currently too stupid to choose between the following functions "+Spec.listToString(candidates,"", "\n", "\n")+" selecting the first one.",source,"RESOLUTION WARNING",source.getLine(),source.getColumn(),"");
			 return candidates.get(0);
		}		
		if ((temp==null)&&(parentContext!=null))
			temp=parentContext.resolveFunction(functionName,operandsTypes,source);
		
		return temp;
	}
	
	public CostoType resolveType(String name) {
		// Local types shadow same-named types in the parent context.
		CostoType temp=null;
		
		if (types!=null) 
			temp = types.get(name);
		
		if ((temp==null)&&(parentContext!=null))
			temp=parentContext.resolveType(name);
		
		return temp;	}
	/**
	 * @return Returns the functions.
	 */
	public ArrayList<KmlSignature> getFunctions() {
		return functions;
	}
	/**
	 * @param functions The functions to set.
	 */
	public void setFunctions(ArrayList<KmlSignature> functions) {
		this.functions = functions;
	}
	/**
	 * @return Returns the constants.
	 */
	public HashMap<String, Variable> getConstants() {
		return constants;
	}
	/**
	 * @param constants The constants to set.
	 */
	public void setConstants(HashMap<String, Variable> constants) {
		this.constants = constants;
	}
	/**
	 * @return Returns the types.
	 */
	public HashMap<String, CostoType> getTypes() {
		return types;
	}
	/**
	 * @param types The types to set.
	 */
	public void setTypes(HashMap<String, CostoType> types) {
		this.types = types;
	}
	/**
	 * @return Returns the parentContext.
	 */
	public KmlContext getParentContext() {
		return parentContext;
	}
	/**
	 * @param parentContext The parentContext to set.
	 */
	public void setParentContext(KmlContext parentContext) {
		this.parentContext = parentContext;
		// A logger already set is kept; otherwise parentContext must be non-null here.
		if (logger==null) logger=parentContext.getLogger();
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
	/*
	 * libraries are not responsible to resolve communications
	 * (non-Javadoc)
	 * @see costo.graph.KmlContext#resolveCommunication(costo.graph.expressions.KmlCommunication)
	 */
	public KmlSignature resolveCommunication(KmlCommunication comm) {
		// Always null, after printing a message naming the communication.
		System.err.println("Library "+name+" cannot resolve communication"+comm.getRawValue());
		return null;
	}
	
	/**
	 * Lists functions and types only; constants are not included.
	 */
	public String asText(){
		String s="";
		s+=Spec.listToString(functions, "FUNCTIONS"+"\n", "FUNCTION"+" \n","\n");
		s+=Spec.listToString(types.values(), "TYPES"+"\n","TYPE"+"\n", "\n");						
		return s;
	}
	public KmlLogger getLogger() {
		return logger;
	}
	
	public String toString(){
		return super.toString()+" "+name;
	}
	
	public void addConstant(Variable v){
		if (constants==null) constants=new HashMap<String, Variable>();
		constants.put(v.getName(), v);
	}
	
	/**
	 * Order matters: types first so enum constants exist, then signatures, then constants whose
	 * expressions may use both.
	 */
	public void check(){
		checkTypes();
		checkFunctions();
		checkConstants();
	}
	private void checkFunctions() {
		// functions must be non-null here, which setFunctions(null) would break.
		for(KmlSignature func: functions){
			func.resolveType(this);
		}
		
	}

}
