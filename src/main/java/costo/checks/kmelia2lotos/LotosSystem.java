/*
 * Gathers the translated pieces of a whole system: alphabets keyed by service name, processes
 * keyed by the same names, and channel type information. Callers register services and processes,
 * may rename a service or an action so that every process body follows the change, may add
 * constructors to a process's data type, and finally ask for text: library declarations, data type
 * definitions and process text. Output loops walk HashMap key sets, so their order is unspecified.
 * Several methods look up a process under each service name and so expect both maps to share keys.
 */
package costo.checks.kmelia2lotos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class LotosSystem {
	private ArrayList sysDataLibrary;
	private HashMap serviceMap;
	private HashMap processMap;
	private HashMap chanTypeMap;
	private TranslatorHelper MyTrHelper = new TranslatorHelper();
	private StructUtilities strUtils = new StructUtilities(); 
	
	public LotosSystem() {
		initialize_all();
	}
	
	public void initialize_all(){
		sysDataLibrary = new ArrayList();
		serviceMap = new HashMap();
		processMap = new HashMap();
		chanTypeMap = new HashMap();
		
		
	}
	
	
	
	/**
	 * The alphabet list is stored by reference, so later changes the caller makes to it show here.
	 */
	public void addService(String sname, ArrayList alphab){
		serviceMap.put(sname,alphab);
	}
	
	public ArrayList getService(String sname){
		return (ArrayList) serviceMap.get(sname);
	}
	
	public void setServices(HashMap svs){
		serviceMap = svs;
	}

	public void addProcess(String pname, LotosProcess pp){
		processMap.put(pname, pp);
	}
	
	public void setProcesses(HashMap pm){
		processMap = pm;
	}

	public void setChanTypeInfo(HashMap chtinfo){
		chanTypeMap = chtinfo;
	}
	
	public HashMap getChanTypeInfo(){
		return chanTypeMap;
	}
	
	public LotosProcess getProcess(String pname){
		return (LotosProcess)processMap.get(pname);
	}
	
	/**
	 * Produces a summary: a SYSTEM line, the library lines, one line per service showing its
	 * alphabet list's string form, then END.
	 */
	public String StandAlonetoString(){
		
		String res = "";
		
		res = res + "SYSTEM" + "\n";

		for(Iterator it = sysDataLibrary.iterator();it.hasNext();){
			String cl = (String)it.next();
			res = res + "Library " + cl + " endlib" + "\n";
		}
		
		Collection cpls = serviceMap.keySet();
		for(Iterator it = cpls.iterator();it.hasNext();){
			String cpl = (String)it.next();
			res = res + cpl + ": " + serviceMap.get(cpl) + "\n";
		}

		res = res + "END" + "\n";
		return res;
	}
	
	/**
	 * Renames with the fixed prefix rnm_, so service Pay becomes rnm_Pay.
	 */
	public void renameService(String sname){
		
		String newname = "rnm_" + sname;
		renameServiceBy(sname,newname);
		
	}
	
	/**
	 * Re-keys the service: its alphabet is rewritten first for the Chan_-prefixed name and then
	 * for the bare name, and its process is replaced by a renamed copy stored under the new name.
	 * After that every process body, the renamed one included, goes through renameBody so that
	 * references elsewhere follow. An unknown sname skips the re-keying but still runs the body
	 * pass.
	 */
	public void renameServiceBy(String sname,String newname){		
		for(Iterator it = sysDataLibrary.iterator();it.hasNext();){
			String cl = (String)it.next();
			int ind = sysDataLibrary.indexOf(cl);
			if(ind >= 0){
				sysDataLibrary.remove(cl);
				sysDataLibrary.add(newname);
			}
		}

		ArrayList Alph = (ArrayList)serviceMap.get(sname);			
		if (Alph != null){
			ArrayList nAlph = strUtils.changeArrayListValue(Alph,"Chan_" + sname,"Chan_" + newname);
			nAlph = strUtils.changeArrayListValue(nAlph,sname,newname);
			serviceMap.remove(sname);
			serviceMap.put(newname, nAlph);
			
			LotosProcess cp = (LotosProcess)processMap.get(sname);
			LotosProcess newproc = cp.rename(sname, newname);
			processMap.remove(sname);
			processMap.put(newname, newproc);
		}
		
		// The process map is always replaced by a new map of renamed copies, which is empty when
		// there were no processes; the data type objects stay shared with the old processes.
		Collection svs = processMap.keySet();
		HashMap npmap = new HashMap();
		if (!svs.isEmpty()){
			Iterator it = svs.iterator();
			while (it.hasNext()) {
				String cpn = (String) it.next();
				LotosProcess cp = (LotosProcess)processMap.get(cpn);
				LotosProcess newproc = cp.renameBody(sname, newname);
				npmap.put(cpn, newproc);
							
			}
			setProcesses(npmap);
		}else{
			setProcesses(npmap);
		}			
		
	}
	
	
	
	
	/**
	 * Runs the same body pass as renameServiceBy without re-keying anything, so an action name
	 * changes in every process body.
	 */
	public void renameActionInBodyBy(String oldn, String newn){
		Collection svs = processMap.keySet();
		HashMap npmap = new HashMap();
		if (!svs.isEmpty()){
			Iterator it = svs.iterator();
			while (it.hasNext()) {
				String cpn = (String) it.next();
				LotosProcess cp = (LotosProcess)processMap.get(cpn);
				LotosProcess newproc = cp.renameBody(oldn, newn);
				npmap.put(cpn, newproc);
							
			}
			setProcesses(npmap);
		}else{
			setProcesses(npmap);
		}
	}
	
	/**
	 * Adds one constructor, built from rsub and the data type's name, to the data type of the
	 * process under srequired. The data type is changed in place, so the put stores the same
	 * process again. Debug lines go to standard output, and a missing process only prints a
	 * notice.
	 */
	public void updateDataLibConstructor(String srequired, String rsub){
		System.out.print(processMap.keySet().toString() );
		System.out.print("\n ::" + srequired +"..." + rsub +"\n");
		LotosProcess cp = (LotosProcess)processMap.get(srequired);
		if (cp != null){
			SimpleDataType dtype = cp.getDataTypes();
			String opn = MyTrHelper.makeDTypeConstructor(rsub, dtype.getdName());
			dtype.addConstructor(opn);
			cp.setDataTypes(dtype);
			processMap.put(srequired, cp);						
			System.out.println("add" + srequired + " : ");
		}else{
			System.out.print("cp null !! \n");
		}
		
	}
	
	/**
	 * After a leading newline, appends the data type text of the process under each service name,
	 * each followed by a newline; every service name must also key a process.
	 */
	public String  dataToString(){
		
		String res = "\n" ;
			
		Collection svs = serviceMap.keySet();
		for(Iterator it = svs.iterator();it.hasNext();){
			String cpn = (String)it.next();
			LotosProcess cp = (LotosProcess)processMap.get(cpn);
			SimpleDataType dtype = cp.getDataTypes();
			if (dtype != null){
				res = res + dtype.toString();
				res = res + "\n" ;
				
			}
			
		}
		
		return res;
		
	}
	
	/**
	 * Returns the service names as a live view of the service map's keys.
	 */
	public Collection getSysDataLibrary(){
		return serviceMap.keySet();
	
	}
	
	/**
	 * Emits one library line per service with the name uppercased, so a service pay gives "library
	 * PAY endlib".
	 */
	public String getDataLib(){
		String res = "";
		
		Collection svs = serviceMap.keySet();
		for(Iterator it = svs.iterator();it.hasNext();){
			String csn = (String)it.next();		
			res = res + "library "+ csn.toUpperCase() + " endlib" + "\n";
		}
		
		return res;
	}
	
	/**
	 * Uses the same line format for channel type keys, with their case kept.
	 */
	public String getChanTypeDataLib(){
		String res = "";
		Collection typInfos = chanTypeMap.keySet();
		for(Iterator it = typInfos.iterator();it.hasNext();){
			String cctn = (String)it.next();			
			res = res + "library "+ cctn + " endlib" + "\n";
		}
	
		return res;
	}
	
	/**
	 * sn must key a process; the result is its data type text followed by a newline.
	 */
	public String getDataLib(String sn){
		String res = "";
		
		LotosProcess cp = (LotosProcess)processMap.get(sn);
		SimpleDataType dtype = cp.getDataTypes();
		if (dtype != null){
			res = res + dtype.toString();
			res = res + "\n" ;
			
		}
		
		return res;
	}
	
	/**
	 * Writes the library lines first, then the text of the process under each service name.
	 */
	public String toString(){
		
		String res = "";
		
		for(Iterator it = sysDataLibrary.iterator();it.hasNext();){
			String cl = (String)it.next();
			res = res + "Library "+ cl + " endlib" + "\n";
		}
		
		Collection svs = serviceMap.keySet();
		for(Iterator it = svs.iterator();it.hasNext();){
			String cpn = (String)it.next();
			LotosProcess cp = (LotosProcess)processMap.get(cpn);
			res = res + cp.toString();
		}
		return res;
	}
}
