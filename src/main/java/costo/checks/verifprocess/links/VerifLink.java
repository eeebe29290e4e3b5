package costo.checks.verifprocess.links;

import costo.checks.verifprocess.IVerif;
import costo.checks.verifprocess.ResultVerif;
import costo.checks.verifprocess.ResultVerifComposed;
import costo.checks.verifprocess.Verif;
import costo.checks.verifprocess.valeurverifs.ValeurVerif;
import costo.graph.Link;
import costo.graph.Service;
import costo.graph.Spec;

/**
 * <b>Verification of a link (2 links start)</b>
 * <ul>
 * <li>Each verification will list the pairs of processes (requires, provides) and check with the verification chosen link</li>
 * </ul>
 */
public class VerifLink extends Verif
{
    /**
     * Set only by addSubVerif; eval and toString both use it, so a sub-verification must be
     * attached before either is called.
     */
    private IVerifServices verification;

    /**
     * Check a link, knowing exactly what are the two nodes connected
     * @param ol the link checked
     */
    public ResultVerifComposed eval(Object ol)
    {
        Link l = (Link) ol;
        ResultVerifComposed resVerfComp=new ResultVerifComposed(this, l, "", ValeurVerif.UNKNOWN);
        ResultVerif resVerf=null;

        Service s1 = l.getService1();
        Service s2 = l.getService2();

        // Whichever end provides is passed first, so eval_services always receives (provided,
        // required) whatever the direction of the link.
        if (s1.isProvided() && s2.isRequired())
        {
            resVerf=eval_services(l,s1, s2);
        }
        else if (s2.isProvided() && s1.isRequired())
        {
            resVerf=eval_services(l,s2, s1);
        }
        else
        {
            // Two provided or two required ends are accepted only for a promotion link; any other
            // such pair gives FALSE.
            if(isPromoted(l)){
                resVerf=new ResultVerif(this,l," C'est un lien de promotion", ValeurVerif.TRUE);
            }
            else{
                resVerf=new ResultVerif(this,l,"\n!!ERREUR!!\n Liaison entre 2 services de meme types (requis/requis ou fournis/fournis) sans \ufffdtre un lien de promotion", ValeurVerif.FALSE);
            }
        }
        // The composed result starts as UNKNOWN and takes over the verdict and text of the single
        // result.
        resVerfComp.setFormalresult(resVerf.getFormalresult());
        resVerfComp.setResult(resVerf.getResult());
        return resVerfComp;
    }

    /**
     * Verifies if the link given in parameters is a promotion or demotion link
     * @param l - the link
     * @return if it is or not a promotion/demotion link
     */
    private boolean isPromoted(Link l){
        // RR and PP links are the ones counted as promotion/demotion.
        if(l.getLinktype()==Spec.RR || l.getLinktype()==Spec.PP){
            return true;
        }
        else{
            return false;
        }
    }
    /**
     * Verifies a service
     * @param l the link checked
     * @param provided the service that provides
     * @param required the service that requires
     * @return the score of the link
     */
    public ResultVerif eval_services(Link l,Service provided, Service required)
    {
        ResultVerifComposed tmp;
        tmp = verification.eval(provided, required);
        return new ResultVerif(this, l, tmp.getResult(), tmp.getFormalresult());
    }

    public String toString()
    {
        String s=" Verification d'un Lien : ";
        s+= verification.toString();
        return s;
    }

    public void addSubVerif(String string, IVerif verif)
    {
        // The name is ignored and a later call replaces the earlier sub-verification; verif must
        // implement IVerifServices or the cast fails.
        verification=(IVerifServices)verif;
    }

}
