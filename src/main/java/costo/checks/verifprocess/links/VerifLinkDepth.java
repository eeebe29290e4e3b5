package costo.checks.verifprocess.links;

import costo.checks.verifprocess.IVerif;
import costo.checks.verifprocess.ResultVerifComposed;
import costo.checks.verifprocess.Verif;
import costo.graph.Link;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <b>Verification of a link and, recursively, of its sub-links</b>
 * <ul>
 * <li>The sub-verification is applied to the link, then the results for each sub-link are added as sub-results</li>
 * </ul>
 */
public class VerifLinkDepth extends Verif
{

    private IVerif verif;

    public VerifLinkDepth()
    {
        super("VerifLinkDepth");
    }

    public ResultVerifComposed eval(Object ol)
    {
        Link l = (Link) ol;


        // Pre-order: the link's own result comes first, and each sub-link's result is nested under
        // it.
        ResultVerifComposed result = verif.eval(l);
        ArrayList<Link> subLinks = l.getSubLinks();

        // A null sub-link list ends the recursion. The sub-links must not lead back to a link
        // already being evaluated, or this recurses without end.
        if(subLinks==null)
            return result;

        Iterator<Link> it = l.getSubLinks().iterator();
        while(it.hasNext())
        {
            Link lien = it.next();
            result.add_subresult(eval(lien));
        }

        return result;
    }


    public void addSubVerif(String string, IVerif verif)
    {
        this.verif=verif;
    }

}
