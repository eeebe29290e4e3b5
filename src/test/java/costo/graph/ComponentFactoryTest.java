package costo.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ComponentFactoryTest {

	static ComponentFactory factory() {
		ComponentFactory cf = new ComponentFactory("test", ".");
		cf.loadDefaultLibrary(cf.getLibraryPath());
		return cf;
	}

	@Test
	public void loadsTheExampleComponent() {
		Component c = factory().getComponent("Counter");
		assertNotNull(c);
		Service inc = c.getService("increment");
		assertTrue(inc.isProvided());
		assertTrue(c.getService("read").isProvided());
		assertFalse(c.getService("log").isProvided());
		assertEquals("Integer", inc.getParametersMap().get("n").getCtype().getName());
		LTS lts = inc.getBehavior();
		assertEquals("i", lts.getInitialState().getName());
		assertEquals(6, lts.getNbState());
		assertEquals(5, lts.getNbTransition());
		assertEquals("read", lts.getState("i").getService(0).getServname());
	}
}
