/*
 * Base for verifications with a text designation that doubles as toString; subclasses supply eval
 * and addSubVerif. The no-argument constructor sets an empty designation rather than null.
 */
package costo.checks.verifprocess;

/**
 * VERIF is the pure abstract class for Verification
 * 
 */

public abstract class Verif implements IVerif {

	protected String designation;

	public abstract ResultVerifComposed eval(Object l);

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String toString() {
		return designation;
	}

	protected Verif(String designation) {
		this.designation = designation;
	}

	public Verif() {
		this("");
	}

	public abstract void addSubVerif(String name, IVerif verif);
}
