package costo.graph;

import java.util.ArrayList;
import java.util.HashMap;

/** A link is a connection between two services of two components.

The type of the link tells which end is required and which end is provided;
it must be set appropriately or detected from the services (see autoDetectLinkType).
 *
 */
public class Link extends KmlElement {

    /**
     * Shared placeholder: setSublinksNames maps every name to this one instance until it is
     * resolved, so changing it affects every unresolved entry.
     */
    public static final Link UNRESOLVEDLINK = new Link("UNKNOWN", 0, 0);
    private String name;

    private Link superLink;
    private int line;
    private int column;

    private int linktype;
    private ServiceIdentifier first;
    private ServiceIdentifier second;
    private HashMap<String, Link> namedSublinks;

    /* context /owner of the link */
    private KmlContext owner;

    /* maps ids that should appear in the context of the other component
    from the names used in this context (where this link is defined) */
    private HashMap<String, ContextMapping> contextMapping;
    private HashMap<String, String> messageMapping;

    public Link(String name, int line, int column) {
        this.name = name;
        this.line = line;
        this.column = column;
    }

    /**
     * A null or empty list leaves namedSublinks as it was. Otherwise the map is replaced and every
     * name maps to UNRESOLVEDLINK. Duplicate names collapse into one key.
     */
    public void setSublinksNames(ArrayList<String>namelist){
        if (namelist==null||namelist.size()==0)
            return;
        this.namedSublinks=new HashMap<String, Link>();
        for(String s : namelist){
            namedSublinks.put(s, UNRESOLVEDLINK);
        }
    }

    public ServiceIdentifier getFirst() {
        return first;
    }

    /**
     * Also names the first end for equals, getReverse, normalize and the checks.
     */
    public void setFirst(ServiceIdentifier first) {
        this.first = first;
        this.compname1 = first.getTypeName();
        this.servname1 = first.getVarName();
    }

    public ServiceIdentifier getSecond() {
        return second;
    }

    public void setSecond(ServiceIdentifier second) {
        this.second = second;
        this.compname2 = second.getTypeName();
        this.servname2 = second.getVarName();
    }

    public HashMap<String,ContextMapping> getContextMapping() {
        return contextMapping;
    }

    public void setContextMapping(HashMap<String,ContextMapping> contextMapping) {
        this.contextMapping = contextMapping;
    }

    public HashMap<String,String> getMessageMapping() {
        return messageMapping;
    }

    public void setMessageMapping(HashMap<String,String> messageMapping) {
        this.messageMapping = messageMapping;
    }

    /**
     * These deprecated fields still drive equals, reverse, getReverse, the normalize methods,
     * simpleString and toStringXML.
     */
    @Deprecated
    private String servname1;
    @Deprecated
    private String servname2;
    @Deprecated
    private String compname1;
    @Deprecated
    private String compname2;

    @Deprecated
    private Service service1;
    @Deprecated
    private Service service2;
    @Deprecated
    private ArrayList<Link> subLinks;

    public Link(String compname1, String compname2, String servname1, String servname2) {
        this.compname1 = compname1;
        this.compname2 = compname2;
        this.servname1 = servname1;
        this.servname2 = servname2;
    }

    /**
     * A non-null service must have a non-null owner, or reading the component name throws. A null
     * service leaves the names for its end null.
     */
    public Link(Service service1, Service service2, int linktype) {
        this.service1 = service1;
        this.service2 = service2;
        this.linktype = linktype;
        if (service1 != null) {
            servname1 = service1.getName();
            compname1 = service1.getOwner().getName();
        }
        if (service2 != null) {
            servname2 = service2.getName();
            compname2 = service2.getOwner().getName();
        }
    }

    public Link() {
    }

    /**
     * Copies the names, services and type, and deep-copies the sublinks, each getting this copy as
     * superLink. The name, position, owner, first/second and mappings are not copied.
     */
    protected Link(Link l) {
        this.compname1 = l.compname1;
        this.compname2 = l.compname2;
        this.servname1 = l.servname1;
        this.servname2 = l.servname2;
        this.service1 = l.service1;
        this.service2 = l.service2;
        this.linktype = l.linktype;
        if (l.subLinks != null) {
            this.subLinks = new ArrayList<Link>();
            for (Link sub : l.subLinks) {
                addSubLink(new Link(sub));
            }
        }
    }

    /** Returns a new link, reverse from this
     *
     * @return the reversed link, with reversed sublinks
     */
    public Link getReverse() {
        // Ends are swapped and the type goes through Spec.reverseLinkType. Sublinks are reversed
        // recursively. With no sublinks the result gets an empty list rather than null. The name,
        // position, owner and mappings are not carried over.
        Link l = new Link(compname2, compname1, servname2, servname1);
        l.setService1(service2);
        l.setService2(service1);
        l.setLinktype(Spec.reverseLinkType(linktype));
        if (subLinks != null) {
            for (Link current : subLinks) {
                l.addSubLink(current.getReverse());
            }
        } else {
            l.setSubLinks(new ArrayList<Link>());
        }
        return l;
    }

