package costo.checks.errorLogger;

import costo.graph.ComponentFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class allows to log errors. It also allows to retrieve errors of a certain type.<br>
 *
 *
 */
public class KmlLogger {
	/**
	 * Every logged error goes into both maps, so the two indexes share the same KmlError objects,
	 * one list per distinct source or type key.
	 */
	private HashMap<Object,ArrayList<KmlError>> errorsBySource=new HashMap<Object,ArrayList<KmlError>>();
	private HashMap<String,ArrayList<KmlError>> errorsByType=new HashMap<String,ArrayList<KmlError>>();
	private ComponentFactory compfactory;
	/**
	 * Constructor
	 */
	public KmlLogger(ComponentFactory compfactory){
		this.compfactory=compfactory;
	}
	/**
	 * Log an Error
	 * @param error
	 */
	public void log(KmlError error){
		// A key seen for the first time yields null, so a fresh list is created; the put below
		// stores it, and re-puts an existing list unchanged.
		ArrayList<KmlError> list=errorsBySource.get(error.getSource());
		if(list==null){
			list=new ArrayList<KmlError>();
		}
		list.add(error);
		errorsBySource.put(error.getSource(), list);
		
		ArrayList<KmlError> list2=errorsByType.get(error.getErrortype());
		if(list2==null){
			list2=new ArrayList<KmlError>();
		}
		list2.add(error);
		errorsByType.put(error.getErrortype(), list2);
	}
	/**
	 * Log an error
	 * @param message
	 * @param source
	 * @param errortype
	 * @param line
	 * @param column
	 * @param filename
	 */
	public void log(String message,Object source,String errortype,int line,int column,String filename){
		
		// An empty filename falls back to the factory's current file; a null filename throws here.
		if(filename.length()==0){
			filename=compfactory.getCurrentFile();
		}
		log(new KmlError(message,source,errortype,line,column,filename));
	}
	

	/**
	 * get a list of errors caused by a source
	 * @return an hashmap with containing all the errors (to get them for a particular source, the source object has to be given)
	 */
	public HashMap<Object,ArrayList<KmlError>> getErrorsBySource(){
		// Returns the live map, so changes by the caller alter the logger itself.
		return errorsBySource;
	}
	
	/**
	 * get a list of errors corresponding to a certain type
	 * @return an hashmap containing all the errors (to get them for a particular type, the type has to be given)
	 */
	
	public HashMap<String,ArrayList<KmlError>> getErrorsByType(){
		return errorsByType;
	}
	
	
	/**
	 * Dump all errors
	 * @return A string containing all the errors
	 */
	public String dumpAllErrors(){
		StringBuffer sb=new StringBuffer();
		// Errors come out grouped by type, in HashMap order rather than logging order.
		for(ArrayList<KmlError> errors:errorsByType.values()){
			for(KmlError k:errors){
				sb.append(k);
				sb.append("\n");
			}
		}
		return sb.toString();
	}
	
	

}
