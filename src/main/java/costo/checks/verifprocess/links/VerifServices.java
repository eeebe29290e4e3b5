package costo.checks.verifprocess.links;

import costo.checks.verifprocess.IVerif;
import costo.checks.verifprocess.ResultVerifComposed;
import costo.checks.verifprocess.Verif;
import costo.graph.Service;
import costo.graph.Variable;

import java.util.ArrayList;

/**
 * <b>Base class of process pair check (one requires the other provides)</b>
 * <ul>
 * <li>Check that both process can be connected and exchange information </li>
 * <li>LAUNCHING THE CHECK of services in static depending on the head of the check</li>
 * <li>The head will allow more granularity of the check, for example, pass only verifiers types of parameters</li>
 * </ul>
 */
public class VerifServices extends Verif implements IVerifServices
{

    private IVerifParameters verification;

    public VerifServices()
    {
        super("VerifServices");
    }


    /**
     * Parameter positions follow the declared order of each service's parameters map, and
     * positional sub-verifications rely on that order; a service without parameters gives null.
     */
    public ResultVerifComposed eval(Service provided, Service required)
    {
        ArrayList<Variable> pro_parameters=provided.getParametersMap()==null ? null : new ArrayList<Variable>(provided.getParametersMap().values());
        ArrayList<Variable> req_parameters=required.getParametersMap()==null ? null : new ArrayList<Variable>(required.getParametersMap().values());

        return verification.eval( pro_parameters, req_parameters);
    }


    private boolean sameType(Variable variable,Variable variable2)
    {
        return variable.getCtype().equals(variable2.getCtype());
    }

    public void addSubVerif(String nom,IVerif verif)
    {
        // verif must implement IVerifParameters. Each call appends its designation, e.g.
        // "VerifServices: Verification stricte du type des parametres", and a second call appends
        // again.
        verification=(IVerifParameters)verif;
        setDesignation(getDesignation()+": "+verif.getDesignation());
    }

    public ResultVerifComposed eval(Object elem)
    {
        // elem must hold the providing service first and the requiring one second.
        Service[] s=(Service[])elem;
        return eval(s[0],s[1]);
    }
}
