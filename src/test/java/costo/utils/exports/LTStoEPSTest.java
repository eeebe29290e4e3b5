/*
 * Writes Counter's read behaviour as a dot file under ../target and checks its text: the graph
 * header, the final state drawn as a double circle, an edge from __init to the initial state, and
 * a label on each transition. It then waits for the EPS layout and checks that it is PostScript.
 */
package costo.utils.exports;

import static org.junit.Assert.assertTrue;

import costo.Loader;
import costo.graph.LTS;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LTStoEPSTest {

	@Test
	public void writesTheBehaviourAndItsLayout() throws Exception {
		LTS read = Loader.loadComponent(".", "Counter").getService("read").getBehavior();
		File eps = new File("../target/read.dot_layout.eps");
		// The old EPS is removed first, so the wait below only ends on a file written by this run.
		eps.delete();
		LTStoEPS.write(read, "../target/", "read", null);

		String dot = new String(Files.readAllBytes(new File("../target/read.dot").toPath()));
		assertTrue(dot, dot.startsWith("digraph \"read\" {"));
		assertTrue(dot, dot.contains("\"r2\" [shape=doublecircle];"));
		assertTrue(dot, dot.contains("\"__init\" -> \"r0\";"));
		assertTrue(dot, dot.contains("\"r0\" -> \"r1\" [label=\"__CALLER?ask(count)\"];"));
		assertTrue(dot, dot.contains("\"r1\" -> \"r2\" [label=\"__CALLER!!read(total)\"];"));
		// dot runs in the background: wait for its layout
		for (int i = 0; i < 100 && eps.length() == 0; i++)
			Thread.sleep(100);
		// The wait gives up after 100 pauses of 100 ms, about ten seconds, and this check then
		// fails if no layout was written.
		assertTrue(new String(Files.readAllBytes(eps.toPath())).startsWith("%!PS-Adobe"));
	}
}
