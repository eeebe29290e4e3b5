/*
 * Translates one service's control automaton into nested LOTOS process text. LotosEncoding works
 * on a twin of the behavior: it expands sub-services, rewrites labels through the preprocessor,
 * and builds the data type and process header. It then walks the automaton from the initial state
 * with kState2process. That walk opens one sub-process per unvisited state and writes a call to it
 * into the enclosing process. The walk shares doneStates, subStateCpt and curProcess, so
 * initialize_ctx must run before each encoding, which LotosEncoding does itself. globChanTypeInfo
 * is not reset there and keeps accumulating across encodings on the same instance.
 */
package costo.checks.kmelia2lotos;

import costo.graph.LTS;
import costo.graph.Label;
import costo.graph.Service;
import costo.graph.State;
import costo.graph.Transition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Core class of kMelia to Lotos translation.
 * Given a Service kMelia control automata (LTS),
 * it generates a set of parameterized PROC definitions (see LotosProcess).
 *
 */

public  class kLotosEncoder{



    
    /**
     * Static, so a single message printer is shared by every encoder instance.
     */
    static MsgInterface msgMgr = new MsgInterface();

    /**
     * A state already in this map is never given a second process; later visits emit the stored
     * call, which is what stops the recursion on cycles.
     */
    private HashMap doneStates; //maps each treated state name to the call
                                //of the process generated for it
    private HashMap globChanTypeInfo=new HashMap();

    /**
     * The top-level process of the service being encoded; every sub-process header also takes its
     * termination property from here.
     */
    LotosProcess curProcess;

    TranslatorHelper MyTranslatorHelper;
    kLTSPreprocessor MyLTSPP;
    kDataProcessor MyDataProcessor;
    ParsingUtils MyParsingUtils;


    private  ArrayList compDataLibrary;
    private ArrayList servAlphabet;

  // Process name index indicator
  // Used to produce a process number
    int subStateCpt = 0;

    /**
     * Gates debug printing only; initialize_ctx sets it back to false at the start of every
     * encoding.
     */
    boolean trace=false;

    StructUtilities myStrUtil;

    public kLotosEncoder(){
        initialize_ctx();
    }

    /**
     * Resets all per-encoding state except globChanTypeInfo, so channel type information from
     * earlier services survives.
     */
    public void initialize_ctx(){
        doneStates=new HashMap(30);
        curProcess=new LotosProcess();
        MyTranslatorHelper=new TranslatorHelper();
        subStateCpt=0;
        MyLTSPP=new kLTSPreprocessor();
        MyDataProcessor=new kDataProcessor();
        MyParsingUtils=new ParsingUtils();
        myStrUtil=new StructUtilities();
        servAlphabet = new ArrayList();
        trace=false;
    }
    


