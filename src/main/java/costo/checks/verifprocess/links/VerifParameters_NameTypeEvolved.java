/*
 * Looser variant of the strict name-and-type check that turns some mismatches into TRUE. When the
 * lengths differ, it passes if the shared prefix matches by equals or if either list contains
 * every element of the other. When the lengths are equal, it runs the inherited positional test
 * and, if that fails, still passes when the provided list contains every required variable,
 * reporting a possible inversion. Null and empty lists are handled as in the parent, and only the
 * two-list eval produces a result.
 */
package costo.checks.verifprocess.links;

import costo.checks.verifprocess.IVerif;
import costo.checks.verifprocess.ResultVerifComposed;
import costo.checks.verifprocess.valeurverifs.ValeurVerif;
import costo.graph.Variable;

import java.util.ArrayList;

/**
 * <b>Check in service pairs (one requires the other provides):</b>EVOLVED VALIDATION
 * <ul>
 * <li>Check the name and the type</li>
 * <li>Apply tests for possible inversions of parameters</li>
 * </ul>
 */
public class VerifParameters_NameTypeEvolved extends VerifParameters_NameType implements IVerifParameters
{
    public VerifParameters_NameTypeEvolved()
    {
        // The inherited constructor runs first and sets the strict label; this assignment replaces
        // it.
        designation="Verification du nom et du type des parametres : concordance non stricte";
    }


    /**
     * check two processes:
     * Are the same number of parameters?
     * Are parameters in the same order between the two processes?
     * Do the parameters have the same name and type?
     *
     * + It check the possibility of invert some parameters
     */
    public ResultVerifComposed eval(ArrayList<Variable> pro_parameters, ArrayList<Variable> req_parameters)
    {
        ArrayList<ArrayList<Variable>> compared_elements=null;
        ResultVerifComposed result=null;

        if(pro_parameters != null && !pro_parameters.isEmpty())
        {
            if(req_parameters != null && !req_parameters.isEmpty())
            {
                if( pro_parameters.size() != req_parameters.size())
                {
                    // size becomes the shorter length so that the prefix comparison stays within
                    // both lists; e.g. with 4 provided and 2 required parameters, only indices 0
                    // and 1 are compared.
                    int size=pro_parameters.size();
                    if(size>req_parameters.size())
                        size=req_parameters.size();

                    // The prefix test uses Variable.equals rather than sameNameAndType, so the
                    // case-insensitive name rule does not apply on this path.
                    if(concordance_parfaite(size,pro_parameters,req_parameters))
                    {
                        return new ResultVerifComposed(this, compared_elements, "Le nombre des parametres est different : mais concordance parfaite des parametres existants", ValeurVerif.TRUE);
                    }
                    else
                    {
                        // Tried in order, first whether provided covers required and then the
                        // reverse; each test ignores order and uses equals, and the first one that
                        // holds returns TRUE.
                        if(pro_parameters.containsAll(req_parameters))
                            return new ResultVerifComposed(this, compared_elements, "Le nombre des parametres est different : mais l'ensemble des parametres du service requis existe dans les parametres du service fournis", ValeurVerif.TRUE);

                        if(req_parameters.containsAll(pro_parameters))
                            return new ResultVerifComposed(this, compared_elements, "Le nombre des parametres est different : mais l'ensemble des parametres du service fournis existe dans les parametres du service requis", ValeurVerif.TRUE);

                        return new ResultVerifComposed(this, compared_elements, "Le nombre des parametres est different : ", ValeurVerif.FALSE);
                    }
                }

                if( !pro_parameters.isEmpty() && !req_parameters.isEmpty() )
                {
                    boolean b=true;
                    int tab[]=new int[pro_parameters.size()];
                    int j=0;

                    // Reached only with equal lengths, so get(i) is in range for both lists.
                    for(int i=0;i<pro_parameters.size();i++)
                    {
                        // Uses the inherited sameNameAndType unless a subclass overrides it.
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
                        // Equal lengths plus containsAll lets swapped parameters pass: provided
                        // (a, b) against required (b, a) fails at indices 0 and 1 but returns TRUE
                        // with "0 (a, b), 1 (b, a), ". Occurrence counts are not compared, so
                        // provided (a, b) against required (a, a) also passes here.
                        if(pro_parameters.containsAll(req_parameters))
                        {
                            String s="Le(s) parametre(s) ";
                            for(int k=0;k<j;k++)
                                s+= tab[k]+" ("+ pro_parameters.get(tab[k]).toString()+", "+ req_parameters.get(tab[k]).toString()+"), ";
                            s+=" ne corresponde(nt) pas \n\tPossible inversion des param\ufffdtres\n";
                            result=new ResultVerifComposed(this, compared_elements, s, ValeurVerif.TRUE);
                            return result;
                        }

                        // Without that coverage, the FALSE report is the same as the strict
                        // parent's.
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
            // Same outcome as the parent: FALSE if only the required side has parameters, and TRUE
            // if neither side does.
            if(req_parameters != null && !req_parameters.isEmpty())
                return new ResultVerifComposed(this, compared_elements,"\n!!ERREUR!!\n Le nombre des parametres est different: le service fournis n'a pas de parametres", ValeurVerif.FALSE);
            else
                return new ResultVerifComposed(this, compared_elements,"Lien correct concordance parfaite des parametres des signatures", ValeurVerif.TRUE);
        }

        return result;
    }

    /**
     * Sub-verifications are accepted and ignored, whereas the parent throws.
     */
    public void addSubVerif(String string, IVerif verif) {}

    public ResultVerifComposed eval(Object elem)
    {
        // Returns null instead of unpacking elem, so results come only from the two-list overload.
        return null;
    }

    /**
     * Check if there is a perfect concordance between two services
     * @param size - the max size for the lists of parameters
     * @param pro_parameters - the list of the parameters for the first service
     * @param req_parameters - the list of the parameters for the second service
     * @return true if there is perfect concordance, else false
     */
    public boolean concordance_parfaite(int size,ArrayList<Variable> pro_parameters,ArrayList<Variable> req_parameters)
    {
        // size must not exceed either list's length; a size of 0 would give true.
        for(int i=0;i<size;i++)
            if(!pro_parameters.get(i).equals(req_parameters.get(i)))
                return false;

        return true;
    }
}
