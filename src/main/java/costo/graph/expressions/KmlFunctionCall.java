/*
 * Represents a call of a named function on a list of argument expressions, where the name is the
 * raw text of a target expression. resolveType types every argument and asks the context for a
 * function matching that name and those argument types. The call then takes that function's type.
 * deepCopy duplicates the target and each argument.
 */
package costo.graph.expressions;

import costo.graph.KmlContext;
import costo.graph.Spec;
import costo.graph.types.CostoType;

import java.util.ArrayList;
import java.util.Iterator;

public class KmlFunctionCall extends KmlExpression {

	public KmlFunctionCall() {
		super();
	}

	@Override
	public KmlExpression deepCopy() {
		// A null operand list stays null in the copy rather than becoming empty. As a result,
		// resolveType on the copy still passes null argument types to the context.
		ArrayList<KmlExpression> twinops = null;
		if (operands != null) {
			twinops = new ArrayList<KmlExpression>();
			for (KmlExpression op : operands)
				twinops.add(op.deepCopy());
		}

		KmlFunctionCall twin = new KmlFunctionCall(target.deepCopy(), twinops);
		twin.setType(this.type);
		twin.setRawValue(this.getRawValue());
		twin.setLine(this.getLine());
		twin.setColumn(this.getColumn());
		twin.functionName = functionName;
		return twin;
	}

	protected KmlExpression target;
	protected String functionName;
	protected ArrayList<KmlExpression> operands;

	/**
	 * The function name is fixed here from the target's raw text. Later changes to the target do
	 * not alter functionName or the printed call.
	 */
	public KmlFunctionCall(KmlExpression target, ArrayList<KmlExpression> operands) {
		super();
		this.target = target;
		setColumn(target.getColumn());
		setLine(target.getLine());
		functionName = target.getRawValue();
		this.operands = operands;
		setRawValue(functionName + Spec.listToString(operands, "(", ",", ")"));
	}

	public String getFunctionName() {
		return functionName;
	}

	public KmlExpression getParameter(int index) {
		return operands.get(index);
	}

	/**
	 * This and the other parameter accessors need a non-null operand list.
	 */
	public boolean hasParameters() {
		return !operands.isEmpty();
	}

	public Iterator<KmlExpression> iteratorOnParameters() {
		return operands.iterator();
	}

	public int numberOfParameters() {
		return operands.size();
	}

	public Object[] parametersToArray() {
		return operands.toArray();
	}

	@Override
	public String getRawValue() {
		return functionName + Spec.listToString(operands, "(", ",", ")");
	}

	@Override
	public boolean resolveType(KmlContext context) {
		// Every operand is resolved even after an earlier one fails, so each operand gets the
		// chance to log its own errors; ok ends false if any of them failed.
		boolean ok = true;
		ArrayList<CostoType> operandsTypes = null;
		if (operands != null) {
			operandsTypes = new ArrayList<CostoType>();
			for (KmlExpression operand : operands) {
				boolean newok = operand.resolveType(context);
				ok = ok && newok;
				operandsTypes.add(operand.getType());
			}
		}
		// The call's type comes from the context's lookup even when an operand failed to type.
		type = context.resolveFunction(functionName, operandsTypes, this).getType();
		return ok;
	}

	public void traverse(ExpressionVisitor visitor) {
		visitor.visit(this);
		target.traverse(visitor);
		if (operands != null) {
			for (KmlExpression operand : operands) {
				operand.traverse(visitor);
			}
		}
	}

}
