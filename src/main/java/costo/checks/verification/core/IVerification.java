/*
 * Contract for a check on a VerifiableModel that also keeps the model it last checked and that
 * check's result, along with a name and a goal.
 */
package costo.checks.verification.core;

public interface IVerification {

	public boolean isApplicableTo(VerifiableModel vmodel) ;
	

	public VerificationResult verifyModel(VerifiableModel vmodel) ;
	


	public VerifiableModel getCurrentModel() ;

	public void setCurrentModel(VerifiableModel currentModel) ;


	public VerificationResult getVerifResult() ;


	public void setVerifResult(VerificationResult result) ;


	public String getGoal() ;
	

	public String getName() ;
}
