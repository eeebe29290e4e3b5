package costo.graph;

import antlr.ASTFactory;
import antlr.RecognitionException;
import antlr.TokenStreamRecognitionException;

import costo.checks.errorLogger.KmlLogger;
import costo.checks.verification.core.Annotation;
import costo.checks.verification.core.Verification;
import costo.checks.verification.core.VerificationResult;
import costo.grammar.AnalyserLex;
import costo.grammar.AnalyserSyn;
import costo.grammar.CommonASTWithLines;
import costo.graph.expressions.KmlSignature;
import costo.graph.types.AnyType;
import costo.graph.types.CostoBoolean;
import costo.graph.types.CostoInteger;
import costo.graph.types.CostoString;
import costo.graph.types.CostoType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Properties;

/**
 * Loads and caches Costo components and provides the default function library.
 *
 */
		
public class ComponentFactory
{
	
    /**
     * Built lazily by loadCostolib only when no library is set, so a library given through
     * setStartingLibrary receives the default signatures instead of being replaced.
     */
    private CostoLibrary startingLibrary;
	/**
	 * Default lives under the working directory and ends with a separator; setLibraryPath replaces
	 * it and also registers the new value as a search directory.
	 */
	private String libraryPath = System.getProperty("user.dir") + File.separator + "KmlLibs" + File.separator;
	private boolean debug = false;

    /**
     * Null until init() runs, so the no-argument constructor must be followed by init() before any
     * load.
     */
    protected HashMap<String, Component> componentTypes;
    protected String name;

	
	/**
	 * Token value to lexer field name, refilled from the lexer on every load; a later field with
	 * the same value overwrites the earlier name.
	 */
	protected HashMap<Integer, String> tokenTypes = new HashMap<Integer, String>();
	public String getTokenTypeName(int key){
		// Returns null for a value the lexer never declared.
		return tokenTypes.get(new Integer(key));
	}
 
    private String absSpecDir="";

    /**
     * Insertion order is search order in findFile; adding a directory already present changes
     * nothing.
     */
    private LinkedHashSet<String> compPaths = new LinkedHashSet<String>();
    private VerificationResult errors;
    private Verification base;
    private KmlLogger logger;
    /**
     * Reported in parse error logs; only load updates it, so the loadComponent variants report
     * whatever file was set last.
     */
    private String currentFile="";
    
    public ComponentFactory(){
    }
    
    /**
     * Calling again discards every cached component and all recorded errors.
     */
    public void init(){
    	componentTypes = new HashMap<String, Component>();
		base = new Verification("Compile errors", "");
		errors = new VerificationResult(base);
		logger = new KmlLogger(this);
    }
    
    
    /**
     * The path is set first because setLibraryPath also adds it to the search directories.
     */
    public void loadDefaultLibrary(String libpath){
    	setLibraryPath(libpath);
    	loadCostolib();
    }
    
