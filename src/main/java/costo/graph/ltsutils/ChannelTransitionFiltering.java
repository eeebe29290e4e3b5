package costo.graph.ltsutils;

import costo.graph.Label;
import costo.graph.Spec;
import costo.graph.Transition;

/**
 * filter out transitions not matching a given channel name...
 * 
 */
public class ChannelTransitionFiltering extends TransitionAction
{
	private String channame = "";
	/**
	 * Used by the one-argument constructor. The two-argument constructor replaces it.
	 */
	private Label  nop = new Label();


	/**
	 * Constructor for ChannelTransitionFiltering.
	 */
	public ChannelTransitionFiltering(String channame, Label nop)
	{
		super();
		this.channame = channame;
		this.nop = nop;
	}
	
	/**
	 * Constructor for ChannelTransitionFiltering keep channel named
	 * '__CALLER'
	 */
	public ChannelTransitionFiltering()
	{
		// Keeps only transitions on the "__CALLER" channel.
		this("__CALLER");
	}

	/**
	 * Constructor for ChannelTransitionFiltering.
	 */
	public ChannelTransitionFiltering(String channame)
	{
		super();
		this.channame = channame;
		// NOP is what TransitionFiltering treats as removable.
		nop.setActionType(Spec.NOP);
	}
	
	
	/**
	 * @see costo.graph.ltsutils.TransitionAction#doStuff(costo.graph.Transition)
	 */
	@Override
	public void doStuff(Transition t)
	{
		super.doStuff(t);
		Label lab = t.getLabel();
		// The channel match ignores case. Every non-matching transition gets the same nop Label
		// object, so changing it on one changes all of them.
		if (! lab.getChannel().equalsIgnoreCase(channame))
		{
			t.setLabel(nop);
		}
	}

}
