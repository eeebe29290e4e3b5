package costo.checks.verifprocess.links;

import costo.checks.verifprocess.IVerif;
import costo.checks.verifprocess.ResultVerifComposed;
import costo.checks.verifprocess.Verif;
import costo.checks.verifprocess.valeurverifs.ValeurVerif;
import costo.graph.Variable;

import java.util.ArrayList;

/**
 * <b>Verify parameters on strict validation of the only type</b>
 * <ul>
 * <li>Check that the two services have the same number of parameters</li>
 * <li>Check that the parameters in the same order have the same type between two processes</li>
 * </ul>
 */
public class VerifParameters_Type extends Verif implements IVerifParameters
{
    public VerifParameters_Type()
    {
        super("Verification stricte du type des parametres");
    }

    /**
     * Check if the two services have the same number of parameters, and if they have the same type
     * @param pro_parameters - the list of the parameters for the first service
     * @param req_parameters - the list of the parameters for the second service
     * @return the result of the check
     */
    public ResultVerifComposed eval(ArrayList<Variable> pro_parameters,ArrayList<Variable> req_parameters) {
        ArrayList<ArrayList<Variable>> compared_elements = null;
        ResultVerifComposed result = null;

        // Both lists null or empty counts as a match; exactly one null or empty fails as a count
        // mismatch.
        if (pro_parameters != null && !pro_parameters.isEmpty()) {
            if (req_parameters != null && !req_parameters.isEmpty()) {
                // The comparison is positional, so lists of different length fail before any type
                // is compared.
                if (pro_parameters.size() != req_parameters.size())
                    return new ResultVerifComposed(this, compared_elements, "\n!!ERREUR!!\n Le nombre des parametres est different", ValeurVerif.FALSE);

                if (!pro_parameters.isEmpty() && !req_parameters.isEmpty()) {
                    boolean b = true;
                    // tab holds the zero-based positions of type mismatches, j of them; e.g. types
                    // (int, String) against (int, int) give tab [1] and j 1.
                    int tab[] = new int[pro_parameters.size()];
                    int j = 0;

                    for (int i = 0; i < pro_parameters.size(); i++) {
                        // Each compared pair is printed to standard output.
                        System.out.println("les parametres valent ");
                        System.out.println(pro_parameters.get(i));    // nom et teype
                        System.out.println(req_parameters.get(i));

                        // Only types are compared and names may differ, so (int a) and (int b)
                        // match.
                        if (!pro_parameters.get(i).getCtype().equals(req_parameters.get(i).getCtype())) {
                            tab[j] = i;
                            j++;
                            b = false;
                        }
                    }
                    if (b) {
                        result = new ResultVerifComposed(this, compared_elements, " Lien correcte concordance parfaite des parametres des signatures", ValeurVerif.TRUE);
                        return result;
                    } else {
                        String s = "\n!!ERREUR!!\n Le(s) parametre(s) ";
                        for (int k = 0; k < j; k++)
                            s += tab[k] + " (" + pro_parameters.get(tab[k]).toString() + ", " + req_parameters.get(tab[k]).toString() + "), ";
                        s += " ne corresponde(nt) pas \n";
                        result = new ResultVerifComposed(this, compared_elements, s, ValeurVerif.FALSE);
                        return result;
                    }
                }
            } else
                return new ResultVerifComposed(this, compared_elements, "\n!!ERREUR!!\n Le nombre des parametres est different", ValeurVerif.FALSE);
        } else {
            if (req_parameters != null && !req_parameters.isEmpty())
                return new ResultVerifComposed(this, compared_elements, "\n!!ERREUR!!\n Le nombre des parametres est different", ValeurVerif.FALSE);
            else
                return new ResultVerifComposed(this, compared_elements, " Lien correct concordance parfaite des parametres des signatures", ValeurVerif.TRUE);
        }
        return result;
    }

    public void addSubVerif(String string, IVerif verif)
    {
        // A leaf verification: attaching a sub-verification always throws.
        throw new RuntimeException("");
    }

    public ResultVerifComposed eval(Object elem)
    {
        // elem must be an array holding the providing list first and the requiring list second.
        ArrayList[] p=(ArrayList[])elem;
        return eval(p[0],p[1]);
    }
}