    /**
     * Only the creation is guarded by the null check; every later step runs on each call, so a
     * second call passes each signature to addFunction again.
     */
    private void loadCostolib(){
    	if(startingLibrary==null)
    		startingLibrary = new CostoLibrary("DEFAULT", this);
    	    
    	    // Each list is shared by several signatures below.
    	    ArrayList<CostoType> twobools = new ArrayList<CostoType>();
    	    twobools.add(CostoBoolean.instance);
    	    twobools.add(CostoBoolean.instance);
    	    
    	    ArrayList<CostoType> twostrings = new ArrayList<CostoType>();
    	    twostrings.add(CostoString.instance);
    	    twostrings.add(CostoString.instance);
    	    
    	    ArrayList<CostoType> twoints = new ArrayList<CostoType>();
    	    twoints.add(CostoInteger.instance);
    	    twoints.add(CostoInteger.instance);
       	    
    	    ArrayList<CostoType> twoany = new ArrayList<CostoType>();
    	    twoany.add(AnyType.instance);
    	    twoany.add(AnyType.instance);
       	    
    	    ArrayList<CostoType> onebool = new ArrayList<CostoType>();
    	    onebool.add(CostoBoolean.instance);
    	    
    	    ArrayList<CostoType> oneint = new ArrayList<CostoType>();
    	    oneint.add(CostoInteger.instance);
    	    
    	    // "+" is overloaded for integers and strings, and "-" has both a binary and a unary
    	    // integer form.
    	    startingLibrary.addFunction(new KmlSignature("+", twoints, CostoInteger.instance));
    	    startingLibrary.addFunction(new KmlSignature("+", twostrings, CostoString.instance));
    	    startingLibrary.addFunction(new KmlSignature("-", twoints, CostoInteger.instance));
    	    startingLibrary.addFunction(new KmlSignature("-", oneint, CostoInteger.instance));
    	    startingLibrary.addFunction(new KmlSignature("/", twoints, CostoInteger.instance));
    	    startingLibrary.addFunction(new KmlSignature("*", twoints, CostoInteger.instance));
    	   
    	    startingLibrary.addFunction(new KmlSignature("&&", twobools, CostoBoolean.instance));
    	    startingLibrary.addFunction(new KmlSignature("||", twobools, CostoBoolean.instance));
    	
    	    startingLibrary.addFunction(new KmlSignature("or", twobools, CostoBoolean.instance));
    	    startingLibrary.addFunction(new KmlSignature("xor", twobools, CostoBoolean.instance));
    	    startingLibrary.addFunction(new KmlSignature("and", twobools, CostoBoolean.instance));
    	    startingLibrary.addFunction(new KmlSignature("implies", twobools, CostoBoolean.instance));
    	    startingLibrary.addFunction(new KmlSignature("equiv", twobools, CostoBoolean.instance));
    	    startingLibrary.addFunction(new KmlSignature("not", onebool, CostoBoolean.instance));
    	    startingLibrary.addFunction(new KmlSignature("!", onebool, CostoBoolean.instance));
    	    startingLibrary.addFunction(new KmlSignature("~", onebool, CostoBoolean.instance));
    	    // Comparisons accept AnyType operands, so any two values type-check and yield a
    	    // boolean.
    	    startingLibrary.addFunction(new KmlSignature("<", twoany, CostoBoolean.instance));
    	    startingLibrary.addFunction(new KmlSignature("<>", twoany, CostoBoolean.instance));
    	    startingLibrary.addFunction(new KmlSignature("!=", twoany, CostoBoolean.instance));
    	    startingLibrary.addFunction(new KmlSignature("=", twoany, CostoBoolean.instance));
    	    startingLibrary.addFunction(new KmlSignature(">", twoany, CostoBoolean.instance));
    	    startingLibrary.addFunction(new KmlSignature("<=", twoany, CostoBoolean.instance));
    	    startingLibrary.addFunction(new KmlSignature(">=", twoany, CostoBoolean.instance));
    	   // strip a leading "KW" keyword prefix from function names
    	   for(KmlSignature sig:startingLibrary.getFunctions()){
    		   if(sig.getName().startsWith("KW"))
    			   sig.setName(sig.getName().substring(2));
    		   
    	   }
    	   
    	    // Runs after the renaming so the check sees the final names.
    	    startingLibrary.check();
    }
    
    
    /**
     * Creates a new ComponentFactory object.
     *
     * @param name the name of this factory
     * @param specdir the path to the specification files directory
     */
    public ComponentFactory( String name, String specdir )
    {
    	this();
    	// init() must come before the fields below are used, since it creates the cache, error
    	// result and logger.
    	init();
        this.name = name;
        absSpecDir = specdir;
        // The specification directory becomes the first search directory.
        compPaths.add(specdir);
    }


    protected void loadProperties(){
    }
 
    
    public CostoLibrary getDefaultLibrary(){
    	return startingLibrary;
    }
    
