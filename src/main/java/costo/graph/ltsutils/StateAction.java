package costo.graph.ltsutils;

import costo.graph.State;

/**
 * Should be thought as a visitor class: 
 * a traversal of an LTS calls doStuff on each state
 * and marks it with this action's mark...
 * 
 */
public class StateAction implements IStateAction
{
	/**
	 * The no-argument constructor keeps this empty mark, so all such actions share one mark.
	 */
	private String mark = "";

	public StateAction(String mark)
	{
		this.mark = mark;
	}
	
	public StateAction()
	{
	}

	@Override
	public void doStuff(State s)
	{
		// The default action only prints the state.
		System.out.println(s);
	}
	
	@Override
	public String getMark()
	{
		return this.mark;
	}


}
