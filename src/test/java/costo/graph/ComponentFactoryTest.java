/*
 * Tests ComponentFactory. It loads components by name from the current directory, from streams and
 * readers, and through Loader. It checks how library types, functions and constants resolve, and
 * how each kind of error is logged under its category with line and column. It also covers reading
 * an external service, flattening behaviours and exporting XML. The tests build a new factory
 * through factory() or load(), so the error counts asserted on a factory's logger start from that
 * test's own loads.
 */
package costo.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import costo.Loader;
import costo.checks.errorLogger.KmlError;
import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlSignature;
import costo.graph.types.CostoInteger;
import costo.graph.types.CostoType;
import costo.graph.types.CostoVoid;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class ComponentFactoryTest {

	/**
	 * Names the factory "test" with the current directory, then loads the default library found at
	 * the factory's own library path.
	 */
	static ComponentFactory factory() {
		ComponentFactory cf = new ComponentFactory("test", ".");
		cf.loadDefaultLibrary(cf.getLibraryPath());
		return cf;
	}

	/**
	 * Each call makes a new factory, so two loads share neither components nor logged errors.
	 */
	static Component load(String name) {
		return factory().getComponent(name);
	}

	@Test
	public void loadsTheExampleComponent() {
		Component c = load("Counter");
		Service inc = c.getService("increment");
		assertTrue(inc.isProvided());
		assertTrue(c.getService("read").isProvided());
		assertFalse(c.getService("confirm").isProvided());
		assertEquals("Integer", inc.getParametersMap().get("n").getCtype().getName());
		LTS lts = inc.getBehavior();
		assertEquals("i", lts.getInitialState().getName());
		assertEquals(7, lts.getNbState());
		assertEquals(6, lts.getNbTransition());
		// The first service hooked at the initial state i is read, which flattening expands later.
		assertEquals("read", lts.getState("i").getService(0).getServname());
	}

	@Test
	public void loadsFromStreamsAndThroughTheLoader() throws Exception {
		ComponentFactory cf = factory();
		assertEquals("Counter", cf.loadComponent(new FileInputStream("Counter.cmp")).getName());
		assertEquals("Client", cf.loadComponent(new FileReader("Client.cmp")).getName());
		assertNotNull(Loader.loadComponent(".", "Counter").getService("increment").getBehavior());
		// An empty argument array makes Loader return the System component.
		assertEquals("System", Loader.loadComponent(new String[0]).getName());
	}

	@Test
	public void resolvesTheLibraryTypesFunctionsAndConstants() {
		ComponentFactory cf = factory();
		Component c = cf.getComponent("Counter");
		// Passing the dump as the message shows every logged error when the map is not empty.
		assertTrue(cf.getLogger().dumpAllErrors(), cf.getLogger().getErrorsByType().isEmpty());
		assertEquals(CostoInteger.instance, c.resolveType("Integer"));
		assertEquals("32767", c.lookupVariable("MAXINT").getValue());
		ArrayList<CostoType> twoints = new ArrayList<CostoType>(Arrays.asList(CostoInteger.instance,
				CostoInteger.instance));
		assertEquals(CostoInteger.instance, c.resolveFunction("max", twoints, null).getReturnType());
		// An unknown function does not throw: it comes back as a signature with the asked name and
		// a void return type, and exactly one TYPE WARNING is logged for it.
		KmlSignature unknown = c.resolveFunction("nosuch", twoints, new KmlExpression("nosuch"));
		assertEquals("nosuch", unknown.getName());
		assertEquals(CostoVoid.instance, unknown.getReturnType());
		assertEquals(1, cf.getLogger().getErrorsByType().get("TYPE WARNING").size());
	}

	/**
	 * Lines count from 1 at COMPONENT and columns from 1. Position 18:12 is the b that is declared
	 * Boolean but assigned 3, and 19:12 is the undeclared x. Each observability position is where
	 * hidden appears in an obs clause, for example 21:25 after "shown = ".
	 */
	static final String FAULTY = "COMPONENT Faulty\n" //
			+ "INTERFACE\n" //
			+ "  provides : {get}\n" //
			+ "VARIABLES\n" //
			+ "  obs shown : Integer ;\n" //
			+ "  hidden : Integer\n" //
			+ "INVARIANT\n" //
			+ "  obs @inv : hidden >= 0\n" //
			+ "SERVICES\n" //
			+ "  provided get (n : Integer) : Integer\n" //
			+ "  Pre\n" //
			+ "    obs @pre : hidden > n\n" //
			+ "  Variables\n" //
			+ "    b : Boolean\n" //
			+ "  Behavior\n" //
			+ "    Init i\n" //
			+ "    Final f\n" //
			+ "    { i -- b := 3 --> j,\n" //
			+ "      j -- x := shown --> f }\n" //
			+ "  Post\n" //
			+ "    obs @post : shown = hidden\n" //
			+ "  End\n" //
			+ "END_SERVICES\n";

	static String position(KmlError e) {
		return e.getLine() + ":" + e.getColumn();
	}

	@Test
	public void logsEachKindOfErrorWithItsPosition() {
		ComponentFactory cf = factory();
		assertNotNull(cf.loadComponent(new StringReader(FAULTY)));
		ArrayList<KmlError> type = cf.getLogger().getErrorsByType().get("TYPE ERROR");
		assertEquals(1, type.size());
		assertEquals("18:12", position(type.get(0)));
		ArrayList<KmlError> unknown = cf.getLogger().getErrorsByType().get("RESOLUTION ERROR");
		assertEquals(1, unknown.size());
		assertEquals("19:12", position(unknown.get(0)));
		ArrayList<String> obs = new ArrayList<String>();
		for (KmlError e : cf.getLogger().getErrorsByType().get("OBSERVABILITY ERROR"))
			obs.add(position(e));
		assertEquals(Arrays.asList("8:14", "12:16", "21:25"), obs);
		// The dump writes each position as "line N column M".
		assertTrue(cf.getLogger().dumpAllErrors().contains("line 18 column 12"));
	}

	@Test
	public void logsAFieldThatARecordLacksAndANonBooleanCondition() {
		ComponentFactory cf = factory();
		cf.loadComponent(new StringReader("COMPONENT Rec\nINTERFACE\n  provides : {get}\n"
				+ "TYPES\n  Point :: struct { x : Integer ; y : Integer }\nVARIABLES\n  p : Point\n"
				+ "SERVICES\n  provided get (n : Integer)\n  Behavior\n    Init i\n    Final f\n"
				+ "    { i -- p.z.w := p.x --> j,\n      j -- if n then p.x := 1 endif --> f }\n  End\nEND_SERVICES\n"));
		KmlError error = cf.getLogger().getErrorsByType().get("RESOLUTION ERROR").get(0);
		assertEquals("13:12", position(error));
		assertEquals("14:15", position(cf.getLogger().getErrorsByType().get("TYPE ERROR").get(0)));
		// Only the resolution and type categories are present, so nothing else from this text is
		// logged.
		assertEquals(2, cf.getLogger().getErrorsByType().size());
	}

	@Test
	public void readsAnExternalServiceFromItsSrvFile() {
		ComponentFactory cf = factory();
		// The relative path must lead to the spec that "provided external Ping" refers to, or ping
		// gets no two-state behaviour.
		cf.setAbsSpecDir("../src/test/resources/external");
		Component c = cf.loadComponent(new StringReader("COMPONENT Pinger\nINTERFACE\n  provides : {ping}\n"
				+ "SERVICES\n  provided external Ping\nEND_SERVICES\n"));
		assertTrue(cf.getLogger().dumpAllErrors(), cf.getLogger().getErrorsByType().isEmpty());
		assertEquals(2, c.getService("ping").getBehavior().getNbState());
	}

	@Test
	public void logsALexicalErrorWithItsPosition() {
		ComponentFactory cf = factory();
		cf.loadComponent(new StringReader("COMPONENT Odd\nINTERFACE #"));
		KmlError error = cf.getLogger().getErrorsByType().get("FATAL PARSING ERROR").get(0);
		assertEquals("2:11", position(error));
	}

	@Test
	public void flatteningExpandsHooksAndMandatoryCalls() {
		ComponentFactory cf = factory();
		LTS inc = cf.getComponent("Counter").getService("increment").getBehavior();
		// Flattening on __CALLER returns another LTS. It adds states named from the hooking state,
		// the hooked service and that service's state, such as i_read_r0 from i, read and r0,
		// while increment keeps its seven states.
		LTS flat = inc.getFlatVersion("__CALLER");
		assertEquals(7, inc.getNbState());
		assertNotNull(flat.getState("i_read_r0"));
		// The entry into the hooked service is the last outgoing transition of i, a START action
		// whose message is read.
		Label entry = flat.getState("i").getOutGoingTransitions().getLast().getLabel();
		assertEquals(Spec.START, entry.getActionType());
		assertEquals("read", entry.getMessage());
		assertEquals(Arrays.asList("read"), flat.getFilteredActions("__CALLER", Spec.START));

		LTS start = cf.getComponent("Client").getService("start").getBehavior();
		// In start, prepare is the mandatory call on __CALLER. Flattening on _add inlines it as
		// s0_prepare_p0 and s0_prepare_p1, whose first transition runs "seen := 0" and whose last
		// transition leads back to s1.
		assertEquals(Arrays.asList("prepare"), start.getFilteredActions("__CALLER", Spec.MANDATORY_CALL));
		assertEquals(Arrays.asList("add", "read"), start.getCalledServices("_add"));
		assertEquals(Arrays.asList("ask"), start.getMessageTypesOnChannel("_add", Spec.EMIT));
		LTS flatStart = start.getFlatVersion("_add");
		Transition inserted = flatStart.getState("s0_prepare_p0").getOutGoingTransitions().getFirst();
		assertEquals("seen := 0", inserted.getLabel().toString());
		assertEquals("s1", flatStart.getState("s0_prepare_p1").getOutGoingTransitions().getFirst().getTarget()
				.getName());
	}

	@Test
	public void exportsTheLabelsToXmlAndMakesAnInstance() throws Exception {
		Component c = load("Counter");
		String xml = c.toStringXML();
		assertTrue(xml, xml.contains("<expression>__CALLER!!confirm(old + n)</expression>"));
		assertTrue(xml, xml.contains("<guard>n > 0</guard>"));
		String flat = c.getService("increment").getBehavior().getFlatVersion("__CALLER").toStringXML();
		assertTrue(flat, flat.contains("<guard>n > 0</guard>\n <expression>old := total</expression>"));
		assertTrue(xml, xml.contains("<state name =\"i\"> <servicehooks><service name=\"<<__CALLER.read>>\"/>"
				+ "</servicehooks></state>"));
		// the composite's interface, its occurrences and its links are well formed
		DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(load("System").toStringXML())));
		// The instance is named after its type with 0 appended.
		assertEquals("Counter0 : Counter", c.makeInstance().toString());
	}
}