    /** Reverses this link regardless of type.
     * Does not create a new instance unlike the getReverse method.
     */
    protected void reverse() {
        // Swaps ends in place on this link and every sublink; superLink references stay as they
        // were.
        String temp = compname1;
        compname1 = compname2;
        compname2 = temp;
        temp = servname1;
        servname1 = servname2;
        servname2 = temp;
        
        Service stemp =service1;
        service1=service2;
        service2=stemp;
        setLinktype(Spec.reverseLinkType(getLinktype()));
        if (subLinks != null) {
            for (Link element : subLinks) {
                element.reverse();
            }
        } 
    }

    @Override
    public boolean equals(Object obj) {
        boolean b = false;

        // Only the four names are compared, not the type or services. A null name on either side,
        // or an obj that is not a Link, prints both objects and throws NullPointerException.
        try {
            b = compname1.equals(((Link) obj).getCompname1())
                    && compname2.equals(((Link) obj).getCompname2())
                    && servname1.equals(((Link) obj).getServname1())
                    && servname2.equals(((Link) obj).getServname2());
        } catch (Exception e) {
            System.err.println("OBJ " + obj);
            System.err.println("this " + this);
            throw new NullPointerException();
        }
        return b;
    }

    public void setService1(Service service1) {
        this.service1 = service1;
    }

    public void setService2(Service service2) {
        this.service2 = service2;
    }

    public void setServname1(String servname1) {
        this.servname1 = servname1;
    }

    public void setServname2(String servname2) {
        this.servname2 = servname2;
    }

    public void setCompname1(String compname1) {
        this.compname1 = compname1;
    }

    public void setCompname2(String compname2) {
        this.compname2 = compname2;
    }

    public int getLinktype() {
        return linktype;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }
    
    public void setLinktype(String slinktype)
    {
        this.linktype=Spec.getLinkType(slinktype);
    }

    public Service getService1() {
        return service1;
    }

    public Service getService2() {
        return service2;
    }

    @Override
    public String toString() {
        // Shows first/second, not the deprecated component and service names that simpleString and
        // toStringXML use.
        String s = name+" : "
                + Spec.getLinkType(getLinktype()) + " "
                + first + " " + second +"\n"
                + (contextMapping == null ? "" : Spec.listToString(contextMapping.values(), "\n \t context mapping\n", ",\n\t", "\n"))
                + Spec.mapToString(messageMapping, "\n \t message mapping\n", " = ", ",\n\t", "\n")
                + (namedSublinks == null ? "" : Spec.listToString(namedSublinks.keySet()," sublinks {",",", "}\n"));
        return s;
    }

    public String simpleString() {
        String s = "(" + Spec.getLinkType(getLinktype()) + " ";
        s += compname1 + "." + servname1 + ", " + compname2 + "." + servname2;
        s += ")";
        return s;
    }

    public String getCompname1() {
        return compname1;
    }

    public String getCompname2() {
        return compname2;
    }

    public String getServname1() {
        return servname1;
    }

    public String getServname2() {
        return servname2;
    }

    @Deprecated
    public void addSubLink(Link subl) {
        if (subLinks == null) {
            subLinks = new ArrayList<Link>();
        }
        subl.setSuperLink(this);
        subLinks.add(subl);
    }

    public ArrayList<Link> getSubLinks() {
        return subLinks;
    }

    @Deprecated
    public void setSubLinks(ArrayList<Link> subLinks) {
        this.subLinks = subLinks;
    }

