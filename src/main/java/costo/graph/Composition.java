package costo.graph;

import costo.graph.visitors.KmlElementVisitor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Componente estructurado
 * 
 */
public class Composition extends KmlElement {

    public Assembly getAssembly() {
        return assembly;
    }

    public void setAssembly(final Assembly assembly) {
        this.assembly = assembly;
    }

    public HashMap<String, Variable> getPromotedVariables() {
        return promotedVariables;
    }

    public void setPromotedVariables(final HashMap<String, Variable> promotedVariables) {
        this.promotedVariables = promotedVariables;
    }

    public HashMap<String, Link> getPromotionLinks() {
        return promotionLinks;
    }

    public void setPromotionLinks(final HashMap<String, Link> promotionLinks) {
        this.promotionLinks = promotionLinks;
    }

    /**
     * Comentario de la composicion
     */
    private String comment = "";

    private Component owner;
    private Assembly assembly;

    /**
     * Nombre del componente tipadas por los identificadores, en que se
     * implementa la composicion
     */
    private HashMap<String, Component> components;
    private HashMap<String, Component> componentTypes;

    private HashMap<String, Variable> promotedVariables;

    private HashMap<String, Link> promotionLinks;

    @Deprecated
    private ArrayList<Link> links;

    public Component getOwner() {
        return owner;
    }

    public void setOwner(final Component owner) {
        this.owner = owner;
    }

    /**
     * @return Returns the components.
     */
    public HashMap<String, Component> getComponents() {
        return components;
    }

    /**
     * @param components
     *            The components to set.
     */
    @Deprecated
    public void setComponents(final HashMap<String, Component> components) {
        this.components = components;
        // componentTypes is rebuilt here and only here. It is keyed by the component's own name
        // rather than by its occurrence key. Two occurrences of the same component name collapse
        // into one entry, and the last one iterated wins. getComponentByTypeName relies on this
        // map.
        componentTypes = new HashMap<String, Component>();
        for (final Component element : this.components.values()) {
            componentTypes.put(element.getName(), element);
        }
    }

    /**
     * @return Returns the links.
     */
    @Deprecated
    public ArrayList<Link> getLinks() {
        return links;
    }

    /**
     * @param links
     *            The links to set.
     */
    @Deprecated
    public void setLinks(final ArrayList<Link> links) {
        // Each link takes the owner held at this moment. setOwner therefore has to come before
        // setLinks, and changing the owner later does not reach these links. links must not be
        // null here.
        this.links = links;
        for (final Link link : links) {
            link.setOwner(owner);
        }

    }

    @Override
    public String toString() {
        String s = "COMPOSITION\n" + comment + "\n";
        if (components != null) {
            s += "{";
            for (final Object key : components.keySet()) {
                final String element = (String) key;
                s += element + " : " + components.get(element).getName() + " ";
            }
            s += "},\n";
            s += Spec.listToString(links, "#Links\n{\n", "\n", "\n}\n");
            return s;
        } else {
            s += assembly.toString();
        }
        s += Spec.mapToString(promotionLinks, "Promotions", "", "", "");
        return s;
    }

    /**
     * @param compname
     * @return El componente referenciado por la ocurrencia
     */
    public Component getComponent(final String compname) {
        return getComponentByOccurrenceName(compname);
    }

    /**
     * @param compname
     * @return El componente referenciado por la ocurrencia
     */
    public Component getComponentByOccurrenceName(final String compname) {
        // The name "SELF" is reserved for the enclosing component. Any other name is looked up by
        // occurrence key, and null comes back for an unknown key.
        if (compname.equals("SELF")) {
            return owner;
        } else {
            return components.get(compname);
        }
    }

    /**
     * @param compname
     * @return El componente referenciado por su tipo
     */
    public Component getComponentByTypeName(final String compname) {
        if (compname.equals("SELF")) {
            return owner;
        } else {
            return componentTypes.get(compname);
        }
    }

    /**
     * Incluye enlace?
     * 
     * @param l
     *            enlace a chequear
     * @return si incluye el enlace
     */
    public boolean includesLink(final Link l) {
        return links.contains(l);
    }

