package costo.checks.verifprocess.links;

import costo.checks.verifprocess.IVerif;
import costo.checks.verifprocess.ResultVerifComposed;
import costo.checks.verifprocess.Verif;
import costo.checks.verifprocess.valeurverifs.ValeurVerif;
import costo.graph.Service;
import costo.graph.Variable;

import java.util.ArrayList;

/**
 * <b>Check in service pairs (one requires the other provides):</b>STRICT VALIDATION ON F NAME AND TYPE
 * <ul>
 * <li>venify that the order is correct and name and type are correctly saved</li>
 * <li>ResultVerifComposed tand the detail of the result, such as the error that occurred for example</li>
 * </ul>
 */
public class VerifServicesSignature_NameType extends Verif implements IVerifServices
{
    public VerifServicesSignature_NameType()
    {
        super("Comparaison stricte entre param\ufffdtres");
    }


    /**
     * @see VerifParameters_NameType#eval(ArrayList, ArrayList)
     * Check two processes:
     * - Are the same parameters exist?
     * - Are theese parameters in the same order within two processes?
     * - The parameters have the same naming and typing?
     */
    public ResultVerifComposed eval(Service provided, Service required)
    {
        ResultVerifComposed result=null;

        // Parameter positions follow the declared order of each service's parameters map.
        ArrayList<Variable> pro_parameters=provided.getParametersMap()==null ? null : new ArrayList<Variable>(provided.getParametersMap().values());
        ArrayList<Variable> req_parameters=required.getParametersMap()==null ? null : new ArrayList<Variable>(required.getParametersMap().values());


        // Both services without parameters is a match; only one without parameters fails as a
        // count mismatch.
        if(pro_parameters != null && !pro_parameters.isEmpty())
        {
            if(req_parameters != null && !req_parameters.isEmpty())
            {
                // Results from this check are attached to the required service, not to a parameter
                // list.
                if( pro_parameters.size() != req_parameters.size())
                    return new ResultVerifComposed(this,required,"\n!!ERREUR!!\n Le nombre des parametres est different", ValeurVerif.FALSE);

                if( !pro_parameters.isEmpty() && !req_parameters.isEmpty() )
                {
                    boolean b=true;
                    // tab holds the zero-based positions of mismatching pairs and j their count;
                    // e.g. a mismatch only at position 2 yields "2 (p, r), " in the message.
                    int tab[]=new int[pro_parameters.size()];
                    int j=0;

                    for(int i=0;i<pro_parameters.size();i++)
                    {
                        // Each compared pair is printed to standard output.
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
                        result=new ResultVerifComposed(this, required, " Lien correcte concordance parfaite des parametres des signatures", ValeurVerif.TRUE);
                        return result;
                    }
                    else
                    {
                        String s="\n!!ERREUR!!\n Le(s) parametre(s) ";
                        for(int k=0;k<j;k++)
                            s+= tab[k]+" ("+ pro_parameters.get(tab[k]).toString()+", "+ req_parameters.get(tab[k]).toString()+"), ";
                        s+=" ne corresponde(nt) pas \n";
                        result=new ResultVerifComposed(this, required,s, ValeurVerif.FALSE);
                        return result;
                    }
                }
            }
            else
                return new ResultVerifComposed(this, required,"\n!!ERREUR!!\n Le nombre des parametres est different", ValeurVerif.FALSE);
        }
        else
        {
            if(req_parameters != null && !req_parameters.isEmpty())
                return new ResultVerifComposed(this, required,"\n!!ERREUR!!\n Le nombre des parametres est different", ValeurVerif.FALSE);
            else
                return new ResultVerifComposed(this, required," Lien correct concordance parfaite des parametres des signatures", ValeurVerif.TRUE);
        }
        return result;

    }


    private boolean sameNameAndType(Variable variable,Variable variable2)
    {
        // Names are compared case-sensitively, unlike VerifParameters_NameType, so "Id" and "ID"
        // do not match; types must also be equal.
        if(variable.getName().equals(variable2.getName()) && variable.getCtype().equals(variable2.getCtype()))
            return true;
        else
            return false;
    }

    public void addSubVerif(String name, IVerif verif)
    {
        // No sub-verification is accepted: attaching one always throws.
        throw new RuntimeException("");
    }

    public ResultVerifComposed eval(Object elem)
    {
        // elem must hold the providing service first and the requiring one second.
        Service[] s=(Service[])elem;
        return eval(s[0],s[1]);
    }
}
