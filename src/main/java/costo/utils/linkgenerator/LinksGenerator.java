package costo.utils.linkgenerator;

import costo.checks.verifprocess.ResultVerifComposed;
import costo.checks.verifprocess.links.VerifServices;
import costo.checks.verifprocess.valeurverifs.ValeurVerif;
import costo.graph.Component;
import costo.graph.Link;
import costo.graph.Service;
import costo.graph.ServiceInterface;
import costo.graph.Spec;

import java.util.ArrayList;

/**
* Genere les liens entre deux services a partir de leurs interfaces,
* les sous-liens etant valides par la verification fournie.
*/
public class LinksGenerator{
	private VerifServices verification;
			
	
	public LinksGenerator(VerifServices verification){
		this.verification=verification;
	}
	
	public VerifServices getVerification(){
		return verification;
	}



	public void setVerification(VerifServices verification){
		this.verification=verification;
	}



	/**
	 * Builds a PR parent link and fills it with sub-links in both directions. serv1's required
	 * names are matched against serv2's owner, and serv2's against serv1's owner.
	 */
	public Link generate(Service serv1, Service serv2){
		System.out.println("-----------------------------\n ---JE SUIS DANS GENERATE ---\n-----------------------------\n\n ---Affichage des services \ufffdtudi\ufffds---\n");
		System.out.println(serv1.toString());
		System.out.println(serv2.toString());
		System.out.println("---RESULTAT---\n");
		Link result;
		result=new Link(serv1, serv2,Spec.PR);//Creation du lien pere
		ServiceInterface serv1_Interface=serv1.getInterface();
		ServiceInterface serv2_Interface=serv2.getInterface();
		ArrayList<String> serv1_Calrequired=serv1_Interface.getCalrequired();
		ArrayList<String> serv1_Subprovided=serv1_Interface.getSubprovided();
		ArrayList<String> serv2_Calrequired=serv2_Interface.getCalrequired();
		ArrayList<String> serv2_Subprovided=serv2_Interface.getSubprovided();
		// Only the required lists are null-checked. A null subprovided list paired with a
		// non-empty required list fails on size().
		if(serv1_Calrequired!=null){//Service 1 a besoin du service 2
			result=generate_Req_Pro(serv1_Calrequired,serv1.getOwner(),serv2_Subprovided,serv2.getOwner(),result);
		}
		if(serv2_Calrequired!=null){//Service 2 a besoin du service 1
			result=generate_Pro_Req(serv2_Calrequired,serv2.getOwner(),serv1_Subprovided,serv1.getOwner(),result);		
		}
		return result;
	}
	
	/**
	 * For each required name, every subprovided match adds an SRSP sub-link and every match among
	 * the owner's provided services adds an SRP one, so one name can yield several. If nothing
	 * matches, an SRP link to a null service named "#missing" is added.
	 */
	public Link generate_Req_Pro(ArrayList<String> serv_Calrequired,Component owner_Calrequired, ArrayList<String> serv_Subprovided, Component owner_Subprovided, Link result){
		System.out.println("JE SUIS DANS GENERATE REQ PRO");

			for(int i=0;i<serv_Calrequired.size();i++){
				// This is reset for each required name so the missing check is per name.
				Link subLink=null;
				Service servRequired=owner_Calrequired.getService(serv_Calrequired.get(i));
				for(int j=0;j<serv_Subprovided.size();j++){
					Service servProvided=owner_Subprovided.getService(serv_Subprovided.get(j));
					// The provided service is passed first and the required one second.
					ResultVerifComposed resverif=verification.eval(servProvided, servRequired);
					if(resverif.getFormalresult()==ValeurVerif.TRUE){
						subLink=new Link(servRequired, servProvided,Spec.SRSP);
						result.addSubLink(subLink);
					}
				}
				ArrayList owner_Subprovided_Provided=owner_Subprovided.getInterface().getProvided();
				for(int j=0;j<owner_Subprovided_Provided.size();j++){
					System.out.println(owner_Subprovided_Provided.get(j));
					Service servProvided=owner_Subprovided.getService((String)owner_Subprovided_Provided.get(j));
					ResultVerifComposed resverif=verification.eval(servProvided, servRequired);
					if(resverif.getFormalresult()==ValeurVerif.TRUE){
						subLink=new Link(servRequired, servProvided,Spec.SRP);
						result.addSubLink(subLink);
					}
				}
				//Si aucun link "regulier" n'a ete trouve, on ajoute un lien vers un service manquant
				if(subLink==null){
					subLink=new Link(servRequired, null,Spec.SRP);
					subLink.setServname2("#missing");
					subLink.setCompname2(owner_Subprovided.getName());
					result.addSubLink(subLink);
				}
			}
		return result;
	}
	
	/**
	 * Builds the links into a scratch parent, then copies each one with both ends swapped, mapping
	 * SRP to PSR and SRSP to SPSR.
	 */
	public Link generate_Pro_Req(ArrayList<String> serv_Calrequired,Component owner_Calrequired, ArrayList<String> serv_Subprovided, Component owner_Subprovided, Link result){
		System.out.println("JE SUIS DANS GENERATE PRO REQ");
		// Only the sub-links of this parent are used, so its own ends are never read.
		Link temp=new Link();
		temp=generate_Req_Pro(serv_Calrequired,owner_Calrequired,serv_Subprovided,owner_Subprovided,temp);
		ArrayList<Link> subLinks=temp.getSubLinks();
		if(subLinks!=null){
			for(int i=0;i<subLinks.size();i++){
				Link subLink_temp=subLinks.get(i);
				Link subLink=new Link(subLink_temp.getCompname2(),subLink_temp.getCompname1(),subLink_temp.getServname2(),subLink_temp.getServname1());
				subLink.setService1(subLink_temp.getService2());
				subLink.setService2(subLink_temp.getService1());
				if(subLink_temp.getLinktype()==Spec.SRP){
					subLink.setLinktype(Spec.PSR);
				}
				if(subLink_temp.getLinktype()==Spec.SRSP){
					subLink.setLinktype(Spec.SPSR);
				}
				result.addSubLink(subLink);
			}
			
			return result;
		}
		else 
		{
			return result;
		}
	}
}
