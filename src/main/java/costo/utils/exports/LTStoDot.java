package costo.utils.exports;

import costo.graph.LTS;
import costo.graph.State;
import costo.graph.Transition;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes a behaviour as a Graphviz digraph.
 */
public class LTStoDot {

	/**
	 * The initial state is drawn bold with an entry arrow, final states as double circles, and
	 * each transition carries the text of its label.
	 */
	public static void write(LTS lts, String dotFile) throws IOException {
		StringBuilder s = new StringBuilder("digraph \"" + escape(lts.getServiceName()) + "\" {\n");
		s.append("  node [shape=circle];\n");
		for (State st : lts.getStatesMap().values()) {
			s.append("  \"").append(escape(st.getName())).append("\"");
			if (lts.getFinalStates() != null && lts.getFinalStates().contains(st))
				s.append(" [shape=doublecircle]");
			s.append(";\n");
		}
		if (lts.getInitialState() != null) {
			String init = escape(lts.getInitialState().getName());
			s.append("  \"").append(init).append("\" [style=bold];\n");
			s.append("  \"__init\" [shape=point];\n  \"__init\" -> \"").append(init).append("\";\n");
		}
		for (Transition t : lts.getTransitions()) {
			s.append("  \"").append(escape(t.getSource().getName())).append("\" -> \"")
					.append(escape(t.getTarget().getName())).append("\" [label=\"")
					.append(escape(t.getLabel().toString())).append("\"];\n");
		}
		s.append("}\n");
		FileWriter out = new FileWriter(dotFile);
		out.write(s.toString());
		out.close();
	}

	private static String escape(String text) {
		return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
	}
}
