/*
 * Accumulates the text of one process: a header, a body built line by line, an interface string, a
 * termination suffix, an alphabet list, an alphabet comment, a data type and nested subprocesses.
 * Callers set or append these pieces, then toString emits the header, body and comment of this
 * process followed by each subprocess, recursively. rename and renameBody build a new process tree
 * rather than editing this one's strings: rename substitutes a name across header, body,
 * interface, alphabet and data type, while renameBody substitutes it only in body text.
 */
package costo.checks.kmelia2lotos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class LotosProcess {
	private ArrayList alphabet;
	private String pInterface;
	private String pHeader;
	private String pBody;
	private String termProperty;
	private ArrayList subprocesses;
	private String alphabetComment;
	private SimpleDataType dataType;
	private StructUtilities strUtils = new StructUtilities();
	
	public LotosProcess() {
		initialize_all();
	}
	
	/**
	 * Resets every field to its starting value: empty strings and lists, the terminating suffix "
	 * : exit " and a new data type. The constructor relies on it so that no field starts null.
	 */
	public void initialize_all(){
		alphabet = new ArrayList();
		pInterface = "";
		pHeader = "";
		pBody = "";
		termProperty = " : exit ";
		subprocesses = new ArrayList();
		alphabetComment = "";
		dataType = new SimpleDataType();
				
	}
	
	public void setTerminating(){
		termProperty = " : exit ";
	}
	
	public void setNoTerminating(){
		termProperty = " : noexit ";
	}
	
	public String getTermProperty(){
		return termProperty;
	}
	
	public void setTermProperty(String pty){
		termProperty = pty;
	}
	
	public void addAlphabet(ArrayList alph){
		 alphabet.addAll(alph);
	}
	
	public ArrayList getAlphabet(){
		return alphabet;
	}

	public void setInterface(String ii){
		pInterface = ii;
	}
	
	public String getInterface(){
		return pInterface;
	}
	
	public void setHeader(String hh){
		pHeader = hh;
	}
	
	public String getHeader(){
		return pHeader;
	}
	
	public void setBody(String bb){
		pBody = bb;
	}
	
	public String getBody(){
		return pBody;
	}
	
	public void setDataTypes(SimpleDataType dt){
		dataType = dt;
	}
	
	public SimpleDataType getDataTypes(){
		return dataType;
	}
	
	public void addSubProcess(LotosProcess sp){
		subprocesses.add(sp);
	}
	
	public ArrayList getSubProcesses(){
		return subprocesses;
	}
	
	public void setSubProcesses(ArrayList alsb){
		subprocesses = alsb;
	}
	
	/**
	 * Appends one body line indented by four spaces, while addEndBody appends without indent; for
	 * example addBody("a; exit") on an empty body gives "    a; exit\n".
	 */
	public void addBody(String bb){
		String indent = "    ";
		pBody = pBody + indent + bb + "\n";
	}
	
	public void addEndBody(String bb){
		pBody = pBody + bb + "\n";
	}
	
	public void addAlphabetComment(String comment){
		alphabetComment =  alphabetComment + comment;
	}
	
	public String getAlphabetComment(){
		return alphabetComment;
	}
	
	public void setAlphabetComment(String alphcom){
		alphabetComment = alphcom;
	}
	
	/**
	 * Returns a renamed copy. Each replaceAll treats oldn as a regular expression and makes one
	 * left-to-right pass, so text it inserts is not matched again. With oldn Pay and newn rnm_Pay,
	 * the body "g Chan_Pay !Pay" becomes "g Chan_rnm_Pay !Pay" after the underscore pass and "g
	 * Chan_rnm_Pay !rnm_Pay" after the exclamation pass. Only names preceded by an underscore, a
	 * space or (in the body) an exclamation mark change.
	 */
	LotosProcess rename(String oldn, String newn) {
		LotosProcess res= new LotosProcess();
		
		String oldhead =  getHeader();
		String newhead = oldhead.replaceAll("_" + oldn,  "_" + newn);
		newhead = newhead.replaceAll(" " + oldn,  " " + newn);
				
		res.setHeader(newhead);
		
		String oldbody =  getBody();
		
		String newBody = oldbody.replaceAll("_" + oldn,  "_" + newn);
		newBody = newBody.replaceAll(" " + oldn,  " " + newn);
		
		newBody = newBody.replaceAll("!" + oldn,  "!" + newn);
		newBody = newBody.replaceAll(" " + oldn + " ",  " " + newn + " ");
		
		res.setBody(newBody);
		res.setTermProperty(getTermProperty());
		res.setDataTypes(getDataTypes());
		// In the interface only the name directly after Chan_ is rewritten.
		res.setInterface(getInterface().replaceAll("Chan_" + oldn, "Chan_" + newn));
		res.addAlphabet(strUtils.changeArrayListValue(getAlphabet(),oldn,newn));
		// Overrides the setDataTypes call above, so the copy holds the result of renaming the data
		// type.
		res.setDataTypes(getDataTypes().rename(oldn, newn));
		res.setAlphabetComment(getAlphabetComment());
		Collection subps = getSubProcesses();
		// Subprocesses are renamed recursively in list order, and a null entry is carried over as
		// null.
		if (!subps.isEmpty()){
			Iterator itsub = subps.iterator();
			while (itsub.hasNext()) {
				LotosProcess sbp = (LotosProcess) itsub.next();
				if(sbp != null){
					LotosProcess nsbp = sbp.rename(oldn,newn);		
					res.addSubProcess(nsbp);
				}else{
					res.addSubProcess(sbp);					
				}					
			}		
								
		} 
		
		return res;
	}
	
	/**
	 * Unlike rename, only the body text changes; header, interface and alphabet values are kept.
	 * The last replaceAll hits every match of oldn, including inside longer names, but not inside
	 * a newn already in the body, so a newn that holds oldn is not renamed twice. The data type
	 * object is shared with this process, not copied.
	 */
	public LotosProcess renameBody(String oldn, String newn) {
		LotosProcess res= new LotosProcess();
		
		res.setHeader(getHeader());
		
		String oldbody =  getBody();
		
		String newBody = oldbody.replaceAll(" " + oldn,  " " + newn);
				
		newBody = newBody.replaceAll("!" + oldn,  "!" + newn);
		newBody = newBody.replaceAll(" " + oldn + " ",  " " + newn + " ");
		
		// At each position the alternation tries newn before oldn, so text already reading newn is
		// rewritten to itself. With oldn Pay and newn rnm_Pay, " rnm_Pay" stays as it is, while
		// "xPay" becomes "xrnm_Pay".
		newBody = newBody.replaceAll(newn + "|" + oldn , newn);
		
		res.setBody(newBody);
		res.setTermProperty(getTermProperty());
		res.setDataTypes(getDataTypes());
		res.setInterface(getInterface());
		// addAll copies the element references into the copy's own list, so later additions to
		// either alphabet stay separate.
		res.addAlphabet(getAlphabet());
		res.setDataTypes(getDataTypes());
		res.setAlphabetComment(getAlphabetComment());
		Collection subps = getSubProcesses();
		if (!subps.isEmpty()){
			Iterator itsub = subps.iterator();
			while (itsub.hasNext()) {
				LotosProcess sbp = (LotosProcess) itsub.next();
				if(sbp != null){
					LotosProcess nsbp = sbp.renameBody(oldn,newn);		
					res.addSubProcess(nsbp);
				}else{
					res.addSubProcess(sbp);					
				}					
			}		
								
		} 
		
		return res;
		
	}
	
	/**
	 * Builds header plus body, a newline, the alphabet comment and a newline, then appends each
	 * subprocess's own output in list order. The interface, the termination suffix and the
	 * alphabet list are not part of this text.
	 */
	public String toString(){
		String res = getHeader() + getBody();
		res = res + "\n";
		res = res + getAlphabetComment();
		res = res + "\n";
		Collection subps = getSubProcesses();
		Iterator itsub = subps.iterator();
		while (itsub.hasNext()) {
			LotosProcess sbp = (LotosProcess) itsub.next();
			res = res + sbp.toString();					
		}
		
		return res;
		
	}

}
