/*
 * Compares a providing and a requiring parameter list position by position: they match only when
 * both have the same length and each index holds variables of equal type whose names are equal
 * ignoring case. The typed eval does the work, the Object eval unpacks a two-list array into it,
 * and sameNameAndType is the per-index test that subclasses can override. A null list and an empty
 * list are treated alike: both missing gives TRUE, only one missing gives FALSE.
 */
package costo.checks.verifprocess.links;

import costo.checks.verifprocess.IVerif;
import costo.checks.verifprocess.ResultVerifComposed;
import costo.checks.verifprocess.Verif;
import costo.checks.verifprocess.valeurverifs.ValeurVerif;
import costo.graph.Variable;

import java.util.ArrayList;

/**
 * <b>Check in service pairs (one requires the other provides):</b>STRICT VALIDATION FULL
 * <ul>
 * <li>Just check the name and type</li>
 * </ul>
 */
public class VerifParameters_NameType extends Verif implements IVerifParameters
{

    public VerifParameters_NameType()
    {
        super("Verification stricte du nom et du type des parametres");
    }

    /**
     * verification of two processes:
     * <ul>
     * <li>are the same number of parameters?</li>
     * <li>Are parameters in the same order between the two processes?</li>
     * <li>Do the parameters have the same name and type?</li>
     * </ul>
     */
    public ResultVerifComposed eval(ArrayList<Variable> pro_parameters, ArrayList<Variable> req_parameters)
    {
        // compared_elements is never filled, so every result here is built with a null element.
        ArrayList<ArrayList<Variable>> compared_elements=null;
        ResultVerifComposed result=null;

        if(pro_parameters != null && !pro_parameters.isEmpty())
        {
            if(req_parameters != null && !req_parameters.isEmpty())
            {
                // Checking the length first keeps the req_parameters.get(i) calls below within
                // range.
                if( pro_parameters.size() != req_parameters.size())
                    return new ResultVerifComposed(this,compared_elements,"\n!!ERREUR!!\n Le nombre des parametres est different", ValeurVerif.FALSE);

                if( !pro_parameters.isEmpty() && !req_parameters.isEmpty() )
                {
                    boolean b=true;
                    // tab collects the indices that fail and j counts them, so only tab[0..j-1] is
                    // meaningful; e.g. with three parameters failing at 0 and 2, tab is {0,2,0}
                    // and j is 2.
                    int tab[]=new int[pro_parameters.size()];
                    int j=0;

                    for(int i=0;i<pro_parameters.size();i++)
                    {
                        // Each compared pair is printed to standard output before it is tested.
                        System.out.println("les parametres valent ");
                        System.out.println(pro_parameters.get(i));	// nom et teype
                        System.out.println(req_parameters.get(i));


                        if(!sameNameAndType(pro_parameters.get(i), req_parameters.get(i)))
                        {
                            tab[j]=i;
                            j++;
                            b=false;
                        }
                    }
                    if(b)
                    {
                        result=new ResultVerifComposed(this, compared_elements, "Lien correcte concordance parfaite des parametres des signatures", ValeurVerif.TRUE);
                        return result;
                    }
                    else
                    {
                        // The message lists each failing index with both variables' toString, e.g.
                        // "0 (x, y), " for a mismatch at index 0.
                        String s="\n!!ERREUR!!\n Le(s) parametre(s) ";
                        for(int k=0;k<j;k++)
                            s+= tab[k]+" ("+ pro_parameters.get(tab[k]).toString()+", "+ req_parameters.get(tab[k]).toString()+"), ";
                        s+=" ne corresponde(nt) pas \n";
                        result=new ResultVerifComposed(this, compared_elements,s, ValeurVerif.FALSE);
                        return result;
                    }
                }
            }
            else
                return new ResultVerifComposed(this, compared_elements,"\n!!ERREUR!!\n Le nombre des parametres est different: le service requis n'a pas de parametres", ValeurVerif.FALSE);
        }
        else
        {
            // The providing side is null or empty here, so the result is FALSE if the required
            // side has parameters and TRUE if both lack them.
            if(req_parameters != null && !req_parameters.isEmpty())
                return new ResultVerifComposed(this, compared_elements,"\n!!ERREUR!!\n Le nombre des parametres est different: le service fournis n'a pas de parametres", ValeurVerif.FALSE);
            else
                return new ResultVerifComposed(this, compared_elements,"Lien correct concordance parfaite des parametres des signatures", ValeurVerif.TRUE);
        }
        return result;
    }
    public void addSubVerif(String string, IVerif verif)
    {
        // Throws on any sub-verification, so this check is always used as a leaf.
        throw new RuntimeException("");
    }

    public ResultVerifComposed eval(Object elem)
    {
        // elem must be an array holding the provided list at index 0 and the required list at
        // index 1; any other shape fails the cast, and the raw lists are passed on unchecked.
        ArrayList[] p=(ArrayList[])elem;
        return eval(p[0],p[1]);
    }


    /**
     * Types are compared with equals and names with equalsIgnoreCase, so "Count" and "count" of
     * the same type match; the first variable's type and name must be non-null.
     */
    protected boolean sameNameAndType(Variable variable,Variable variable2)
    {
        if(variable.getCtype().equals(variable2.getCtype()) && variable.getName().equalsIgnoreCase(variable2.getName()))
            return true;
        else
            return false;
    }
}