    /** Find a Costo source file. 
     * Looks in all directories known by the factory so far.
     * 
     * @param name of the file
     * @return the file found, or the last candidate tried if none exists.
     */
    public File findFile(String name) {
    	// The name is tried as given first, relative to the working directory or absolute.
    	File f = new File(name);
    	if(f.exists()){
    		// Its directory is remembered so later names relative to it resolve through the search
    		// loop.
    		compPaths.add(f.getParent());    	
    		return f;
    	}
    	for(String path:compPaths){
    		f = new File(path+File.separator+name);
    		if(f.exists()){
    			return f;
    		}
    	}
    	// When nothing exists this is the last candidate tried, and opening it makes the caller's
    	// FileReader throw FileNotFoundException.
    	return f;
		
	}
    
    /**
     * Load a component and add it to list of components.  The component is loaded
     * using the Analyser Grammar.
     * 
     * @param compname The name of the component to create.  The name needs to match the
     * file name (without the .cmp extension).
     *
     * @return the newly created component.
     */
    protected  Component load( String compname )
    {
    	Component result = null;

    	try
        {
        	// Accepts the name with or without the extension, e.g. "Pump" and "Pump.cmp" both open
        	// "Pump.cmp".
        	if(!compname.endsWith(".cmp"))
        		compname += ".cmp";
        	File file = findFile(compname);
            FileReader filer = new FileReader(file);
            // Set before parsing so any parse error is logged against this file.
            currentFile = file.getAbsolutePath();
            AnalyserLex lexer = new AnalyserLex( filer );
            analyselexer(lexer);
            AnalyserSyn parser = new AnalyserSyn( lexer, this);
            //Create Custom ASTFactory which produces an AST with detailed
            //line numbers for each tree node
            ASTFactory factory = new ASTFactory();
            factory.setASTNodeClass(CommonASTWithLines.class);
            parser.setASTFactory(factory);
            // A system property is JVM-wide, so the factory that loaded last determines the value.
            System.setProperty("costo.absspecdir", absSpecDir);
            result = parser.component(  );
            result.setAst( parser.getAST(  ) );
            result.setLogger(logger);
            result.setFactory(this);
            
            // Cached under the name declared in the file, not under compname; if the two differ,
            // getComponent will not find this entry and reloads the file. An existing entry with
            // the same name is replaced.
            componentTypes.put( result.getName(  ), result );
        }
    	catch(NullPointerException np){
    		np.printStackTrace();
    		System.out.println("TESTNULL" + np);
    	} 
    	catch (RecognitionException e) {
			logger.log(e.getMessage(), this, 
					"FATAL PARSING ERROR", e.getLine(), e.getColumn(),currentFile);
		} catch (TokenStreamRecognitionException tse) {
			logger.log(tse.getMessage(), this, 
					"FATAL PARSING ERROR", tse.recog.getLine(), 
					tse.recog.getColumn(),currentFile);
		}
        catch (Exception exc){
        	exc.printStackTrace();
        	System.out.println("TESTOTher" +exc);
        errors.addInvalidElement
                 ( compname, new Annotation( this.base, exc.getMessage() ) );
        	
        }

        return result;
    }
    
    public String getCurrentFile(){
    	return currentFile;
    }
    public void setCurrentFile(String currentFile){
    	this.currentFile = currentFile;
    }
	/**
	 * Records the names of the lexer's public int fields, keyed by their values.
	 */
	private void analyselexer(AnalyserLex lexer) {
		// getFields covers public fields, inherited ones included; a field that cannot be read as
		// an int throws and is skipped.
		Field[] leschamps = lexer.getClass().getFields();
		if(leschamps!=null)
		  for(Field f:leschamps){
			  try{
			  tokenTypes.put(new Integer(f.getInt(lexer)), f.getName());
			  }catch(IllegalArgumentException e){
				  
			  }catch(IllegalAccessException e){
				  
			  }
		  }
	}
	
