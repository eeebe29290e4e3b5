/*
 * Rewrites the labels of an LTS's transitions into a channel-based notation and records what each
 * rewritten piece stood for. globalPPLabel drives the work: for each transition it can swap the
 * guard for a generated name, then splits the raw label on ";" and rewrites each statement, and
 * finally applies a rule chosen by action type to labels left with at most one statement. Along
 * the way it fills dictionaries that map generated or shortened names back to the original text,
 * plus a per-channel list of message types. Counters, dictionaries and flags persist across calls
 * until initialize_all resets them, so the flags must be set before globalPPLabel runs.
 */
package costo.checks.kmelia2lotos;

import costo.graph.LTS;
import costo.graph.Label;
import costo.graph.Spec;
import costo.graph.Transition;
import costo.graph.expressions.KmlCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class kLTSPreprocessor {
	
	/**
	 * Prefixes that the new*Act helpers join with the matching counter, e.g. "guardVal" and
	 * counter 1 give "guardVal1".
	 */
	private String guardAct ;
	private String exprAct ;
	private String interFunAct ;
	private String assignAct ;
	
	/**
	 * Each counter starts at 1 and goes up by one per generated name, so names stay distinct until
	 * initialize_all resets them.
	 */
	private int guardActCpt;
	private int exprActCpt;
	private int interFunActCpt;
	private int assignActCpt;
	
	/**
	 * globalPPLabel reads PPGuard to decide whether guards are replaced, and PPInterFunCall to
	 * decide whether INTERNAL_CALL labels are rewritten.
	 */
	private boolean PPGuard = false;
	private boolean PPInterFunCall = false;
	private boolean PPexprAct = false;
	private boolean PPassignAct = false;
	
	/**
	 * Maps from generated or shortened names back to the text they replaced: guard names to old
	 * guards, message names to original statements, assign names to elementary assignments, and
	 * messages to message plus params.
	 */
	HashMap guardDico;
	HashMap funCallDico;
	HashMap assignDico;
	HashMap commDico;
	
	HashMap chanMsgTypeInfo; // Key are Channels names "Chan_NAME*", values are ArrayList of Msg names
	//default constructor
	public kLTSPreprocessor(){	
		
		// nopAction is not set here; its field initialiser supplies "i".
		initialize_all();
		
	}//defaultconstructor
	

	/**
	 * Replaces every map with a new one rather than clearing it, so a map obtained earlier from a
	 * getter keeps its old contents after a reset.
	 */
	public void initialize_all(){
		
		//default action names
		guardAct = "guardVal" ;
		exprAct = "exprVal" ;
		interFunAct = "funCall" ;
		assignAct = "assign" ;
	
		//reinitializing counters
		guardActCpt =1;
		exprActCpt = 1;
		interFunActCpt = 1;
		assignActCpt = 1;
		//internal state
		
		guardDico = new HashMap() ;
		funCallDico = new HashMap() ;
		assignDico = new HashMap() ;
		commDico = new HashMap() ;
		
		PPGuard = false;
		PPInterFunCall = false;
		PPexprAct = false;
		PPassignAct = false;	
		
		chanMsgTypeInfo = new HashMap() ;
		
	} //initialiserTout

	public void setPPGuard(){
		this.PPGuard = true;
	}
	public void unsetPPGuard(){
		this.PPGuard = false;
	}
	public void setPPInterFunCall(){
		this.PPInterFunCall = true;
	}
	public void unsetPPInterFunCall(){
		this.PPInterFunCall = false;
	}
	public void setPPexprAct(){
		this.PPexprAct = true;
	}
	public void unsetPPexprAct(){
		this.PPexprAct = false;
	}
	public void setPPassignAct(){
		this.PPassignAct = true;
	}
	public void unsetPPassignAct(){
		this.PPassignAct = false;
	}
	
	
	
	//verify if channel exists
	//if yes, add mesgtype to the channel
	//else add new channel (with new ArrayList for msgType)
	public void addChanMsgType(String chan, String val ){
		// The first time a channel is seen it gets an empty list; after that a value is only
		// appended when absent, so each list has no repeats and keeps insertion order.
		if (!(chanMsgTypeInfo.containsKey(chan))){
			ArrayList nal = new ArrayList();
			chanMsgTypeInfo.put(chan,nal);
		}
		ArrayList oldAl = (ArrayList) chanMsgTypeInfo.get(chan);
		if (!oldAl.contains(val)){
			oldAl.add(val);
			chanMsgTypeInfo.put(chan,oldAl);
		}				
		return ;
	}
	
	/**
	 * Returns the live map, so callers see later additions.
	 */
	HashMap getChanTypeInfo(){
		return chanMsgTypeInfo;		
	}
	
	
	//////////////////////////////////////////////////////////////////////
	////////////  MAIN PREPROCESSING FUNCTIONS  //////////////////////////
	//////////////////////////////////////////////////////////////////////
	
	public Label ppDruleGuard(Label cl){
		// A null or empty guard leaves the label untouched; otherwise, e.g. on the first
		// replacement, the guard becomes "guardVal1" and guardDico maps "guardVal1" to the old
		// guard text.
		String oldg = cl.getGuard() == null ? null : cl.getGuard().asGuard();
		if ((oldg != null) && (!(oldg.equals("")))) {
			String newg = newGuardAct();
			cl.setGuard(new KmlCondition(newg));
			guardDico.put(newg, oldg);
		}//oldg not null
		else
			nop();
		return cl;
	}//method ppDruleGuard
	
	public void nop(){
	}
	
	/**
	 * Statements are split on ";" and empty pieces, as in "a;;b", are skipped; the rewritten
	 * pieces are joined back with ";" in their original order.
	 */
	public Label ppDruleLabelBlock(Label clab){
		String oldr = clab.getRawLabel() ;
		String newrawl = "";
		String[] lbls = oldr.split(";");
		final ParsingUtils MyParsingUtils = new ParsingUtils();
		clab.setRawLabel(newrawl);
		String curlab ="";
		for (int i=0; i< lbls.length; i = i+1){
			curlab = lbls[i] ;
			if (!(curlab.equals(""))) {
				if (MyParsingUtils.isAssignment(curlab)==true){
					newrawl = assignmentPP(curlab,newrawl);
				} else { //end of if(is assignment)
					newrawl = otherLabelStatementPP(curlab,newrawl);
				}//end if (other label statement)
			}//end if != empty string
		}//end for
		clab.setRawLabel(newrawl);
		return clab;		
	}//end of PPDruleLabelBlock
	
	
	/**
	 * Elementary assignments become fresh assignN names. Other assignments are split on ":=" and
	 * the right side is tested in order as service call, service response, emit and receipt, with
	 * a plain message as the fallback.
	 */
	String assignmentPP(String curlab, String newrawl){
		final ParsingUtils MyParsingUtils = new ParsingUtils();
		TranslatorHelper MyTrHelper = new TranslatorHelper(); 
			if (MyParsingUtils.isElementaryAssignment(curlab)){
				String newa = newAssignAct();
				assignDico.put(newa, curlab);
				if (newrawl.equals("")) {
					newrawl += newa  ;
				}						     
				else {
					newrawl = newrawl + ";" + newa  ;						
				}
			}//if is elementary assignment
			else{
				String[] leftright = curlab.split(":=");
				String left = leftright[0];
				String right = leftright[1];
				if (MyParsingUtils.isServCall(right)){
					String[] theargs = MyParsingUtils.extractCallRespParams(right);								
					// For calls and emits the channel's recorded type is the formatted message;
					// for responses and receipts it is the unformatted argument.
					String wfarg0 = wfChannel(theargs[0]);
					String calling = MyTrHelper.servCallFormat(theargs[1]);								
					// With left "x" and channel "s", this yields "x:=Chan_s!" followed by the
					// formatted call.
					String rawl = left + ":=" + wfarg0 + "!" + calling ;
					addChanMsgType(wfarg0, calling);
					
					if (newrawl.equals("")) {
						newrawl += rawl ;
					}						     
					else {
						newrawl += ";" + rawl  ;						
					}
				}//is ServCall
				else if (MyParsingUtils.isServResponse(right)){
					String[] theargs = MyParsingUtils.extractCallRespParams(right);								
					String wfarg0 = wfChannel(theargs[0]);
					String responding = MyTrHelper.servRespFormat(theargs[1],wfarg0);								
					String rawl = left + ":=" +wfarg0+"?"+ responding;
					addChanMsgType(wfarg0, theargs[1]);
					if (newrawl.equals("")) {
						newrawl += rawl ;
					}						     
					else {
						newrawl += ";" + rawl  ;						
					}
				}//is ServResponse
				else if (MyParsingUtils.isCommEmit(right)){
					String[] theargs = MyParsingUtils.extractEmitReceiptParams(right);
					String wfarg0 = wfChannel(theargs[0]);
					String emiting = MyTrHelper.emissionFormat(theargs[1]);
					String rawl = left + ":=" + wfarg0 + "!" + emiting ;
					addChanMsgType(wfarg0, emiting);
					if (newrawl.equals("")) {
						newrawl += rawl ;
					}						     
					else {
						newrawl += ";" + rawl  ;						
					}
				}//is CommEmit(...)
				else if (MyParsingUtils.isCommReceipt(right)){
					String[] theargs = MyParsingUtils.extractEmitReceiptParams(right);
					String wfarg0 = wfChannel(theargs[0]);
					String receiving = MyTrHelper.receptionFormat(theargs[1],wfarg0);
					String rawl = left + ":=" + wfarg0 + "?" + receiving ;
					addChanMsgType(wfarg0, theargs[1]);
					if (newrawl.equals("")) {
						newrawl += rawl ;
					}						     
					else {
						newrawl += ";" + rawl  ;						
					}
				}//is CommReceipt(...)
				else {
					// Fallback: only the message name is kept in the label, and funCallDico maps
					// the trimmed name to the whole right-hand side.
					String[] theargs = MyParsingUtils.extractMsgParams(right);								
					String msg = theargs[0];
					String rawl = left + ":=" + msg ;
						funCallDico.put(msg.trim(), right) ;
						if (newrawl.equals("")) {
							newrawl += rawl ;
						}						     
						else {
							newrawl += ";" + rawl  ;						
						}					
				}//end else (below code)
			}//end if (assignment is elementary)
		return newrawl;
	}//assignmentPP
	
	
	
	/**
	 * Same classification as assignmentPP but with no left side; calls and emits here also get "
	 * of MsgType_<channel>" appended.
	 */
	String otherLabelStatementPP(String curlab, String newrawl){
		
		final ParsingUtils MyParsingUtils = new ParsingUtils();
		TranslatorHelper MyTrHelper = new TranslatorHelper();		
		if (MyParsingUtils.isServCall(curlab)){
			String[] largs = MyParsingUtils.extractCallRespParams(curlab);
			
			String calling = MyTrHelper.servCallFormat(largs[1]);
			String wfarg0 = wfChannel(largs[0]);
			String typing = " of MsgType_"+wfarg0;
			String curl = wfarg0+"!"+calling+typing;
			addChanMsgType(wfarg0, calling);
			if (newrawl.equals("")) {
				newrawl += curl ;
			} else {
				newrawl = newrawl + ";" + curl ;						
			}
		} else if (MyParsingUtils.isServResponse(curlab)){
			String[] largs = MyParsingUtils.extractCallRespParams(curlab);
			String wfarg0 = wfChannel(largs[0]);
			String responding = MyTrHelper.servRespFormat(largs[1],wfarg0);
			String curl = wfarg0+"?"+responding;
			addChanMsgType(wfarg0, largs[1]);
			if (newrawl.equals("")) {
				newrawl += curl ;
			} else {
				newrawl = newrawl + ";" + curl ;						
			}
		} else if (MyParsingUtils.isCommEmit(curlab)){
			String[] largs = MyParsingUtils.extractEmitReceiptParams(curlab);
			String wfarg0 = wfChannel(largs[0]);
			String emiting = MyTrHelper.emissionFormat(largs[1]);
			String typing = " of " + "MsgType_" + wfarg0;
			String curl = wfarg0 + "!" + emiting + typing ;
			addChanMsgType(wfarg0, emiting);
			if (newrawl.equals("")) {
				newrawl += curl ;
			} else {
				newrawl = newrawl + ";" + curl ;						
			}
		} else if (MyParsingUtils.isCommReceipt(curlab)){
			String[] largs = MyParsingUtils.extractEmitReceiptParams(curlab);
			String wfarg0 = wfChannel(largs[0]);
			String receiving = MyTrHelper.receptionFormat(largs[1],wfarg0);
			String curl = wfarg0 + "?" + receiving ;
			addChanMsgType(wfarg0, largs[1]);
			if (newrawl.equals("")) {
				newrawl += curl ;
			} else {
				newrawl = newrawl + ";" + curl ;						
			}
		} else {
			// Fallback: the statement shrinks to its message name, and funCallDico maps the
			// trimmed name to the full statement.
			String[] largs = MyParsingUtils.extractMsgParams(curlab);								
			String msg = largs[0];
			funCallDico.put(msg.trim(), curlab) ;							
			if (newrawl.equals("")) {
				newrawl += msg ;
			} else {
				newrawl = newrawl + ";" + msg ;						
			}													
		}									
		return newrawl ;
	}//otherLabelStatementPP
	
	/**
	 * Examples: "__CALLER" gives "Chan__CALLER", "_x" gives "Chan_x", "Chan_y" stays as is, and
	 * "y" gives "Chan_y". An empty name makes charAt(0) throw StringIndexOutOfBoundsException.
	 */
	public String wfChannel(String ch) {
		String res = ch;
		if ( ch.equals("__CALLER") ) {
			res = "Chan"+res;
		} else if (ch.charAt(0)=='_') {
			res = "Chan"+res;
		} else if (!(ch.startsWith("Chan_")) ) {
			res = "Chan_"+res;
		}
		return res;
	}
	
	
	
	/**
	 * newInterFunAct keeps a non-empty message name as it is and replaces an empty one with
	 * funCallN. A null message only prints a notice and leaves the label unchanged.
	 */
	public Label ppDruleInterFunCall(Label cl){
		String oldm = cl.getMessage();
		if (oldm != null) {
			// Params are dropped, and the raw label becomes just the message name; funCallDico
			// keeps the old raw label under that name.
			String newm = newInterFunAct(oldm);
			cl.setMessage(newm);
			cl.setParams("");
			String oldr = cl.getRawLabel();
			cl.setRawLabel(newm);
			funCallDico.put(newm.trim(), oldr
					);
		} else { //oldm null
			System.out.print("Message null...\n");
		}
		return cl;
	}//method ppDruleinterFunCall
	
	
	public void ppDruleAssign(Label cl){
		
	}//method ppDruleAssign
	

	/**
	 * opr is the first character of the action type's text. "!" builds "Chan<chan>!<msg> of
	 * MsgType<chan>", with no underscore added. "?" builds the receive form from message plus
	 * params. Any other operator leaves the raw label unchanged.
	 */
	public Label ppDruleSynchro(Label cl){

		//raw usefull to extract infos we need
		TranslatorHelper MyTrHelper = new TranslatorHelper();
		String chann = cl.getChannel();
		String opr = Spec.getActionType( cl.getActionType() ).substring(0,1);
		String oldm = cl.getMessage();
		String prms = cl.getParams();
		cl.setParams("");
		if (opr.equals("!")){
			String typing = " of MsgType" + chann ;
			cl.setRawLabel("Chan"+chann+opr+oldm+typing);
		} else if (opr.equals("?")) {
			String wfchan = "Chan"+chann;
			String receiving = MyTrHelper.receptionFormat(oldm+prms,wfchan);
			String curl = wfchan + "?" + receiving ;
			cl.setRawLabel(curl);
		}		
		// The label's params were cleared at the top of this method; commDico maps the message
		// to the message with the params read before.
		String newm = oldm+prms;
		// The check is on values: if any message already maps to the same message-plus-params,
		// nothing is added; otherwise put overwrites an earlier entry for oldm.
		if (!(commDico.containsValue(newm))){
			commDico.put(oldm, newm);
		}//endif
		return cl;
	}//ppDruleSynchro	
	
	

	/**
	 * Same shape as ppDruleSynchro, but the message is passed through newInterFunAct, so it only
	 * changes when it is empty, becoming funCallN. The params are cleared without being kept, and
	 * commDico maps the old message to the new name.
	 */
	public Label ppDruleSynchroCALLER(Label cl){

		//raw usefull to extract infos we need
		TranslatorHelper MyTrHelper = new TranslatorHelper();
		String chann = cl.getChannel();
		String opr = Spec.getActionType( cl.getActionType() ).substring(0,1);
		String prms = cl.getParams();
		String oldm = cl.getMessage();
		
		String newm = newInterFunAct(oldm);
		cl.setMessage(newm);
		cl.setParams("");
		if (opr.equals("!")){
			String typing = " of MsgType" + chann ;
			// The raw label uses oldm, not newm, so an empty message yields an empty message slot
			// here.
			cl.setRawLabel("Chan"+chann+opr+oldm+typing);
		} else if (opr.equals("?")) {
			String wfchan = "Chan"+chann;
			String receiving = MyTrHelper.receptionFormat(oldm+prms,wfchan);
			String curl = wfchan + "?" + receiving ;
			cl.setRawLabel(curl);
		}
		if (!commDico.containsValue(newm)){
			commDico.put(oldm, newm);
		}//endif
		return cl;
	}//ppDruleSynchroCALLER	
	
	public Label ppDruleNopAction(Label cl){
		// NOP transitions get the raw label held in nopAction, "i".
		cl.setRawLabel(nopAction);
		return cl;
	}
	/**
	 * The guard and block rules work on the same Label object, so the block rule's result is seen
	 * by isSimpleLabel. For a single-statement label, the type rule then rebuilds the raw label
	 * from the channel and message fields, which can overwrite the block rule's output.
	 * Multi-statement labels keep the block rule's result.
	 */
	public LTS globalPPLabel(LTS beh){
		Collection trs = beh.getTransitions() ;
		Iterator it = trs.iterator() ;
		while (it.hasNext()){
			Transition ct = (Transition) it.next() ;
			Label cl = ct.getLabel() ;
			if (PPGuard)
				ct.setLabel(ppDruleGuard(cl));
			cl = ppDruleLabelBlock(cl);
			// START, and any type not listed below, leave the label as it is. INTERNAL_CALL is
			// rewritten only when PPInterFunCall is set.
			if (isSimpleLabel(cl)){
				// START and any type not listed leave the label as it is. INTERNAL_CALL is only
				// rewritten when PPInterFunCall is set.
				switch (cl.getActionType()) {
				case Spec.CALL:
					ct.setLabel(ppDruleSynchroCALLER(cl));
					break;
				case Spec.START:
					//nothing to do
					break;
				case Spec.RCV_RESULT:
					ct.setLabel(ppDruleSynchroCALLER(cl));
					break;
				case Spec.RECEIVE:
					ct.setLabel(ppDruleSynchro(cl));
					break;
				case Spec.EMIT:
					ct.setLabel(ppDruleSynchro(cl));
					break;
				case Spec.EMIT_RESULT:
					ct.setLabel(ppDruleSynchroCALLER(cl));
					break;
				case Spec.INTERNAL_CALL:
					if (PPInterFunCall)
						ct.setLabel(ppDruleInterFunCall(cl));
					break;
				case Spec.NOP:
					ct.setLabel(ppDruleNopAction(cl));
					break;
				default:
					nop();
				}	
			}//if simpleLabel
			else {
				nop();
				//is label BLOCK
			}

		}
		return beh;
	} //method globaPPlabel


	/**
	 * "a;b" yields two pieces, so it is not simple. "a", "" and "a;" count as simple, because
	 * split drops trailing empty strings. ";" yields zero pieces and is also simple.
	 */
	public boolean isSimpleLabel(Label lab){
		String oldr = lab.getRawLabel();
		String[] lbls = oldr.split(";");
		if (lbls.length <= 1)
			return true;
		return false;
	}
	
	//////////////////////////////
	//utilitaires
	///////////////////////////////
	
	public String newGuardAct(){
		// With the counter at 1 this returns "guardVal1" and leaves the counter at 2.
		String res = guardAct + this.guardActCpt ;
		this.guardActCpt ++;
		return res;
	}//newGuardAct
	
	public String newExprAct(){
		String res = exprAct + this.exprActCpt ;
		this.exprActCpt ++;
		return res;
	}//newExprAct
	
	/**
	 * Only an empty input uses up a counter value; any other name is returned unchanged.
	 */
	public String newInterFunAct(String mm){
		String res = mm ;
		if (res.equals("")) {
		res = interFunAct + this.interFunActCpt ;
		this.interFunActCpt ++;
		}
		return res;
	}
	
	public String newAssignAct(){
		String res = assignAct + this.assignActCpt ;
		this.assignActCpt ++;
		return res;
	}//newAssignAct
	
	//////////////////////////
	//DICTIONNAIRES
	//////////////////////////
	
	public HashMap getGuardDico(){
		return guardDico;
	}
	public HashMap getAssignDico(){
		return assignDico;
	}
	public HashMap getFunCallDico(){
		return funCallDico;
	}
	public HashMap getCommDico(){
		return commDico;
	}
	/**
	 * Builds a new map from the guard, function-call and assignment dictionaries, without
	 * commDico. On duplicate keys the later putAll wins: assignDico, then funCallDico, then
	 * guardDico.
	 */
	public HashMap getAlphabet(){
		HashMap completeAlph = new HashMap() ;
		completeAlph.putAll(guardDico);
		completeAlph.putAll(funCallDico);
		completeAlph.putAll(assignDico);
		return completeAlph;
	}//method getAlphabet
	

	/**
	 * Raw label given to NOP actions. The field initialiser runs before the constructor body,
	 * wherever it sits in the class.
	 */
	private String nopAction = "i";
	
}//class kLTSpreprocessor
