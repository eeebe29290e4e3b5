/*
 * Holds a MEC system as a header, a list of service LTS, one synchronization system, named user
 * functions and a list of expressions, and toString writes them out in that order as MEC text.
 * computeSyncFromServices fills the shared MecSync with synchronization lines. These are one-cell
 * lines for each service's internal and allowed external actions, caller lines for the service at
 * position 1, and two-cell lines for every caller/provider link. The LTS list and the service list
 * passed in must be index-aligned, because a service's index is both its column in the matrix and
 * the index of its LTS. defaultSession replaces the expressions with a fixed analysis session
 * named after the synchronization system.
 */
package costo.checks.kmelia2mec;

import costo.graph.Service;
import costo.graph.Spec;
import costo.graph.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MecSTS {
	
	//first line of the file
	protected MecHeader header;
	/**
	 * MecLTS objects; computeSyncFromServices reads entry i as the LTS of the i-th service it is
	 * given.
	 */
	protected ArrayList lts;
	protected MecSync synchro;
	protected HashMap functions;

	protected ArrayList expressions;
	
	public MecSTS (){
		super();
		this.expressions = new ArrayList();
		this.functions = new HashMap();
		this.header = new MecHeader();
		this.lts = new ArrayList();
		this.synchro = new MecSync();
	}


	public MecSTS(ArrayList expressions, HashMap functions, MecHeader header, ArrayList lts, MecSync synchro) {
		super();
		this.expressions = expressions;
		this.functions = functions;
		this.header = header;
		this.lts = lts;
		this.synchro = synchro;
	}


	// setter and getter methods
	//-----------------------------
	
	public MecHeader getHeader() {
		return header;
	}

	public void setHeader(MecHeader header) {
		this.header = header;
	}
	
	public String getName(){
		return getHeader().getFileName();
	}

	
	
	//the width of the matrix is given by the synchronization system
	public int getWidth() {
		// The width is the synchro's service count, so it is 0 until computeSyncFromServices or
		// setSynchro supplies services.
		return getSynchro().getWidth();
	}
	
	//expressions
	public ArrayList getExpressions() {
		return expressions;
	}
	
	public void setExpressions(ArrayList expressions) {
		this.expressions = expressions;
	}
	
	//functions
	public HashMap getFunctions() {
		return functions;
	}
	
	public void setFunctions(HashMap functions) {
		this.functions = functions;
	}

	
	
	//list of LTS
	public ArrayList getLts(){
		return lts;
	}
	
	public void setLts(ArrayList lts){
		this.lts = lts;
		
		//every LTS except the first two is tagged as reinitialisable
		for (int i = 2; i < lts.size() ; i ++){
			MecLTS secLTS = (MecLTS) lts.get(i);
			secLTS.setReInitialisable();
		}
	}

	
	public MecSync getSynchro() {
		return synchro;
	}
	
	public void setSynchro(MecSync synchro) {
		this.synchro = synchro;
	}

	
	//function to be executed after compilation
	//-----------------------------------------
	public void addFunction(MecFunction function){
		// Keyed by name, so adding a function whose name is already present replaces the earlier
		// one.
		functions.put(function.getName(), function);
	}
	
	public void addExpression(MecExpression expr){
		expressions.add(expr);
	}
	
	//expressions by default
	public void defaultSession(){
		// The synchro name is set by computeSyncFromServices, so calling this first uses the
		// default "noname".
		String syncSyst = getSynchro().getName();
		ArrayList expr_list = new ArrayList();
		expr_list.add(new MecExpression ("sync(" + syncSyst + ", " + syncSyst + ")"));
		expr_list.add(new MecExpression ("dts(" + syncSyst + ")"));
		expr_list.add(new MecExpression ("finalStates := final[1] /\\ final[2]"));
		expr_list.add(MecExpression.deadf());
		expr_list.add(MecExpression.deadlockf());
		expr_list.add(MecExpression.loops());
		expr_list.add(new MecExpression ("log(" + syncSyst + "Log)"));
		expr_list.add(MecExpression.version());
		expr_list.add(new MecExpression ("dts(" + syncSyst + ")"));
		expr_list.add(MecExpression.wts());
		expr_list.add(MecExpression.stopLog());
		// Any expressions added before with addExpression are discarded.
		setExpressions(expr_list);
	}
	
	
	
	
	//synchronizations
	// -----------------
	public void computeSyncFromServices(ArrayList runServ, ArrayList runLinks, String chan){
		
		//get all the lts
		ArrayList runLTS = getLts();
		//the width of the matrix is the number of service
		int width = runServ.size();
		if(Kml2mecBis.verbose){
			System.out.println ("runServ size " + width + " runLTS size " + runLTS.size());
		}
		
		// The synchro is changed in place and its lines are never cleared, so a second call adds
		// only lines not already present.
		MecSync sync = getSynchro();
		sync.setName(getName());
		// Must precede every addLine call, because each new line gets one cell per service in this
		// list.
		sync.setServices(runServ);
		
		
		int pos = 0; 
		
		if(Kml2mecBis.verbose){
			System.out.println ("\n -- Synchros --- \n ");
		}

		//internals lines (servname) and everything in the DI between provided and required
		Iterator it = runServ.iterator();
		while (it.hasNext()) {
			Service se = (Service) it.next();
			// The channel chan is removed from the required list and "_SELF" is added, so actions
			// on chan are not kept as externals, while "_SELF" ones are.
			ArrayList req = se.getDeepInterface().getExtrequired();
			req.remove(chan);
			req.add("_SELF");
			//get the corresponding LTS
			MecLTS lts = (MecLTS) runLTS.get(pos);
			if(Kml2mecBis.verbose){
				System.out.println ("add internals for " + se.getName() + " at " + pos);
			}
			if(Kml2mecBis.verbose){
				System.out.println ("and externals on " + req);
			}
			//get all its transitions
			Iterator itl = lts.iteratorOnTransitions();
			while (itl.hasNext()) {
				Transition t = (Transition) itl.next();
				// A transition is kept if its label uses no channel, or if its channel name minus
				// its first character is in req; for example, a channel "x_SELF" matches "_SELF".
				if ((!t.getLabel().useChannel()) || (req.contains(t.getLabel().getChannel().substring(1)))) {
					sync.addLineOneCell(MecLTS.convertToMec(t.getLabel()), pos);
				}
	
			}
			// pos follows the service index, so runLTS needs at least as many entries as runServ.
			pos++;
		}
		
		//outside communications with the caller
		pos = 1;
		MecLTS lts = (MecLTS) runLTS.get(pos);
		Service callserv = (Service) runServ.get(pos);
		if(Kml2mecBis.verbose){
			System.out.println ("add outside communications for " + callserv.getName());
		}
		
		sync.addLineOneCell("start__CALLER_" + callserv.getName(), pos);
		Iterator itl = lts.iteratorOnTransitions();
		while (itl.hasNext()) {
			Transition t = (Transition) itl.next();
			if(Kml2mecBis.verbose){
				System.out.println ("transition " + t.getLabel());
			}
			// The channel must equal "__CALLER" exactly; no first character is dropped here.
			if (t.getLabel().useChannel() && t.getLabel().getChannel().equals("__CALLER")) {
				sync.addLineOneCell(MecLTS.convertToMec(t.getLabel()), pos);
			}
		}
		
		Iterator it1 = runLinks.iterator();
		while(it1.hasNext()){
			KmlMecLink l = (KmlMecLink) it1.next();
			if(Kml2mecBis.errverbose){
				System.out.println ("study: " + l.toString());
			}
			// RR and PP links add no lines. The warning is printed only when errverbose is set.
			if(l.getLinktype() == Spec.RR || l.getLinktype() == Spec.PP){
				if(Kml2mecBis.errverbose){
					System.err.println ("WARNING: the type of link "+ l.toString() + " is not correct.");
				}
			}
			else {
				String callchan = l.getCallChannel();
				String provchan = l.getProvChannel();
				// indexOf compares with equals; both services of the link must be in runServ to
				// get a valid column.
				int callpos = runServ.indexOf(l.getCallServ());
				int provpos = runServ.indexOf(l.getProvServ());
				//the link type decides which service name goes with the caller and which with the provider
				if(l.getLinktype() == Spec.RP || l.getLinktype() == Spec.SRP || l.getLinktype() == Spec.SRSP){
					// Example: an RP link with servname1 "a", servname2 "b" and call channel "_c"
					// gives "call_c_a" in the caller's column, paired with "start" plus the
					// provider channel and "_b". If callpos equals provpos, addLineTwoCell only
					// prints a warning and adds no line.
					sync.addLineTwoCell("call" + callchan + "_"  + l.getServname1(), callpos, "start" + provchan + "_"  + l.getServname2(), provpos);
					sync.addLineTwoCell("rcv_result" + callchan + "_"  + l.getServname1(), callpos, "emit_result" + provchan + "_"  + l.getServname2(), provpos);
				}
				else {
					sync.addLineTwoCell("call" + callchan + "_"  + l.getServname2(), callpos, "start" + provchan + "_"  + l.getServname1(), provpos);
					sync.addLineTwoCell("rcv_result" + callchan + "_"  + l.getServname2(), callpos, "emit_result" + provchan + "_"  + l.getServname1(), provpos);
				}	
				
				if(Kml2mecBis.errverbose){
					System.out.println ("looking for " + callchan + " in " + ((MecLTS) runLTS.get(callpos)).getServiceName());
				}
				
				// Message names the caller and the provider receive or emit on their own link
				// channels, used for pairing below.
				ArrayList rcvCall = ((MecLTS) runLTS.get(callpos)).getFilteredActions(callchan, Spec.RECEIVE);
				ArrayList emitCall = ((MecLTS) runLTS.get(callpos)).getFilteredActions(callchan, Spec.EMIT);
				ArrayList rcvProv = ((MecLTS) runLTS.get(provpos)).getFilteredActions(provchan, Spec.RECEIVE);
				ArrayList emitProv = ((MecLTS) runLTS.get(provpos)).getFilteredActions(provchan, Spec.EMIT);
				
				if(Kml2mecBis.errverbose){
					System.out.println ("Com   rcvCall " + rcvCall + " emitCall " + emitCall + " rcvProv " + rcvProv + " emitProv " + emitProv);
				}

				// Each message the caller receives is paired with each equal message the provider
				// emits, giving one two-cell line; repeated pairs are dropped by the synchro.
				Iterator itrc = rcvCall.iterator();
				while (itrc.hasNext()) {
					String msgc = (String) itrc.next();
					Iterator itrp = emitProv.iterator();
					while (itrp.hasNext()) {
						String msgp = (String) itrp.next();
						if(msgc.equals(msgp)){
							sync.addLineTwoCell("rcv" + callchan + "_" + Kml2mecUtils.toMecString(msgc), callpos, "emit" + provchan + "_" + Kml2mecUtils.toMecString(msgp), provpos);
						}
					}
				}
				// The same pairing in the other direction: caller emits matched with equal
				// provider receives.
				Iterator itrc1 = emitCall.iterator();
				while (itrc1.hasNext()) {
					String msgc = (String) itrc1.next();
					Iterator itrp = rcvProv.iterator();
					while (itrp.hasNext()) {
						String msgp = (String) itrp.next();
						if(msgc.equals(msgp)){
							sync.addLineTwoCell("emit" + callchan + "_" + Kml2mecUtils.toMecString(msgc), callpos, "rcv" + provchan + "_" + Kml2mecUtils.toMecString(msgp), provpos);
						}
					}
				}
			}
		}

	}
	
	//export the system in the MEC format
	@Override
	public String toString() {
		String s = getHeader().toString();

		//services
		s += "\n \\* ------- service LTS ------- *\\ \n";
		Iterator it = getLts().iterator();
		while (it.hasNext()) {
			MecLTS lts = (MecLTS) it.next();
			s += lts.toString();
			s += "\n";
		}

		//synchro
		s += "\\* ------- Synchronization constraint ------- *\\ \n";
		s += synchro.toString();

		//functions
		s += "\n \\* ------- User defined functions ------- *\\ \n";
		// Functions come out in HashMap iteration order, not in the order they were added.
		Iterator it1 = getFunctions().values().iterator();
		while (it1.hasNext()) {
			MecFunction f = (MecFunction) it1.next();
			s += f.toString();
			s += "\n";
		}
		
		//expressions
		s += "\\* ------- Mec expressions ------- *\\ \n";
		Iterator it2 = getExpressions().iterator();
		while (it2.hasNext()) {
			MecExpression e = (MecExpression) it2.next();
			s += e.toString();
			// Each expression is ended with ";", including the last.
			s += ";\n";
		}
		
		return s;
	}
	
}
