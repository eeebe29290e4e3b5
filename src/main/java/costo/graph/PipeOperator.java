/*
 * Rewrites one transition of an LTS into a pipe between two channels. generateLTS takes the
 * support transition's source state and, for each given message, adds a two-step loop that leaves
 * it and comes back. It then adds an end path through one new state to the support transition's
 * target, and finally removes the support transition. The support transition must already belong
 * to support.
 */
package costo.graph;

import java.util.ArrayList;

public class PipeOperator {
        private String chan1;      
        private String chan2;
        private String heading;

        public PipeOperator(String chan1, String chan2){
            this.chan1=chan1;
            this.chan2=chan2;
            // Prefix for every state this operator creates. For example, channels "a" and "b" give
            // "a_pipe_b", and states named "a_pipe_b0", "a_pipe_b1" and so on.
            heading=chan1+"_pipe_"+chan2;
        }

        @Override
        public String toString() {
          return chan1+"<|>"+chan2;
        }
        
        public void generateLTS(LTS support, Transition supportTransition, ArrayList<String> callersends, ArrayList<String> callerreceptions, ArrayList<String> callerservicecalls)
        {
            // Shared counter across all loops, post-incremented per call. Two sends and one
            // reception use 0, 1 and 2, so the end state then gets 3 and no two new states share a
            // name.
            int number=0;
            State start=supportTransition.getSource();
            // CALLER SEND to caller
             for(String callersend:callersends)
             {
                 this.addCallerSend(support, start, callersend, Spec.RECEIVE, chan1, chan2,number++);
             }
            // END CALLER SEND to caller

            // CALLER RECEIVE to caller
            for(String callerreceive:callerreceptions)
             {
                 // Same loop shape as sends, but with the channels swapped: it receives on chan2
                 // and answers on chan1.
                 this.addCallerSend(support, start, callerreceive, Spec.RECEIVE, chan2, chan1,number++);
             }
            // END CALLER RECEIVE to caller

            // CALLER OWN SERVICECALLS  to caller
            for(String callerservcall:callerservicecalls)
             {
                 this.addCallerSend(support, start, callerservcall, Spec.START, chan2, chan1,number++);                 
             }
            // END OWN SERVICECALLS to caller

             // CALLER SERVER (or recpt) CALLS
             for(String callerservcall:callerservicecalls)
             {
                 // Each service call already got one START loop above. A call whose name equals
                 // chan2, ignoring case, gets no extra loops; any other call gets another START
                 // loop plus a RCV_RESULT loop.
                 if (!callerservcall.equalsIgnoreCase(chan2))
                 {
                    this.addCallerSend(support, start, callerservcall, Spec.START, chan2, chan1,number++);
                    this.addCallerSend(support, start, callerservcall, Spec.RCV_RESULT, chan2, chan1,number++);
                 }
             }
            // END CALLER SERVER (or recpt) CALLS

             Label getendrequired =new Label();
             getendrequired.setActionType(Spec.RCV_RESULT);
             getendrequired.setChannel(chan2);
             getendrequired.setMessage(chan2);
             Label sendendrequired =new Label();
             sendendrequired.setActionType(Spec.EMIT_RESULT);
             sendendrequired.setChannel(chan1);
             sendendrequired.setMessage(chan2);
             
             // The end path takes RCV_RESULT on chan2, then EMIT_RESULT on chan1, both with message
             // chan2.
             State s = new State(heading+number);
             Transition getend=new Transition(start, s, getendrequired);
             Transition setend=new Transition(s, supportTransition.getTarget(), sendendrequired);
             support.addState(s);
             support.addTransition(getend);
             support.addTransition(setend);

             // NOW we remove the support transition
             support.removeTransition(supportTransition);
        }

        /**
         * Builds the cycle start, then s, then start. The first step does actiontype on
         * callerchan; the second does Spec.reverseActionType of it on calledchan. Both steps carry
         * msend.
         */
        private void addCallerSend(LTS lts,State start, String msend, int actiontype, String callerchan, String calledchan, int number){
                 Label reception =new Label();
                 reception.setActionType(actiontype);
                 reception.setChannel(callerchan);
                 reception.setMessage(msend);
                 Label send =new Label();
                 send.setActionType(Spec.reverseActionType(actiontype));
                 send.setChannel(calledchan);
                 send.setMessage(msend);
                 State s = new State(heading+number);
                 Transition tReception=new Transition(start, s, reception);
                 Transition tSend =new Transition(s, start, send);
                 lts.addState(s);
                 lts.addTransition(tReception);
                 lts.addTransition(tSend);


        }
}