    /**
     * Load a component and add it to list of components.  The component is loaded
     * using the Analyser Grammar.
     * 
     * @param is the Inputstream to load the component from
     *
     * @return the newly created component.
     */
    public  Component loadComponent( InputStream is )
    {
    	Component result = null;

    	try
        {
           
            AnalyserLex lexer = new AnalyserLex( is );
        
            // Unlike load, token names are collected after the parser is built, the component gets
            // no logger, and currentFile is left unchanged.
            AnalyserSyn parser = new AnalyserSyn( lexer, this);
           
            analyselexer(lexer);
           
            System.setProperty("costo.absspecdir", absSpecDir);

           
            result = parser.component(  );
          
            result.setAst( parser.getAST(  ) );
            

            // Cached under the declared name before the factory is attached, replacing any entry
            // with that name.
            componentTypes.put( result.getName(  ), result );
            
            result.setFactory( this );
           
        }
    	catch(NullPointerException np){
    		np.printStackTrace();
    	}
    	catch (RecognitionException e) {
			logger.log(e.getMessage(), this, 
					"FATAL PARSING ERROR", e.getLine(), e.getColumn(),currentFile);
		} catch (TokenStreamRecognitionException tse) {
			logger.log(tse.getMessage(), this, 
					"FATAL PARSING ERROR", tse.recog.getLine(), 
					tse.recog.getColumn(),currentFile);
		}
        catch (Exception exc)
        {
        	exc.printStackTrace();
            // Failures from a stream are recorded under the fixed key "InputStream".
            errors
                 .addInvalidElement( "InputStream",  new Annotation( this.base, exc.getMessage() ) );
        }

        return result;
    }


    /**
     * Load a component and add it to list of components.  The component is loaded
     * using the Analyser Grammar.
     * 
     * @param is the Reader to load the component from
     *
     * @return the newly created component.
     */
    public  Component loadComponent( Reader is )
    {
    	Component result = null;

    	try
        {
           
            AnalyserLex lexer = new AnalyserLex( is );
        
            AnalyserSyn parser = new AnalyserSyn( lexer, this);
           
            analyselexer(lexer);
           
            System.setProperty("costo.absspecdir", absSpecDir);

           
            result = parser.component(  );
          
            result.setAst( parser.getAST(  ) );
            

            componentTypes.put( result.getName(  ), result );
            
            result.setFactory( this );
           
        }
    	catch(NullPointerException np){
    		np.printStackTrace();
    	}
    	catch (RecognitionException e) {
			logger.log(e.getMessage(), this, 
					"FATAL PARSING ERROR", e.getLine(), e.getColumn(),currentFile);
		} catch (TokenStreamRecognitionException tse) {
			logger.log(tse.getMessage(), this, 
					"FATAL PARSING ERROR", tse.recog.getLine(), 
					tse.recog.getColumn(),currentFile);
		}
        catch (Throwable exc)
        {
        	System.err.println(exc.getClass());
        	exc.printStackTrace();
            errors
                 .addInvalidElement( "Reader",  new Annotation( this.base, exc.getMessage() ) );
        }

        return result;
    }


    /**
     * Get a loaded or loads a component and add it to list of components.  The component is loaded
     * using the Analyser Grammar, if not already loaded.
     * 
     * @param compname The name of the component to create.  The name needs to match the
     * file name (without the .cmp extension).
     *
     * @return the newly created component.
     */
    public Component getComponent( String compname )
    {
        // The lookup uses the name as passed, so "X" and "X.cmp" are different keys.
        Component result = componentTypes.get(compname);

        if ( result == null )
        {
            try {
				// load catches its own failures and returns null, so a failed load is not cached
				// and the next call tries again.
				result = load( compname );
			} 
            catch (Exception exc)
			{
                System.err.println("-----------Error Loading component " + compname );
				exc.printStackTrace();
				System.out.println(exc.getStackTrace());
			}
        }

        return result;
    }

