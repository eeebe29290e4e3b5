/*
 * Base verification that runs a fixed four-step pipeline on a model. verifyModel stores the model,
 * which clears the old result, then calls select, apply, interprete and propagate in that order
 * and returns whatever verifResult then holds. The steps here only log their name, so a subclass
 * that overrides them must set verifResult or the returned result is null.
 */
package costo.checks.verification.core;

import java.util.HashMap;

public class Verification implements IVerification {

	private String name ;
	private String goal ;
	
	private boolean verbose = true ;
	


	protected HashMap U ;
	protected VerifWorkspace wspace ;
	protected VerifiableModel currentModel ;
	protected VerificationResult verifResult ;
	protected boolean isCurrentVerified ;


	
	

	public Verification(String name, String goal) {
		super();

		// initialise the verification
		this.name = name ;
		this.goal = goal ;
		this.isCurrentVerified = false ;
	}



	
	/**
	 * @see costo.checks.verification.core.IVerification#isApplicableTo(costo.checks.verification.core.VerifiableModel)
	 */
	public boolean isApplicableTo(VerifiableModel vmodel) {

		// wspace must be set before this is called; the constructor does not set it.
		return this.wspace.isCompatibleWith(vmodel.getElements()) ;
	}



	/**
	 * @see costo.checks.verification.core.IVerification#verifyModel(costo.checks.verification.core.VerifiableModel)
	 */
	public VerificationResult verifyModel(VerifiableModel vmodel) { 

		setCurrentModel(vmodel) ;

		select() ;	// Selection
		apply() ; // Application
		interprete() ;	// Interpretation
		propagate() ;	// Propagation
		
		// Set only after all four steps finish; an exception in a step leaves the flag false.
		this.isCurrentVerified = true ;
		return this.verifResult ;
		
	}

	

	/*** Protected methods ***/
	
	protected void select() {
		log("Selection") ;
	}
		

	protected void apply() {
		log("Application") ;

	}


	protected void interprete() {
		log("Interpretation") ;
	}

	
	protected void propagate() {
		log("Propagation") ;
	}



	

	/**
	 * @return Returns the currentModel.
	 */
	public VerifiableModel getCurrentModel() {
		return this.currentModel;
	}



	/**
	 * @param currentModel The currentModel to set.
	 */
	public void setCurrentModel(VerifiableModel currentModel) {

		this.currentModel = currentModel;
		// A new model invalidates the earlier outcome, so the flag and the result are reset
		// together.
		this.isCurrentVerified = false ;
		this.verifResult = null ;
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
	 * @return Returns the goal.
	 */
	public String getGoal () {
		return this.goal;
	}

	
	
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return this.name;
	}
	

	protected void log(String s) {

		// verbose starts true and nothing here changes it, so every step name is printed to
		// standard output.
		if (! this.verbose) return ;
		System.out.println(s) ;
	}


}
