/*
 * Models a loop by reusing the if-expression, the guard in the if slot, the body in the then slot
 * and no else branch.
 */
package costo.graph.expressions;

/**
 * Represents a while loop: a guard and a statement repeated while the guard holds.
 *
 */
public class KmlWhileExpression extends KmlIfExpression {
	
	public KmlWhileExpression(KmlExpression whileexp, KmlExpression whileStatement ) {
		super(whileexp, whileStatement, null);
		}

    @Override
    public KmlExpression deepCopy() {
        // Builds a fresh loop from copies of guard and body only.
        return new KmlWhileExpression(getIfexp().deepCopy(),getThenexp().deepCopy());
    }

	@Override
    public String getRawValue(){
		
		
		StringBuilder stringBuilder = new StringBuilder();
		
		// Example: guard "x > 0" and body "x := x - 1" give "while (x > 0) do x := x - 1
		// endwhile".
		stringBuilder.append("while (");
		stringBuilder.append(getIfexp().getRawValue());
		stringBuilder.append(") do ");
		stringBuilder.append(getThenexp().getRawValue());
		
		stringBuilder.append(" endwhile");
		
		return stringBuilder.toString();
    }
}
