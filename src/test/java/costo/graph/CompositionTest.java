/*
 * Checks the System assembly: its composition maps occurrence names to components, with SELF
 * standing for the composite itself. It checks that links carry a type, two services, an owner and
 * named sub-links. It also covers lookups by names in either order, a link warning logged at its
 * line, and one sub-instance per occurrence.
 */
package costo.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileReader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class CompositionTest {

	@Test
	public void joinsTheComponentsAndLinksOfTheAssembly() {
		Component sys = ComponentFactoryTest.load("System");
		Composition comp = sys.getComposition();
		assertEquals("Client", comp.getComponent("c").getName());
		assertSame(comp.getComponent("s"), comp.getComponentByTypeName("Counter"));
		assertSame(sys, comp.getComponent("SELF"));
		assertEquals(2, comp.getLinks().size());

		// In the order it is written, lk is a PR link from s.increment to c.add; its sub-link lc
		// points back to lk and is RP from the required confirm.
		Link lk = comp.getLinkFromNames("s", "c", "increment", "add");
		assertSame(sys, lk.getOwner());
		assertEquals(Spec.PR, lk.getLinktype());
		assertSame(comp.getComponent("s").getService("increment"), lk.getService1());
		assertSame(comp.getComponent("c").getService("add"), lk.getService2());
		assertEquals(2, lk.getSubLinks().size());
		Link lc = lk.getNamedSublinks().get("lc");
		assertSame(lk, lc.getSuperLink());
		assertEquals(Spec.RP, lc.getLinktype());
		assertEquals("confirm", lc.getService1().getName());
		assertTrue(lc.getService1().isRequired());
		assertSame(sys, lc.getOwner());

		Link lp = comp.getLinkFromNames("SELF", "c", "run", "start");
		assertEquals(Spec.PP, lp.getLinktype());
		// The PP link from SELF gives the composite's run the very same behaviour object as
		// c.start.
		assertSame(comp.getComponent("c").getService("start").getBehavior(), sys.getService("run").getBehavior());
		assertTrue(lk.toString().startsWith("lk : p-r s.increment c.add"));
		assertTrue(lk.toStringXML().contains("<to component_name=\"c\" service_name=\"add\"></to>"));
	}

	@Test
	public void findsALinkInEitherDirectionOnly() throws Exception {
		Composition comp = ComponentFactoryTest.load("System").getComposition();
		// Asked with the names swapped, the link comes back seen from c, with type RP, add as its
		// first service, and sub-links whose first component is c.
		assertTrue(comp.includesLinkAnyNames("c", "s", "add", "increment"));
		Link reverse = comp.getLinkFromNamesE("c", "s", "add", "increment");
		assertEquals(Spec.RP, reverse.getLinktype());
		assertEquals("add", reverse.getService1().getName());
		assertEquals(2, reverse.getSubLinks().size());
		assertEquals("c", reverse.getSubLinks().get(0).getCompname1());
		// A pair with no link gives false, null from getLinkFromNames, and a
		// NonExistingLinkException from the E form, with the names in the order asked.
		assertFalse(comp.includesLinkAnyNames("c", "s", "add", "read"));
		assertNull(comp.getLinkFromNames("c", "s", "add", "read"));
		try {
			comp.getLinkFromNamesE("c", "s", "add", "read");
			fail();
		} catch (NonExistingLinkException e) {
			assertEquals("c.add - s.read", e.getMessage());
		}
	}

	@Test
	public void logsALinkWhoseServiceDoesNotResolve() throws Exception {
		ComponentFactory cf = ComponentFactoryTest.factory();
		String text = "COMPONENT Broken\nINTERFACE\n  provides : {run}\nSERVICES\nEND_SERVICES\n"
				+ "COMPOSITION\nAssembly\n  Components\n    c : Client ;\n    s : Counter\n"
				+ "  Links\n    @bad : p-r s.nosuch c.add\nEnd\nEND_COMPOSITION\n";
		Component broken = cf.loadComponent(new StringReader(text));
		assertTrue(broken.getErrors().toString().contains("Can't resolve service nosuch in link"));
		assertEquals(12, cf.getLogger().getErrorsByType().get("LINK WARNING").get(0).getLine());
	}

	@Test
	public void makesOneSubInstancePerSubComponent() throws Exception {
		Component sys = ComponentFactoryTest.factory().loadComponent(new FileReader("System.cmp"));
		ComponentInstance inst = sys.makeInstance();
		HashSet<String> subs = new HashSet<String>();
		// The names go into a set, so the order of the sub-instances does not matter.
		for (ComponentInstance sub : inst.getSubInstances())
			subs.add(sub.toString());
		assertEquals(new HashSet<String>(Arrays.asList("Client0 : Client", "Counter0 : Counter")), subs);
		assertEquals("System0", inst.getName());
	}
}
