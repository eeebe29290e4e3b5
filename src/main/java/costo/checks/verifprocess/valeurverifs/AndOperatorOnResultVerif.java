/*
 * Applies the four-valued AND to the formal values of two verification results, and is handed out
 * as one shared instance.
 */
package costo.checks.verifprocess.valeurverifs;

import costo.checks.verifprocess.ResultVerif;

public class AndOperatorOnResultVerif extends BinOperatorOnResultVerif
{
	private static AndOperatorOnResultVerif single=null;
	public static AndOperatorOnResultVerif singleton()
	{
		// Created on the first call; later calls return that same instance.
		if(single==null)
			single = new AndOperatorOnResultVerif();
		return single;
	}
	private AndOperatorOnResultVerif()
	{
		super();
	}
	/**
	 * Operateur redéfini si besoin
	 */	
	@Override
	public ValeurVerif computeResultVerif(ResultVerif rv1,ResultVerif rv2)
	{		
		return ValeurVerif.and(rv1.getFormalresult(),rv2.getFormalresult());
	}	
}
