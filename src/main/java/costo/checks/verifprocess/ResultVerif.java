/*
 * Record of one verification outcome: the verification that ran, the element checked, a text
 * result and a formal value. toString builds a multi-line report and leaves out the element line
 * when the element is null.
 */
package costo.checks.verifprocess;

import costo.checks.verifprocess.valeurverifs.ValeurVerif;

/**
* General Result of Verification
*/
public class ResultVerif {

	protected IVerif verification;
	protected String result;
	protected Object elem;
	protected ValeurVerif formalresult;
	

	public ResultVerif(){}

	public ValeurVerif getFormalresult() {
		return formalresult;
	}

	public void setFormalresult(ValeurVerif formalresult) {
		this.formalresult = formalresult;
	}

	/**
	 * Fields are stored as given; no argument is checked for null.
	 */
	public ResultVerif(IVerif v , Object elem , String s , ValeurVerif valeur)
	{
		this.verification=v;
		this.elem=elem;
		this.result=s;
		this.formalresult=valeur;
	}

	public String toString()
	{
		String s;
		if(elem!=null)
		{
		  // The verification is printed through its toString, so a null verification here throws
		  // NullPointerException.
		  s="R\ufffdsultat : \n type de verif : "+verification.toString()+"\n"+elem+"\n result : "+result +"\n " +formalresult+"\n";	
		}
		else
			s="R\ufffdsultat : \n type de verif : "+verification.toString() +"\n result : "+result+"\n " +formalresult+"\n" ;
		
		 return s;
	}

	public Object getElem() {
		return elem;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public IVerif getVerification() {
		return verification;
	}

	public void setVerification(IVerif verification) {
		this.verification = verification;
	}

	public void setElem(Object elem) {
		this.elem = elem;
	}
}