    /** Provided linktype is correct for the service types of the two services involved in this links
     *
     * @return True if the service types are correct for the provided linktype
     */
    public boolean checkLinkType() {
        // Any other value gives false. PR, RP, RR and PP need both services non-null.
        switch (linktype) {
            case Spec.PR:
                if (service1.isProvided() && service2.isRequired()) {
                    return true;
                }
                return false;
            case Spec.RP:
                if (service1.isRequired() && service2.isProvided()) {
                    return true;
                }
                return false;
            case Spec.RR:
                if (service1.isRequired() && service2.isRequired()) {
                    return true;
                }
                return false;
            case Spec.PP:
                if (service1.isProvided() && service2.isProvided()) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Automatically detect what the linktype of the link should be given the service provide/require
     * attributes of the two ends
     *
     * @return A linktype (int) from the Spec class, 0 if it cannot be detected
     */
    public int autoDetectLinkType() {

        if (service1 == null || service2 == null) {
            return 0;
        }

        // service2 is only tested for isRequired, so anything not required counts as provided. For
        // example, provided and not required gives PP.
        if (service1.isProvided()) {
            if (service2.isRequired()) {
                return Spec.PR;
            } else {
                return Spec.PP;
            }
        } else if (service1.isRequired()) {
            if (service2.isRequired()) {
                return Spec.RR;
            } else {
                return Spec.RP;
            }
        }
        // Reached when service1 is neither provided nor required.
        return 0;
    }

    /** Sets the link type from the two service ends (logging a warning on mismatch),
     * reverses the link when the detected type is RP and normalizes the sublinks against this link.
     */
    @Deprecated
    public void normalize() {
        // The detected type always wins. An explicit, different type is logged as a warning
        // through owner, which must then be non-null.
        int Rtype = autoDetectLinkType();
        if (linktype == 0) {
            linktype = Rtype;
        }
        if (linktype != Rtype) {
            owner.getLogger().log("WARNING : Detected type " + Spec.getLinkType(Rtype) + " for link " + toString(), this, "LINK WARNING", getLine(), getColumn(), "");
            linktype = Rtype;
        }
        switch (Rtype) {
            // RP is reversed so the provided service becomes service1. The empty default makes
            // the fall-through harmless.
            case Spec.RP:
                this.reverse();
            default:
        }

        // Sublinks are normalized after any reversal, so they are matched against the final
        // orientation.
        if (subLinks != null) {
            for (Link element : subLinks) {
                element.normalizeSubLink(this);
            }
        }
    }

    /** normalizes this sublink in correspondance to baselink (the super link for this)
     *
     * @param baselink the super link of this sublink
     */
    @Deprecated
    protected void normalizeSubLink(Link baselink) {
        // Type detection follows the same rules as normalize. service1 of this sublink must be
        // non-null when baselink has both services.
        int Rtype = autoDetectLinkType();
        if (linktype == 0) {
            linktype = Rtype;
        }
        if (linktype != Rtype) {
            owner.getLogger().log("WARNING : Detected type " + Spec.getLinkType(Rtype) + " for link " + toString(), this, "LINK WARNING", getLine(), getColumn(), "");
            linktype = Rtype;
        }
        // A missing base service is logged. Nothing else is checked, so the sublink keeps its
        // orientation.
        if (baselink.getService1() == null) {
            owner.getLogger().log("service not found in link " + toString(), this, "LINK RESOLUTION ERROR", getLine(), getColumn(), "");
            return;
        }
        if (baselink.getService2() == null) {
            owner.getLogger().log("service not found in link " + toString(), this, "LINK RESOLUTION ERROR", getLine(), getColumn(), "");
        } else {
            // Owners are compared by reference. One reversal is attempted, and any remaining
            // mismatch on either end is logged, not corrected.
            if (baselink.getService1().getOwner() != service1.getOwner()) {
                this.reverse();
            }
            if (baselink.getService1().getOwner() != service1.getOwner() ||baselink.getService2().getOwner() != service2.getOwner()) {
                owner.getLogger().log("ERROR : Mismatch between components from Link " + baselink + " and SubLink" + this.toString(), this, "LINK RESOLUTION ERROR", getLine(), getColumn(), "");
            }
        }
    }

    /**
     * @return the superLink
     */
    public Link getSuperLink() {
        return superLink;
    }

    /**
     * @param superlink the superLink to set
     */
    public void setSuperLink(Link superlink) {
        this.superLink = superlink;
    }

    public String toStringXML() {

        // Sublinks are nested inside this link element, each followed by a newline.
        String s = "<link type=\"" + Spec.getLinkType(getLinktype()) + "\">";
        s += "<from component_name=\"" + compname1 + "\" service_name=\"" + servname1 + "\"></from>\n";
        s += "<to component_name=\"" + compname2 + "\" service_name=\"" + servname2 + "\"></to>\n";
        if (subLinks != null) {
            for (Link ln : subLinks) {
                s += ln.toStringXML() + "\n";
            }
        }
        s += "</link>";
        return s;

    }

    @Override
    public int getLine() {
        return line;
    }

    @Override
    public void setLine(int line) {
        this.line = line;
    }

    @Override
    public int getColumn() {
        return column;
    }

    @Override
    public void setColumn(int column) {
        this.column = column;
    }

    /**
     * @return the owner
     */
    public KmlContext getOwner() {
        return owner;
    }

    /**
     * @param owner the owner to set
     */
    public void setOwner(KmlContext owner) {
        // The owner is set recursively on all sublinks, skipping null entries.
        this.owner = owner;
        if (this.subLinks != null) {
            for (Link lnk : subLinks) {
                if (lnk != null) {
                    lnk.setOwner(owner);
                }
            }
        }
    }   

    @Override
    public String getName() {
       return name;
    }

    @Override
    public void setName(String name) {
        this.name=name;
    }

    /**
     * @return the namedSublinks
     */
    public HashMap<String,Link> getNamedSublinks() {
        return namedSublinks;
    }

    /**
     * @param namedSublinks the namedSublinks to set
     */
    public void setNamedSublinks(HashMap<String,Link> namedSublinks) {
        this.namedSublinks = namedSublinks;
    }

    /**
     * Returns true when there are no mappings. With &= every mapping is resolved even after one
     * fails; the result is true only if all succeed.
     */
    public boolean resolveType(KmlContext context) {
        boolean res = true;
        if (this.contextMapping == null) {
            return res;
        }
        for (ContextMapping ctxt:contextMapping.values()) {
            res &= ctxt.resolveType(context);
        }
        return res;
    }
}
