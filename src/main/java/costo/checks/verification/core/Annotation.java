/*
 * Pairs a verification with a text note; toString gives the verification's name, " : " and the
 * note.
 */
package costo.checks.verification.core;

public class Annotation {

	private String annotation ;
	private IVerification verif ;



	public Annotation(IVerification verif, String annotation) {

		this.annotation = annotation ;
		this.verif = verif ;
	}

	public Annotation(String verifname, String annotation) {

		this.annotation = annotation ;
		// The given name serves as both the name and the goal of a new Verification.
		this.verif = new Verification(verifname , verifname ) ;
	}




	/**
	 * @return Returns the verif.
	 */
	public IVerification getVerif() {
		return verif;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {

		return this.verif.getName() + " : " + this.annotation ;
	}

}
