/*
 * Expression node for a call: a target expression, the inherited name, an optional parameter list
 * and a flag marking operator form, rendered by toString as target, name and then parameters.
 */
package costo.graph;

import java.util.ArrayList;

public class FunCall extends Expression  {

    private ArrayList<? extends Expression> parameterList;
    private Expression target;
	private boolean isop=false;
	
	

	public boolean isIsop() {
		return isop;
	}
	public void setIsop(boolean isop) {
		this.isop = isop;
	}
	public Expression getTarget() {
		return target;
	}
	public void setTarget(Expression target) {
		this.target = target;
	}
	public FunCall(){
		super();
	}
	
	public FunCall(String name){
		super(name);
	}

	/**
	 * Returns only the parameters that are Variables, skipping other expressions; null when no
	 * parameter list has been set, and an empty list when none qualify.
	 */
	public ArrayList<Variable> getVariableList() {
		if (parameterList==null) return null;
		ArrayList<Variable> varlist=new ArrayList<Variable>();
		for (Expression expr:parameterList){

			if (expr instanceof Variable)
				varlist.add((Variable) expr);
		}
		return varlist;
	}

	public ArrayList<? extends Expression> getParameterList() {
		return parameterList;
	}

	public void  setParameterList(ArrayList<? extends  Expression> parameterList) {
		this.parameterList = parameterList;
	}
	
	public String toString(){
		
		// target must be set before printing, or this line fails.
		String s=target.toString();
		if (isop) s+="";
		s+=getName();
		if (parameterList!=null) s+=Spec.listToString(parameterList, "(", ",", ")");
		return s;
	}
	
	
}
