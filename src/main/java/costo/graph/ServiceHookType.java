package costo.graph;

/**
 * The kinds of service hooks on a state: a sub-service offered to the caller, &lt;&lt;s&gt;&gt;,
 * and an optional one, &lt;|s|&gt;, which is entered without a call.
 */
public enum ServiceHookType {
	SUBSERVICE("<<", ">>", false), OPTSUBSERVICE("<|", "|>", true);

	private final String start;
	private final String end;
	private final boolean anonymous;

	private ServiceHookType(String start, String end, boolean anonymous) {
		this.start = start;
		this.end = end;
		this.anonymous = anonymous;
	}

	public String getStart() {
		return start;
	}

	public String getEnd() {
		return end;
	}

	public boolean isAnonymous() {
		return anonymous;
	}
}
