package costo.checks.kmelia2mec;

import java.util.ArrayList;

/**
 * KmlMecLinkMsg is to know which link can connect between them and what messages they can sendd to the connected services by them
 *
 */
public class KmlMecLinkMsg {
	
	//type
	protected int linktype;
	//source service of the link KmlMecService is literally just strings to be able to apply toMecString on the message name
	protected KmlMecService service1;
	//destination service of the link
	protected KmlMecService service2;
	//messages that the souce can send to destination
	protected ArrayList messages1;
	//messages that the destination can send to source
	protected ArrayList messages2;
	
	/**
	 * The lists are stored by reference, and the getters return those same lists, so any change
	 * made through them is seen by this link.
	 */
	public KmlMecLinkMsg(int linktype, KmlMecService service1, KmlMecService service2, ArrayList messages1, ArrayList messages2){
		this.linktype = linktype;
		this.messages1 = messages1;
		this.messages2 = messages2;
		this.service1 = service1;
		this.service2 = service2;
	}

	/**
	 * linktype is a plain int stored as given, with no range check.
	 */
	public int getLinktype() {
		return linktype;
	}

	public void setLinktype(int linktype) {
		this.linktype = linktype;
	}

	public ArrayList getMessages1() {
		return messages1;
	}

	public void setMessages1(ArrayList messages1) {
		this.messages1 = messages1;
	}

	public ArrayList getMessages2() {
		return messages2;
	}

	public void setMessages2(ArrayList messages2) {
		this.messages2 = messages2;
	}

	/**
	 * @return the service1
	 */
	public KmlMecService getService1() {
		return service1;
	}

	/**
	 * @param service1 the service1 to set
	 */
	public void setService1(KmlMecService service1) {
		this.service1 = service1;
	}

	/**
	 * @return the service2
	 */
	public KmlMecService getService2() {
		return service2;
	}

	/**
	 * @param service2 the service2 to set
	 */
	public void setService2(KmlMecService service2) {
		this.service2 = service2;
	}
}