    /**
     *
     * @param cs the Service (composite) to translate
     */
    public void LotosEncoding(Service cs){
        // Initialize translator's context.
    //1.Initialize Runtime Context.

        initialize_ctx();

        String sn=cs.getName();
        String sparams=cs.getParams();
        // Expansion and preprocessing act on the LTS returned by twin() rather than on the one
        // held by the service.
        LTS behav=cs.getBehavior().twin();

        // A failure during expansion is only printed, and encoding continues with behav as it
        // stands.
        try{
            behav.expandSubServices(sn);
        }catch(Exception e){
            e.printStackTrace();
        }

    //2.Get LTS from current service.

    //3.Preprocessing behavior:
    //  DataType abstraction (Guard, Flat and RealName).
    //  Inter-Services synchronisation introduction.

        MyLTSPP.setPPGuard();
        // Both preprocessing flags must be set before globalPPLabel, which rewrites every label of
        // behav.
        MyLTSPP.setPPInterFunCall();
        behav=MyLTSPP.globalPPLabel(behav);
        // The preprocessor's channel type table for this service is merged into the global one.
        HashMap cshm=MyLTSPP.getChanTypeInfo();
        addChanTypeInfo(cshm);

        // Only the keys of the preprocessor's alphabet are kept; servAlphabet was emptied by
        // initialize_ctx, so it holds this service's names only.
        HashMap curDico=MyLTSPP.getAlphabet();
        servAlphabet.addAll(curDico.keySet());

    //9.Add alphabet to current process.

        curProcess.addAlphabet(servAlphabet);


    //4.Get S0.

        State s0=behav.getInitialState();

    //5.Get Finals.

        behav.getFinalStates();

    //6.Make Data Type.

        String csn=cs.getName();

        // Channels are read from the rewritten labels, not from the service's original behavior.
        ArrayList chanl=extractExternalChannels(behav);

        SimpleDataType dtype=MyDataProcessor.makeServDataType(csn,chanl);
        if(trace)System.out.print("\n"+dtype.toString());

    //7.Add Data type to curProcess.

        curProcess.setDataTypes(dtype);

    //8.Generate Process.
    //  First create a process Header , later articulate beh encoding.

        subStateCpt=0;
        // This interface string is copied into every sub-process by openSubProcess, so all
        // generated processes share the same gate list.
        String pprms=MyTranslatorHelper.makeProcInterface(csn,chanl,servAlphabet);
        String termProp=curProcess.getTermProperty();
        String cpHeader=MyTranslatorHelper.makeProcHeader(csn,pprms,termProp);
        curProcess.setInterface(pprms);
        curProcess.setHeader(cpHeader);

    //9.Create parameters collector,when channel are collected.

        MyTranslatorHelper.makeParamsCollector(csn,sparams);

    //10.Process Encoding ------------ simplest version -------------------
        kState2process(s0,cs,curProcess);
        // Called only after the recursive walk has attached all sub-processes, so ENDPROC comes
        // last.
        closeCurrentProcess(curProcess);
    //---------------------------------------------------------------------

        if(trace){
            msgMgr.printMsg("\n"+curProcess.toString());

            msgMgr.printMsg("\n(*------- FunCall abstract alphabet   --------*)");
            msgMgr.printMsg("\n"+MyParsingUtils.prettyPrintHashMap(MyLTSPP.getFunCallDico()));
            msgMgr.printMsg("\n(*------- Guard abstract alphabet     --------*)");
            msgMgr.printMsg("\n"+MyParsingUtils.prettyPrintHashMap(MyLTSPP.getGuardDico()));
            msgMgr.printMsg("\n(*------- Assignment abstract alphabet--------*)");
            msgMgr.printMsg("\n"+MyParsingUtils.prettyPrintHashMap(MyLTSPP.getAssignDico()));
            msgMgr.printMsg("\n(*--------------------------------------------*)");
        }
        // Unlike the traced block above, this comment is built on every encoding and stored in the
        // process.
        String alphComment="\n(*------- FunCall abstract alphabet   --------";
        alphComment+="\n"+MyParsingUtils.prettyPrintHashMap(MyLTSPP.getFunCallDico());
        alphComment+="\n  ------- Guard abstract alphabet     --------";
        alphComment+="\n"+MyParsingUtils.prettyPrintHashMap(MyLTSPP.getGuardDico());
        alphComment+="\n  ------- Assignment abstract alphabet--------";
        alphComment+="\n"+MyParsingUtils.prettyPrintHashMap(MyLTSPP.getAssignDico());
        alphComment+="\n  --------------------------------------------*)";

        curProcess.addAlphabetComment(alphComment);

    }

    /**
     * A new channel key is stored as given; an existing key gets mergeTwoArrayLists(incoming,
     * stored). For example, stored c->[a] plus incoming c->[b] becomes c->merge([b],[a]).
     */
    public void addChanTypeInfo(HashMap chTypInfo){
        Collection keys=chTypInfo.keySet();
        Iterator it=keys.iterator();
        while(it.hasNext()){
           String ck=(String)it.next();
           ArrayList cAl=(ArrayList)chTypInfo.get(ck);
           if(!globChanTypeInfo.containsKey(ck))globChanTypeInfo.put(ck,cAl);
           else {
               globChanTypeInfo.put(ck,myStrUtil.mergeTwoArrayLists(cAl,(ArrayList)globChanTypeInfo.get(ck)));
           }
        }
    }

    public HashMap getChanTypeInfo(){
        return globChanTypeInfo;
    }


    public LotosProcess getCurrentProcess(){
        return curProcess;
    }


    /**
     * Collects distinct channel names in transition iteration order, skipping labels without a
     * channel. For example, labels on "_c" and "c" both give "c", listed once.
     */
    public ArrayList extractExternalChannels(LTS beh){
        
        Collection trs=beh.getTransitions();
        Iterator it=trs.iterator();
        String cs,wfcs;
        ArrayList chans=new ArrayList();
        Transition ct;
        Label cl;
        
        while(it.hasNext()){
            
            ct=(Transition)it.next();
            cl=ct.getLabel();
            if(cl.useChannel()){
                cs=cl.getChannel();
                wfcs=unDashedChannelName(cs);
                if(!chans.contains(wfcs)){
                    chans.add(wfcs);
                }
            }
        }
        return chans;
    }

    /**
     * "__CALLER" becomes "_CALLER"; any other name starting with '_' loses one underscore ("_x" to
     * "x"). An empty string throws at charAt(0).
     */
    public String unDashedChannelName(String cs){
        String res=cs;
        if(res.equals("__CALLER"))res="_CALLER";
        else if(res.charAt(0)=='_'){res=res.substring(1);}
        return res;
    }

