package costo.graph;

/**
 * A reference to a service by name, with a hook type that supplies the text around it. The Service
 * itself is filled in later by computeService.
 */
public class ServiceHook {

	@Deprecated
	private String channel;

	private String servname;
	private Service service;
	private ServiceHookType hooktype;
	private InterlocutorSet interlocutorSet;

	public ServiceHook(String channel, String servname,
			ServiceHookType hooktype) {
		this.channel = channel;
		this.servname = servname;
		this.hooktype = hooktype;
	}

	public ServiceHook(String servname, ServiceHookType hooktype) {
		// Stripping the first character, as channel checks do, turns "__CALLER" into the reserved
		// word "_CALLER".
		this("__CALLER", servname, hooktype);
	}

	@Deprecated
	/**
	 * The channel is no longer used, is instead delegated to the {@link InterlocutorSet}
	 * */
	public String getChannel() {
		return channel;
	}

	@Deprecated
	/**
	 * The channel is no longer used, is instead delegated to the {@link InterlocutorSet}
	 * */
	public void setChannel(String channel) {
		this.channel = channel;
	}

	public Service getService() {
		return service;
	}

	public void setService(Service service) {
		this.service = service;
	}

	public String getServname() {
		return servname;
	}

	public void setServname(String servname) {
		this.servname = servname;
	}

	public void computeService(Component context) {
		service = context.getService(servname);
	}

	public String toString() {
		// A null channel drops the prefix; otherwise it gives, for example, "__CALLER.foo" between
		// the hook type's start and end.
		return hooktype.getStart() + (channel == null ? "" : (channel + "."))
				+ servname + hooktype.getEnd();
	}

	public ServiceHookType getHooktype() {
		return hooktype;
	}

	/**
	 * @return the interlocutorSet
	 */
	public InterlocutorSet getInterlocutorSet() {
		return interlocutorSet;
	}

	/**
	 * @param interlocutorSet
	 *            the interlocutorSet to set
	 */
	public void setInterlocutorSet(InterlocutorSet interlocutorSet) {
		this.interlocutorSet = interlocutorSet;
		// The deprecated channel is kept in step, so toString shows the interlocutor set's
		// channel.
		this.channel = interlocutorSet.getChannel();
	}

}
