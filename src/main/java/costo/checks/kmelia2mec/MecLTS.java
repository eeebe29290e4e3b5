package costo.checks.kmelia2mec;

import costo.graph.LTS;
import costo.graph.Label;
import costo.graph.Service;
import costo.graph.Spec;
import costo.graph.State;
import costo.graph.Transition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * This class is a MEC-compatible representation of an LTS, such that every
 * Service can be translated into this class and then out-put as an automaton in
 * MEC.
 *
 */
public class MecLTS extends LTS {

    /**
     * Boxed Boolean, false by default; toString adds the return transitions from the final states
     * only when true.
     */
    protected Boolean reInitialisable = false;
    // indicates that the LTS is verified to a return to the initial.

    /**
     * Constructor from an existing LTS.
     *
     * @param a
     */
    public MecLTS(LTS a) {
        super(a);
    }

    public MecLTS(Service serv) {
        super(serv);
    }

    /**
     * Marks this LTS as re-initialisable.
     */
    public void setReInitialisable() {
        this.reInitialisable = true;
    }

    /**
     * convert a label into the string representation of a MEC label.
     *
     * @param label the label to convert
     * @return the string of a MEC statement that represent this label.
     */
    static String convertToMec(Label label) {
        String s;
        // The channel is appended directly after the prefix, then "_" and the message: a CALL with
        // channel "_x" and message "m" gives "call_x_m". INTERNAL_CALL and NOP ignore the channel;
        // any other type falls back to the raw label.
        switch (label.getActionType()) {
            case Spec.EMIT_RESULT:
                s = "emit_result" + label.getChannel() + "_" + label.getMessage();
                break;
            case Spec.RCV_RESULT:
                s = "rcv_result" + label.getChannel() + "_" + label.getMessage();
                break;
            case Spec.START:
                s = "start" + label.getChannel() + "_" + label.getMessage();
                break;
            case Spec.CALL:
                s = "call" + label.getChannel() + "_" + label.getMessage();
                break;
            case Spec.NOP:
                s = "nop";
                break;
            case Spec.INTERNAL_CALL:
                s = "internal_" + label.getMessage();
                break;
            case Spec.EMIT:
                s = "emit" + label.getChannel() + "_" + label.getMessage();
                break;
            case Spec.RECEIVE:
                s = "rcv" + label.getChannel() + "_" + label.getMessage();
                break;
            default:
                s = Kml2mecUtils.toMecString(label.getRawLabel());
        }
        return s;
    }

    /**
     * Gives a MEC automaton representation of this LTS. This method adds an
     * epsilon transition to an initial state init.
     *
     * @return The String representation of this transition system in MEC format
     */
    @Override
    public String toString() {
        String s = "transition_system ";
        ArrayList<String> translist = new ArrayList<String>();
        String serv = this.getServiceName();
        s += this.getComponentName() + "_" + serv;
        s += " < width = 0 >;\n";
        // An extra state init, with an epsilon self-loop, enters the LTS initial state on
        // start__CALLER_<service>; the declared initial state is init, not the LTS initial state.
        s += "init |- e -> init, \\* epsilon transition *\\ \n";
        s += "     start__CALLER_" + serv + " -> " + this.getInitialState().getName() + ";\n";
        // sort transitions when writing ? hope no confusion will occur with names.
        for (Iterator its = this.iteratorOnStates(); its.hasNext();) {
            State st = (State) its.next();
            // Each state block opens with an epsilon self-loop, then lists its outgoing
            // transitions separated by ",\n".
            String stemp = st.getName() + " |- e -> " + st.getName() + " \\* epsilon transition *\\";
            for (Iterator itt = st.iteratorOnOutGoingTransitions(); itt.hasNext();) {
                Transition tr = (Transition) itt.next();
                stemp += ",\n      ";
                stemp += convertToMec(tr.getLabel());
                stemp += " -> " + tr.getTarget().getName();

            }
            stemp += ";\n";
            translist.add(stemp);
        }
        // Sorting the per-state blocks makes the output order independent of the order in which
        // states are iterated.
        Collections.sort(translist);
        for (Iterator it = translist.iterator(); it.hasNext();) {
            s += (String) it.next();
        }
        if (reInitialisable) {
            for (Iterator it = this.getFinalStates().iterator(); it.hasNext();) {
                State st = (State) it.next();
                // Each final state returns to the initial state on the same start label used from
                // init, so the service can be started again.
                String stemp = st.getName() + " |- start__CALLER_" + serv + " -> " + this.getInitialState().getName() + "; \n";
                stemp += "\\* epsilon transition for reinitialisation *\\ \n";
                s += stemp;
            }
        }
        // With no final states this prints "final = {  }".
        s += " < initial = { init }; final = { ";
        for (Iterator it = this.getFinalStates().iterator(); it.hasNext();) {
            State st = (State) it.next();
            s += st.getName();
            if (it.hasNext()) {
                s += " , ";
            }
        }
        s += " } >.\n";
        return s;
    }
}
