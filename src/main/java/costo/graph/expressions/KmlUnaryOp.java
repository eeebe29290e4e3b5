/*
 * Models an operator applied to one operand, placed before it when prefix is true and after it
 * otherwise. The operand fixes the node's line and column, its text form is rebuilt from opname
 * and the operand on each call, and its type comes from resolving opname in the context as a
 * one-argument function whose argument type is the operand's type. Copies and traversals always
 * carry the operand along with the node.
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.types.CostoType;

import java.util.ArrayList;

public class KmlUnaryOp extends KmlExpression {
	protected KmlExpression operand;
	
	public KmlUnaryOp(String opname, boolean prefix, KmlExpression operand) {
		this.opname = opname;
		setColumn(operand.getColumn());
		setLine(operand.getLine());
		this.prefix = prefix;
		this.operand = operand;
		// Stored text has no space between operator and operand, e.g. prefix "-" on "x" gives
		// "-x", postfix "++" gives "x++"; getRawValue below does not read this field.
		String rvalue = (prefix ? opname : "") + operand.toString() + (prefix ? "" : opname);
		setRawValue(rvalue);
	}

	@Override
	public KmlExpression deepCopy() {
		// The operand is copied recursively, then type, raw value and position are overwritten
		// with this node's values.
		KmlUnaryOp twin = new KmlUnaryOp(this.opname, this.prefix, this.operand.deepCopy());
		twin.setType(this.type);
		twin.setRawValue(this.getRawValue());
		twin.setLine(this.getLine());
		twin.setColumn(this.getColumn());
		return twin;
	}


	

    /**
     * Visits this expression, then its operand.
     *
     * @param visitor the visitor to use
     * 
     */
    @Override
    public void traverse(ExpressionVisitor visitor)
    {
        visitor.visit(this);
        // Pre-order: the visitor sees this node before anything inside the operand.
        this.operand.traverse(visitor);
    }


    
    protected boolean prefix = false;
    protected String  opname;


	public KmlUnaryOp() {
	}	


	/**
	 * @return the operand
	 */
	public KmlExpression getOperand() {
		return operand;
	}


	/**
	 * @param operand the operand to set
	 */
	public KmlUnaryOp(KmlExpression operand) {
		this.operand = operand;
	}


	/**
	 * @return the prefix
	 */
	public boolean isPrefix() {
		return prefix;
	}


	/**
	 * @return the operator
	 */
	public String getOpname() {
		return opname;
	}
	
	@Override
    public String getRawValue(){
		// Rebuilt on each call with a space, so "-" on "x" reads "- x" and postfix "++" reads "x
		// ++".
		return (prefix? opname + " ":"") + operand.toString() + (prefix? "": (" " + opname));
    }

	@Override
    public boolean resolveType(KmlContext context){
		// resolve the type of the operand
		// then resolve the operator as a function call...
		this.operand.resolveType(context);
		// Only the operand's type decides here; the boolean returned by the operand's resolveType
		// is not checked.
		if (this.operand.getType() == null){
			context.getLogger().log(" : null type for " + this.operand, this, "TYPE ERROR", getLine(), getColumn(), "");
			return false;
		}
		ArrayList<CostoType> operandsTypes = new ArrayList<CostoType>();
		operandsTypes.add(this.operand.getType());
		KmlSignature sig = context.resolveFunction(this.opname,operandsTypes, this);
		this.type = sig.getType();
		return true;
    }


}
