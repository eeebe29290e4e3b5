/*
 * Result that can also hold child results, appended in order and printed after its own report, so
 * a tree of results prints depth-first.
 */
package costo.checks.verifprocess;

import costo.checks.verifprocess.valeurverifs.ValeurVerif;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Result of Verification Composed
 */
public class ResultVerifComposed extends ResultVerif {

	private ArrayList<ResultVerif> subresult;

	public ResultVerifComposed(){}

	public ResultVerifComposed(IVerif v , Object elem , String s , ValeurVerif valeur) {
		super(v, elem, s , valeur);
	}

	public boolean add_subresult(ResultVerif resVerf)
	{
		// The child list is created on the first add, so a result with no children keeps it null
		// and prints no child section.
		if(subresult==null)
			subresult=new ArrayList<ResultVerif>();
		return subresult.add(resVerf);
	}

	public String toString()
	{
		String s;
		if(elem!=null)
		{
		  s="R\ufffdsultat : \n type de verif : "+verification.toString()+"\n"+elem+"\n result : "+result+"\n " +formalresult+"\n";	
		}
		else
		   s="R\ufffdsultat : \n type de verif : "+verification.toString() +"\n result : "+result+"\n " +formalresult+"\n" ;
		
		if(subresult!=null)
		{
			for(Iterator<ResultVerif> it=subresult.iterator();it.hasNext();)
			{
				s+=it.next().toString();
			}
	
		}

		 return s;
	}
}