    /**
     * Debug dump of each transition label's parts to standard output; it produces no LOTOS text.
     */
    public void dissequerLabel(LTS beh){
        Collection trs=beh.getTransitions();
        Iterator it=trs.iterator();
        Transition ct;
        Label ll;
         while(it.hasNext()){
                ct=(Transition)it.next();
                ll=ct.getLabel();
                System.out.print("\n");
                System.out.print("channel= "+ll.getChannel()+"\n");
                System.out.print("message= "+ll.getMessage()+"\n");
                System.out.print("params= "+ll.getParams()+"\n");
                System.out.print("guard= "+ll.getGuard()+"\n");
                System.out.print("rawlabel= "+ll.getRawLabel()+"\n");
         }

    }

   
    /**
     * Older variant that checks finality first. A final state always gets rule TS, even if it has
     * outgoing transitions, which are then not encoded; no state-name comment is written.
     */
    public void kState2processV0(State cst,Service cs,LotosProcess curProc){
        String sn=cst.getName();
        LTS behav=cs.getBehavior();
        ArrayList finStates=behav.getFinalStates();

        if(!isAlreadyTreatedState(sn)){
            String procname=MyTranslatorHelper.makeProcessName(cs.getName(),subStateCpt);
            subStateCpt++;
            String termp=this.curProcess.getTermProperty();
            String prms=curProc.getInterface();
            String pcall=MyTranslatorHelper.makeSubProcessCall(procname,prms);
            String phead=MyTranslatorHelper.makeProcHeader(procname,prms,termp);
            doneStates.put(sn,pcall);
            curProc.addBody(pcall); //a process call has been created and added to curProc body.

            LotosProcess curProcess=openSubProcess(phead,curProc);

            if(!inListStateNamed(finStates,cst)){
              //cst is not final
                int nbtrans=cst.getOutGoingDegree();
                Iterator itrans=cst.iteratorOnOutGoingTransitions();
                if(nbtrans==1){
                  //rule ACTION
                    Transition ctrans=(Transition)itrans.next();
                    generateWithRuleOneACTION(cst,ctrans,cs,curProcess);

                    kState2process(ctrans.getTarget(),cs,curProcess);
                }
                else if(nbtrans>1){
                  //rule CHOICE
                    generateWithRuleCHOICE(cst,itrans,cs,curProcess);
                }else {msgMgr.printMsg(sn+" not terminal and no next transition\n");}
                //closeCurrentProc
                closeCurrentProcess(curProcess);
                if(trace)msgMgr.printMsg("\n"+curProcess.toString());
                curProc.addSubProcess(curProcess);

            }else{
              //Rule TS
                generateWithRuleTS(cst,cs,curProcess);
                closeCurrentProcess(curProcess);
                if(trace)msgMgr.printMsg("\n"+curProcess.toString());
                curProc.addSubProcess(curProcess);
            }
            
        }else{//curProc call proc named sn
          curProc.addBody(""+doneStates.get(sn));
        }

    }

     /**
      * For an unvisited state S with counter 0, it names a process from
      * makeProcessName(service,0), and the counter becomes 1. It writes "(* S *)" and the call
      * into curProc, then fills a new sub-process by rule TS, ACTION or CHOICE and attaches it to
      * curProc once complete.
      */
     public void kState2process(State cst,Service cs,LotosProcess curProc){
        String sn=cst.getName();
        LTS behav=cs.getBehavior();
        // Final states come from the service's stored behavior and are matched by name, so states
        // of the twin match them.
        ArrayList finStates=behav.getFinalStates();

        if(!isAlreadyTreatedState(sn)){
            String procname=MyTranslatorHelper.makeProcessName(cs.getName(),subStateCpt);
            subStateCpt++;
            String termp=this.curProcess.getTermProperty();
            String prms=curProc.getInterface();
            String pcall=MyTranslatorHelper.makeSubProcessCall(procname,prms);
            String phead=MyTranslatorHelper.makeProcHeader(procname,prms,termp);
            // Registered before any recursion, so a transition looping back to S emits this call
            // instead of recursing forever.
            doneStates.put(sn,pcall);
            curProc.addBody("(* "+sn+" *)"); //state name as a LOTOS comment.
            curProc.addBody(pcall); //a process call has been created and added to curProc body.

            LotosProcess curProcess=openSubProcess(phead,curProc);

            int nbtrans=cst.getOutGoingDegree();
            if(nbtrans==0){
                if(inListStateNamed(finStates,cst)){
                    //Rule TS
                    generateWithRuleTS(cst,cs,curProcess);
                    closeCurrentProcess(curProcess);
                    if(trace)msgMgr.printMsg("\n"+curProcess.toString());
                    curProc.addSubProcess(curProcess);

                }else{
                    // In this case the opened sub-process is neither closed nor attached, though
                    // the call to it was already written.
                    if(trace)msgMgr.printMsg("\n"+sn+"not final and no outgoing transition !!spec error\n");
                }
            }else{//This state has transitions going out
                Iterator itrans=cst.iteratorOnOutGoingTransitions();
                if(nbtrans==1){
                  //rule ACTION
                    Transition ctrans=(Transition)itrans.next();
                    generateWithRuleOneACTION(cst,ctrans,cs,curProcess);

                    // The target's call or new process goes into the sub-process body right after
                    // the action label.
                    kState2process(ctrans.getTarget(),cs,curProcess);
                }//end ACTION-Rule
                else if(nbtrans>1){
                  //rule CHOICE
                    generateWithRuleCHOICE(cst,itrans,cs,curProcess);
                }else {msgMgr.printMsg(sn+" not terminal and no next transition\n");}
                //closeProc
                closeCurrentProcess(curProcess);
                if(trace)msgMgr.printMsg("\n"+curProcess.toString());
                curProc.addSubProcess(curProcess);//set the new process done as a subprpocess of curProc
            }

        }else{//curProc call proc named sn
          curProc.addBody(""+doneStates.get(sn));
        }

    }

