/*
 * Base for binary operators on two verification results; subclasses override computeResultVerif.
 */
package costo.checks.verifprocess.valeurverifs;

import costo.checks.verifprocess.ResultVerif;

public class BinOperatorOnResultVerif 
{
	public BinOperatorOnResultVerif()
	{
		super();
    }
	/**
	 * Methode a redéfinir 
	 */
	public ValeurVerif computeResultVerif(ResultVerif rv1,ResultVerif rv2)
	{
		return null;
	}		

}