    /**
     * Incluye enlace?
     * 
     * @param c1
     *            nombre componente 1
     * @param c2
     *            nombre componente 2
     * @param s1
     *            nombre servicio 1
     * @param s2
     *            nombre servicio 2
     * @return si incluye el enlace
     */
    public boolean includesLinkNames(final String c1, final String c2, final String s1, final String s2) {
        if (links.indexOf(new Link(c1, c2, s1, s2)) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Incluye enlace en un orden o en el otro?
     * 
     * @param c1
     *            nombre componente 1
     * @param c2
     *            nombre componente 2
     * @param s1
     *            nombre servicio 1
     * @param s2
     *            nombre servicio 2
     * @return si incluye el enlace
     */
    public boolean includesLinkAnyNames(final String c1, final String c2, final String s1, final String s2) {
        if (includesLinkNames(c1, c2, s1, s2) || includesLinkNames(c2, c1, s2, s1)) {
            return true;
        }
        return false;
    }

    /**
     * Buscar enlace por nombres
     * 
     * @param c1
     *            nombre componente 1
     * @param c2
     *            nombre componente 2
     * @param s1
     *            nombre servicio 1
     * @param s2
     *            nombre servicio 2
     * @return enlace, si existe
     */
    public Link getLinkFromNames(final String c1, final String c2, final String s1, final String s2) {
        try {
            final Link l1 = new Link(c1, c2, s1, s2);
            if (links.indexOf(l1) == -1) {
                // When links is null, or no link matches in either direction, get(-1) throws, and
                // null is returned.
                return links.get(links.indexOf(new Link(c2, c1, s2, s1))).getReverse();
            }
            return links.get(links.indexOf(l1));
        } catch (final NullPointerException | IndexOutOfBoundsException e) {
            return null;
        }
    }

    public Link getLinkFromNamesE(final String c1, final String c2, final String s1, final String s2)
            throws NonExistingLinkException {
        // Together the two includesLinkNames calls check both directions, so one of the lookups
        // below always finds a link. A match stored the other way round is returned through
        // getReverse, with c1 and s1 on side one.
        if (includesLinkAnyNames(c1, c2, s1, s2)) {
            final Link l1 = new Link(c1, c2, s1, s2);
            if (links.indexOf(l1) == -1) {
                return links.get(links.indexOf(new Link(c2, c1, s2, s1))).getReverse();
            }
            return links.get(links.indexOf(l1));
        } else {
            throw new NonExistingLinkException(c1 + "." + s1 + " - " + c2 + "." + s2);
        }
    }

    /**
     * completar estructura
     */
    public void structureCompletion() {
        // The assembly, which must be set first, loads the components and joins the sub-links.
        // Its components and the links that are no sub-link, with the promotion links, then make
        // the composition, whose links get their services and their normal form.
        assembly.structureCompletion();
        final HashMap<String, Component> comps = new HashMap<String, Component>();
        if (assembly.getNamedComponents() != null) {
            for (final ComponentVariable cvar : assembly.getNamedComponents()) {
                if (cvar.getComponentType() != null) {
                    comps.put(cvar.getVarName(), cvar.getComponentType());
                }
            }
        }
        setComponents(comps);
        final ArrayList<Link> toplinks = new ArrayList<Link>();
        if (assembly.getLinks() != null) {
            for (final Link lnk : assembly.getLinks().values()) {
                if (lnk.getSuperLink() == null) {
                    toplinks.add(lnk);
                }
            }
        }
        if (promotionLinks != null) {
            toplinks.addAll(promotionLinks.values());
        }
        setLinks(toplinks);
        resolveLinksServices();
        linksInNormalForm();
    }

    /**
     * TODO: Hacer resolucion de tipos! completar referencias a servicios del
     * modelo
     */

    public void resolveNames() {
        // resolver nombres de servicio, reemplazar las referencias
        // vacias por referencias a los servicios del componente correspondiente.
        for (final Object element : links) {
            final Link lnk = (Link) element;
            final Component c1 = getComponent(lnk.getCompname1());
            final Component c2 = getComponent(lnk.getCompname2());
            if ((c1 != null) && (c2 != null)) {
                lnk.setService1(c1.getService(lnk.getServname1()));
                lnk.setService2(c2.getService(lnk.getServname2()));
            }
        }
    }

    /**
     * This only calls normalize on the top-level links. Sub-links are left as they are.
     */
    private void linksInNormalForm() {
        for (final Object element : links) {
            final Link lnk = (Link) element;
            lnk.normalize();
        }
    }

    /**
     * Sub-links are added only one level deep. Sub-links of sub-links are not included. Each
     * parent is followed directly by its own sub-links.
     */
    private ArrayList<Link> flatLinks() {
        final ArrayList<Link> flat = new ArrayList<Link>();
        for (final Link lnk : links) {
            flat.add(lnk);
            final ArrayList<Link> subs = lnk.getSubLinks();
            if (subs != null) {
                flat.addAll(subs);
            }
        }
        return flat;
    }

    private void resolveLinksServices() {
        for (final Object element : flatLinks()) {
            final Link lnk = (Link) element;
            final Component c1 = getComponent(lnk.getCompname1());
            final Component c2 = getComponent(lnk.getCompname2());
            if (c1 == null) {
                // A component that cannot be resolved is reported, and the loop carries on. One
                // pass collects every unresolved name instead of stopping at the first. getOwner
                // must be set.
                getOwner().manageErrors(getOwner().getName() + "Composition",
                        "ERROR : Can't resolve component " + lnk.getCompname1() + " in link " + lnk);
            }
            if (c2 == null) {
                getOwner().manageErrors(getOwner().getName() + "Composition",
                        "ERROR : Can't resolve component " + lnk.getCompname2() + " in link " + lnk);
            }

            if ((c1 != null) && (c2 != null)) {
                Service s1 = c1.getService(lnk.getServname1());
                Service s2 = c2.getService(lnk.getServname2());
                final int detectedType = lnk.getLinktype();
                // PP and RR are the promotion links
                if ((detectedType == Spec.PP) || (detectedType == Spec.RR)) {

                    // A promotion end on the owner either creates the missing service on the owner
                    // or points the existing one at the inner service. PP passes true to the
                    // Service constructor and RR passes false. The other end's service may
                    // still be null when it is stored as the original.
                    if (c1 == owner) {
                        if (s1 == null) {
                            s1 = new Service(lnk.getServname1(), lnk.getLinktype() == Spec.PP);
                            owner.addService(s1);
                            getOwner().manageErrors(
                                    getOwner().getName() + "." + lnk.getServname1(),
                                    "WARNING: Service " + lnk.getServname1() + " created by promotion from link " + lnk);
                        } else {
                            s1.setOriginalservice(s2);
                            getOwner().manageErrors(
                                    getOwner().getName() + "." + lnk.getServname1(),
                                    "WARNING: Service " + lnk.getServname1()
                                            + " updated by promotion from link " + lnk);
                        }
                    }
                    if (c2 == owner) {
                        if (s2 == null) {
                            s2 = new Service(lnk.getServname2(), lnk.getLinktype() == Spec.PP);
                            owner.addService(s2);
                            getOwner().manageErrors(
                                    getOwner().getName() + "." + lnk.getServname2(),
                                    "WARNING: Service " + lnk.getServname2() + " created by promotion from link " + lnk);
                        } else {
                            s2.setOriginalservice(s1);
                            getOwner().manageErrors(
                                    getOwner().getName() + "." + lnk.getServname2(),
                                    "WARNING: Service " + lnk.getServname2()
                                            + " updated by promotion from link " + lnk);
                        }
                    }
                }
                // Services created by promotion above already count as resolved here. Only names
                // that are still missing are reported.
                if (s1 == null) {
                    getOwner().manageErrors(getOwner().getName() + "Composition",
                            "ERROR : Can't resolve service " + lnk.getServname1() + " in link " + lnk);
                }

                if (s2 == null) {
                    getOwner().manageErrors(getOwner().getName() + "Composition",
                            "ERROR : Can't resolve service " + lnk.getServname2() + " in link " + lnk);
                }
                if ((s1 != null) && (s2 != null)) {

                    // The services are read again from the components instead of reusing s1 and
                    // s2.
                    lnk.setService1(c1.getService(lnk.getServname1()));
                    lnk.setService2(c2.getService(lnk.getServname2()));
                }
            }
        }

    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public HashMap<String, Component> getComponentTypes() {
        return componentTypes;
    }

    public String toStringXML() {
        String s = "<COMPOSITION>\n";
        s += "<componentlist>\n";
        for (final Object key : components.keySet()) {
            final String element = (String) key;
            // The id attribute is the occurrence key and the type attribute is the component's
            // name. components and links must both be set.
            s += "<component id=\"" + element + "\" type=\"" + components.get(element).getName() + "\"/>\n ";
        }
        s += "</componentlist>\n";
        for (final Link ln : links) {
            s += ln.toStringXML();
        }
        s += "</COMPOSITION>\n";

        return s;
    }

    @Override
    public void accept(final KmlElementVisitor visitor) {
        if (visitor.visit(this)) {
            // Only promotion links are visited, not components or the plain links list. When the
            // visitor returns false, nothing below this node is visited. promotionLinks must be
            // set before accept is called.
            for (final Link l : this.promotionLinks.values()) {
                l.accept(visitor);
            }
        }
    }

}
