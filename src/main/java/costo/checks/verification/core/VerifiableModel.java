package costo.checks.verification.core;

import java.util.ArrayList;
import java.util.Collection;

public class VerifiableModel {

	
	/**
	 * Never shared with the caller at construction: contents are copied in.
	 */
	private ArrayList elements = new ArrayList() ;

	private VerificationResult verifResult ;




	/**
	 * A null collection makes addAll throw a NullPointerException.
	 */
	public VerifiableModel(Collection contents) {
		super();
		this.elements.addAll(contents) ;
	}


	/**
	 * @return Returns the elements.
	 */
	public ArrayList getElements() {
		// Returns the live list, so callers' changes alter the model.
		return this.elements;
	}


	/**
	 * @return Returns the verifResult.
	 */
	public VerificationResult getVerifResult() {
		return this.verifResult;
	}
	
	


	/**
	 * @param verifResult The verifResult to set.
	 */
	public void setVerifResult(VerificationResult verifResult) {
		this.verifResult = verifResult;
	}


	/**
	 * @param elements The elements to set.
	 */
	public void setElements(ArrayList elements) {
		// Stores the given list itself without copying, so it stays shared with the caller.
		this.elements = elements;
	}

}
