/*
 * Holds one communication endpoint: a channel name with optional role and multiplicity text, plus
 * the source line and column. Every field is a plain string or int set through its setter, so any
 * of them may still be null or zero.
 */
package costo.graph;

/**
 * The interlocutors of a communication: a channel such as "__CALLER" or "_x", with an optional
 * role and multiplicity.
 */
public class InterlocutorSet {

	private String channel;
	private String role;
	private String multiplicity;
	private int line;
	private int column;

	/**
	 * Copies field by field; the strings are immutable, so sharing them still leaves the twin
	 * independent of this object.
	 */
	public InterlocutorSet deepCopy() {
		InterlocutorSet twin = new InterlocutorSet();
		twin.channel = channel;
		twin.role = role;
		twin.multiplicity = multiplicity;
		twin.line = line;
		twin.column = column;
		return twin;
	}

	/**
	 * For example "_x:server[2]".
	 */
	public String toString() {
		// A null role or multiplicity is left out with its separator: channel "_x", role null and
		// multiplicity "2" print "_x[2]".
		return channel + (role == null ? "" : ":" + role)
				+ (multiplicity == null ? "" : "[" + multiplicity + "]");
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getMultiplicity() {
		return multiplicity;
	}

	public void setMultiplicity(String multiplicity) {
		this.multiplicity = multiplicity;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}
}
