package costo.checks.verifprocess;

import costo.checks.verifprocess.valeurverifs.BinOperatorOnResultVerif;
import costo.checks.verifprocess.valeurverifs.ValeurVerif;

import java.util.ArrayList;

/**
 * Meaning of Verification Composed result
 */

public class VerifComposed extends Verif {
	protected boolean partial;
	protected boolean keepsubresult;
	protected ArrayList<IVerif> subverif = new ArrayList<IVerif>();
	
	private BinOperatorOnResultVerif myBinOperatorOnResultVerif ;
	 
	/**
	 * Constructor of VerifComposed build default mode non-partiell et n'ajoute
	 * pas le sous resultat dans formalsesult
	 */

	public VerifComposed() {this(false, false);}

	/**
	 * @param partialvalue-boolean,si partial est vrai, l'evaluation s'arete sur la premier
	 *        resultat et non vrai.
	 */

	public VerifComposed(boolean partialvalue , boolean keepsubresultvalue) {
		this.partial = partialvalue;
		this.keepsubresult= keepsubresultvalue;
		// Sub-results are combined with AND unless setMyBinOperatorOnResultVerif replaces it.
		this.myBinOperatorOnResultVerif = ValeurVerif.andOp ;			
	}

	/**
	 * Eval the contex with Verif(verification)
	 */
	public ResultVerifComposed eval(Object l) {
		// The catch turns any NullPointerException from this body or from a sub-verification into
		// a RuntimeException.
		try {
			ValeurVerif valeurverif = ValeurVerif.UNKNOWN;
			ResultVerifComposed resfinal = new ResultVerifComposed(this, l, "", valeurverif);

			// With no sub-verification get(0) throws IndexOutOfBoundsException, which is not
			// caught here.
			ResultVerifComposed tmp= subverif.get(0).eval(l);

			/**
			 * si ce n'est pas un calcul d'execution speciale(keepresult) on ne garde pas les
			 * resultats de chaque subverif
			 */
			boolean b = true;
			if (keepsubresult)
				resfinal.add_subresult(tmp);
			
			// Folds results left to right into tmp: with three sub-verifications tmp becomes
			// op(op(r0, r1), r2). Each step holds the combined value in a new result, so the
			// sub-results kept in resfinal keep their own values.
			for (int i=1;i<subverif.size();i++) 
				if (b)  {
					  ResultVerifComposed nouveau= subverif.get(i).eval(l);
					  valeurverif =operator(tmp,nouveau) ;
					  tmp = new ResultVerifComposed(this, l, "", valeurverif);
					  /**
					   * si ce n'est pas un calcul d'execution speciale
					   * on ne garde pas les resultats de chaque subverif
					   */
					  
					 if (keepsubresult) resfinal.add_subresult(nouveau);
					  // In partial mode, once the combined value is not TRUE the remaining
					  // sub-verifications are not evaluated.
					  if (partial) 
						  if (valeurverif != ValeurVerif.TRUE) b= false;  //on arrete l'evaluation du reste de verif
					}
			// The final value replaces UNKNOWN; with a single sub-verification it is that
			// sub-result's value.
			resfinal.setFormalresult(tmp.getFormalresult());
			resfinal.setResult(ValeurVerif.string(tmp.getFormalresult()));

			return resfinal;
		} catch (NullPointerException e) {
			throw new RuntimeException("!!ERROR!! la list subverif de VerifComposed est null",e);
		}
	}
	
	  protected ValeurVerif operator(ResultVerif rv1, ResultVerif rv2)
     {
		 return myBinOperatorOnResultVerif.computeResultVerif(rv1, rv2);
     }


	public boolean isPartial() {
		return partial;
	}

	public void setPartial(boolean partial) {
		this.partial = partial;
	}

	public boolean isKeepsubresult() {
		return keepsubresult;
	}

	public void setKeepsubresult(boolean keepsubresult) {
		this.keepsubresult = keepsubresult;
	}

	/**
	 * The name is not kept; evaluation order is the order of addition, and the same verification
	 * may be added twice.
	 */
	public void addSubVerif(String name , IVerif verif) {
		subverif.add(verif);
	}

	public void setMyBinOperatorOnResultVerif(BinOperatorOnResultVerif myBinOperatorOnResultVerif) {
		this.myBinOperatorOnResultVerif = myBinOperatorOnResultVerif;
	}

}
