package costo.graph.ltsutils;

import costo.graph.Label;
import costo.graph.Spec;
import costo.graph.Transition;

/**
 * Change Input in Output...
 *
 */
public class InversionTransition extends TransitionAction
{
	private String channame = "";
	private Label  nop = new Label();


	/**
	 * Constructor for InversionTransition.
	 */
	public InversionTransition(String channame, Label nop)
	{
		super();
		this.channame = channame;
		this.nop = nop;
	}
	
	/**
	 * Constructor for InversionTransition using channel named
	 * '__CALLER'
	 */
	public InversionTransition()
	{
		this("__CALLER");
	}

	/**
	 * Constructor for InversionTransition.
	 */
	public InversionTransition(String channame)
	{
		super();
		this.channame = channame;
		nop.setActionType(Spec.NOP);
	}
	
	
	
	
	/**
	 * @see costo.graph.ltsutils.TransitionAction#doStuff(costo.graph.Transition)
	 */
	@Override
	public void doStuff(Transition t)
	{
		// The parent call prints the transition and its channel.
		super.doStuff(t);
		Label lab = t.getLabel();
		// The label is changed in place. Any transitions sharing this Label object are inverted
		// together.
		lab.setActionType(Spec.reverseActionType(lab.getActionType()));
	}

}