    /**
     * Not implemented.
     *
     * @param typeName the name of the assembly type.
     * 
     * @return always null.
     */
    public Assembly loadAssembly( String typeName )
    {
        return null;
    }


    /**
     * accessor for the attribute name
     *
     * @return the name of this factory.
     */
    public String getName (  )
    {
        return this.name;
    }


    /**
     * sets the name of this factory.
     *
     * @param name a String object.
     */
    public void setName( String name )
    {
        this.name = name;
    }


    /**
     * returns the absolute path of the directory containing the specifications.
     *
     * @return the absolute path of the directory containing the specifications.
     */
    public String getAbsSpecDir (  )
    {
        return absSpecDir;
    }


    /**
     * sets the absolute path of the directory containing the specifications.
     *
     * @param absSpecDir the absolute path of the directory containing the
     * specifications.
     */
    public void setAbsSpecDir( String absSpecDir )
    {
        this.absSpecDir = absSpecDir;
        // Adds to the search directories; the previous directory stays in the search path.
        compPaths.add(absSpecDir);
    }




    // test function
    public static void main( String[] args )
    {
        String propertyFile = "Costolib.userprefs";
        String propspecdir = "costo.specdir";
        String propbasedir = "costo.basedir";
        String propcompname = "costo.basecomp";
        
        Properties userprop = new Properties(  );

        try {
            // A missing or unreadable file only prints a trace, and every lookup below then falls
            // back to its default or null.
            userprop.load( new FileInputStream( propertyFile ) );

        } catch ( FileNotFoundException e ) {
            e.printStackTrace(  );
        } catch ( IOException e ) {
            e.printStackTrace(  );
        }

        String specdir = userprop.getProperty( propspecdir );
        // Without a base directory this is the working directory plus "/" plus specdir, e.g.
        // "/home/u/" + "specs" gives "/home/u/specs".
        String absSpecDir =
            userprop.getProperty( propbasedir, System.getProperty( "user.dir" ) +
                "/" ) + specdir;
        String compname = userprop.getProperty( propcompname );
        
        ComponentFactory cf = new ComponentFactory("mafactory",absSpecDir);
        cf.loadDefaultLibrary(cf.getLibraryPath());
        Component test = cf.getComponent( compname );

        System.out.println( test.toString(  ) );

        System.err.println( test.getErrors(  ).toString(  ) );
        
        test.flattenAllLTS(  );
        
        System.out.println(
            "#############################################" );
        System.err.println(
        "#############################################" );
            System.out.println(
            "#############################################" );
        System.out.println( test.toString(  ) );

       System.out.println(cf.componentTypes.keySet());
        System.out.println(test.makeInstance());
   
    }

	/**
	 * @return the errors
	 */
	public VerificationResult getErrors() {
		return errors;
	}


	/**
	 * @param errors the errors to set
	 */
	public void setErrors(VerificationResult errors) {
		this.errors = errors;
	}


	/**
	 * @return the debug
	 */
	public boolean isDebug() {
		return debug;
	}


	/**
	 * @param debug the debug to set
	 */
	public void setDebug(boolean debug) {
		this.debug = debug;
	}


	/**
	 * @return the libraryPath
	 */
	public String getLibraryPath() {
		return libraryPath;
	}


	/**
	 * @param libraryPath the libraryPath to set
	 */
	public void setLibraryPath(String libraryPath) {
		this.libraryPath = libraryPath;
		// The previous library path stays among the search directories.
		compPaths.add(libraryPath);
	}


	/**
	 * @return the logger
	 */
	public KmlLogger getLogger() {
		return logger;
	}


	public void close(){
	}

	/**
	 * @param startingLibrary the startingLibrary to set
	 */
	public void setStartingLibrary(CostoLibrary startingLibrary) {
		this.startingLibrary = startingLibrary;
	}

	
}