    /**
     * Linear search comparing names only, so distinct State objects with equal names count as the
     * same state.
     */
    public boolean inListStateNamed(ArrayList al,State cs){
        
        boolean res=false;
        Iterator it=al.iterator();
        State cst;
        while(it.hasNext()){
            cst=(State)it.next();
            if(cst.getName().equals(cs.getName())){res=true;break;}
        }
        return res;
    }

  
    public boolean isAlreadyTreatedState(String cs){
        return doneStates.containsKey(cs);
    }

    /**
     * ENDPROC goes into the end body, so it stays after anything added to the body later.
     */
    public void closeCurrentProcess(LotosProcess curp){
        curp.addEndBody("ENDPROC");
    }

    /**
     * The new process is not attached to curp here; callers add it with addSubProcess once its
     * body is done.
     */
    public LotosProcess openSubProcess(String phead,LotosProcess curp){
        LotosProcess curP=new LotosProcess();
        curP.setHeader(phead);
        curP.setInterface(curp.getInterface());
        return curP;
    }

    /**
     * For service "Srv" and interface "a,b" this emits "(i;exit [] Srv[a,b])": after an internal
     * step, either exit or restart the whole service process.
     */
    public void generateWithRuleTS(State cst,Service cs,LotosProcess curp){
        String curInt=curp.getInterface();
        String curProc=cs.getName();

        curp.addBody("(i;exit [] "+curProc+"["+curInt+"]"+")");

    }

    /**
     * Prints a marker only; no LOTOS text is generated.
     */
    public void generateWithRuleST(State cst,Service cs,LotosProcess curp){
        System.out.print("ST Rule\n");
    }

   
  /**
   *@param cst current state
   *@param itrs Iterator on outgoing transitions from cst
   *@param cs the CompService in which result belongs to
   *@param curp the current Process.
   *
   */

    public void generateWithRuleCHOICE(State cst,Iterator itrs,Service cs,LotosProcess curp){
        //add (
        makeBeginChoice(curp);

        // sprt stays 0 until the first branch, so "[]" goes only between branches. Three
        // transitions give "( l1; P1 [] l2; P2 [] l3; P3 )", where each Pn is a new or stored
        // process call.
        int sprt=0;
        Transition ctr;
        Label cl;
        State nst;
        while(itrs.hasNext()){
            if(sprt!=0){
                 makeLinkChoice(curp); //make link [] ,Done
            }else{sprt=1;}

            ctr=(Transition)itrs.next();
            cl=ctr.getLabel();
            nst=ctr.getTarget();

            curp.addBody(MyParsingUtils.labelToString(cl)+";");
            
            // Recursion writes into the same process, so each branch's call or state comment
            // follows its label.
            kState2process(nst,cs,curp); //make recursive call on nst

        }
        makeEndChoice(curp);
    }

   /**
    * Each choice opens with "(", closes with ")", and separates its branches with "[]".
    */
   public void makeBeginChoice(LotosProcess curP){
        curP.addBody("(");
    }
    public void makeLinkChoice(LotosProcess curP){
        curP.addBody("[]");
    }
    public void makeEndChoice(LotosProcess curP){
        curP.addBody(")");
    }

    /**
     * Only the label and "; " are written; the caller then recurses on the transition's target to
     * supply what follows.
     */
    public void generateWithRuleOneACTION(State cst,Transition tr,Service cs,LotosProcess curP){
        Label cl=tr.getLabel();
       
        curP.addBody(MyParsingUtils.labelToString(cl)+"; ");
        
    }


    /**
     * Prints a marker only; no LOTOS text is generated.
     */
    public void generateWithRuleBS(State cst,Service cs,LotosProcess curp){
        System.out.print("branching state");
    }

 
}
