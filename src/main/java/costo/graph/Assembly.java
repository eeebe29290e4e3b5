package costo.graph;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An assembly holds named components, nested assemblies and links by name. Any of these may be
 * null until it is set.
 */
public class Assembly extends KmlElement
{
	private String name;
	private ArrayList<AssemblyVariable> assemblies;
	private ArrayList<ComponentVariable> namedComponents;
	private HashMap<String,Link> links;
	private ComponentFactory context;

	
	/**
	 * @return the namedComponents
	 */
	public ArrayList<ComponentVariable> getNamedComponents() 
	{
		return namedComponents;
	}
	/**
	 * @param namedComponents the namedComponents to set
	 */
	public void setNamedComponents(ArrayList<ComponentVariable> namedComponents) 
	{
		this.namedComponents = namedComponents;
	}
	/**
	 * @return the name
	 */
	@Override
	public String getName() 
	{
		return name;
	}
	/**
	 * @param name the name to set
	 */
	@Override
	public void setName(String name) 
	{
		this.name = name;
	}
	/**
	 * @return the links
	 */
	public HashMap<String,Link> getLinks() 
	{
		return links;
	}
	public ArrayList<AssemblyVariable> getAssemblies()
	{
		return assemblies;
	}
	public void setAssemblies(ArrayList<AssemblyVariable> assemblies)
	{
		this.assemblies = assemblies;
	}
	/**
	 * @param links the links to set
	 */
	public void setLinks(HashMap<String,Link> links) 
	{
		this.links = links;
	}
	
	@Override
	public String toString()
	{
		// An unnamed assembly prints as "Assembly", while a named one prints as "ASSEMBLY "
		// followed by its name.
		String s=((name==null)?"Assembly":"ASSEMBLY "+name);
		s+=Spec.listToString(namedComponents, "\nComponents\n",";\n","\n");
		s+=Spec.listToString(assemblies, "\nAssemblies\n",";\n","\n");
		s+=Spec.mapToString(links, "Links\n",":","\n","");
		return s;
	}
	/**
	 * The context must be set first. Type loading uses it, and so does the warning that is logged
	 * when there are no components and no assemblies.
	 */
	public void structureCompletion() 
	{
		// Nested assemblies are resolved before components, and a null list is skipped.
		if(assemblies!=null)
			resolveAssemblies();
		if(namedComponents!=null)
			resolveComponents();
		resolveLinks();
		// Null and empty lists count the same here, so the warning is logged in both cases.
		if((assemblies==null||assemblies.isEmpty())
			&&(namedComponents==null||namedComponents.isEmpty()))
			context.getLogger().log("an assembly should have components or other assemblies",
									this,"CONSISTENCY WARNING",this.getLine(),this.getColumn(),"");
	}
	/**
	 * @return the context
	 */
	public ComponentFactory getContext() 
	{
		return context;
	}
	/**
	 * @param context the context to set
	 */
	public void setContext(ComponentFactory context) 
	{
		this.context = context;
	}
	/**
	 * Each sub-link name still mapped to UNRESOLVEDLINK is replaced by the link of that name, which
	 * becomes a sub-link; an unknown name is logged. A link that names no sub-links gets an empty list.
	 */
	private void resolveLinks()
	{
		if(links==null)
			return;
		for(Link lnk : links.values())
			if(lnk.getSubLinks()==null)
				lnk.setSubLinks(new ArrayList<Link>());
		for(Link lnk : links.values())
			if(lnk.getNamedSublinks()!=null)
				for(String subname : lnk.getNamedSublinks().keySet())
				{
					Link sub=links.get(subname);
					if(sub==null)
						context.getLogger().log("unknown sublink "+subname+" in link "+lnk.getName(),
												this,"LINK RESOLUTION ERROR",lnk.getLine(),lnk.getColumn(),"");
					else if(lnk.getNamedSublinks().get(subname)==Link.UNRESOLVEDLINK)
					{
						lnk.getNamedSublinks().put(subname,sub);
						lnk.addSubLink(sub);
					}
				}
	}
	private void resolveComponents() 
	{
		for(ComponentVariable cvar : namedComponents)
			cvar.loadType(context);
	}
	private void resolveAssemblies()
	{
		for(AssemblyVariable avar : assemblies)
			avar.loadType(context);
	}
}
