/*
 * Holds one Mec expression as a string and offers static factories for predefined Mec definitions
 * and commands; toString returns the string unchanged so it can be written straight into a Mec
 * program.
 */
package costo.checks.kmelia2mec;

public class MecExpression {
	
	protected String expr;

	/**
	 * Default constructor, with comment "\* no action *\".
	 */
	public MecExpression() {
		// Each doubled backslash in the literal yields one backslash, so the stored text is the
		// Mec comment delimited by backslash-star and star-backslash.
		this.expr="\\* no action *\\";
	}
	
	public MecExpression(String expr) {
		this.expr=expr;
	}

	/**
	 * @return the expression
	 */
	public String getExpr() {
		return expr;
	}

	/**
	 * @param expr the expression to set
	 */
	public void setExpr(String expr) {
		this.expr = expr;
	}
	
	@Override
	public String toString() {
		return expr;
		
	}
        
        /**
         * deadf keeps states with no outgoing transition minus the final states, unlike dead
         * below, which keeps finals.
         */
        static MecExpression deadf() {
		return new MecExpression("deadf := (* - src(*)) - finalStates");
	}
	
	static MecExpression deadlockf() {
		// Refers to inevitable, so the Mec program must also declare that function, as
		// MecFunction.inevitable builds it.
		return new MecExpression("deadlockf := inevitable(*,deadf)");
	}
	static MecExpression dead()	{
		return new MecExpression("dead := (* - src(*))") ;
	}
	
	static MecExpression deadlock()	{
		return new MecExpression("deadlock := inevitable(*,dead)");
	}
	
	static MecExpression loops() {
		return new MecExpression("loops := loop(*,*)");
	}
	
	static MecExpression version() {
		return new MecExpression("version()");
	}
	
	static MecExpression stopLog() {
		return new MecExpression("stoplog()");
	}
	
	static MecExpression wts() {
		return new MecExpression("wts(*,*)");
	}

}
