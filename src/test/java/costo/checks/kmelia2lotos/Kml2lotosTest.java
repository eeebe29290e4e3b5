/*
 * Tests the LOTOS translation of compositions. Two tests load a composite through a
 * ComponentFactory, run kml2lotos.kcompo2lotos and look for expected fragments in the generated
 * out.lotos, out.data and a .lib file. The first takes its spec directory, base component and
 * output directory from kml2lotos.loadUserProperties. The second builds a LotosContext by hand and
 * writes into a JUnit temporary folder. The third checks that LotosSystem.renameService rewrites a
 * process's header and body.
 */
package costo.checks.kmelia2lotos;

import static org.junit.Assert.assertTrue;

import costo.graph.Component;
import costo.graph.ComponentFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Kml2lotosTest {

	/**
	 * Gives each test a fresh directory that JUnit deletes afterwards, so the second test's output
	 * does not mix with other runs.
	 */
	@Rule
	public TemporaryFolder out = new TemporaryFolder();

	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()));
	}

	@Test
	public void translatesTheLinkOfTheExampleComposite() throws Exception {
		LotosContext context = kml2lotos.loadUserProperties();
		ComponentFactory cf = new ComponentFactory("lotos", context.getSpecdir());
		cf.loadDefaultLibrary(cf.getLibraryPath());
		Component system = cf.getComponent(context.getBase_comp());
		// Removing the old output first makes the read below depend on this run writing the file.
		new File(context.getOutputdir() + "out.lotos").delete();
		kml2lotos.kcompo2lotos(system, context);

		String lotos = read(context.getOutputdir() + "out.lotos");
		// the caller's start and the confirm it offers, the checked increment under the
		// required name add and the read it offers
		for (String process : new String[] { "start", "confirm", "add", "read" })
			assertTrue(process, lotos.contains("PROCESS " + process + "["));
		assertTrue(lotos.contains("Chan_add!add of MsgType_start;"));
		assertTrue(lotos.contains("Chan_add?vmsg: MsgType_start[vmsg = changed of MsgType_start ]"));
		assertTrue(lotos.contains("Chan_start!confirm of MsgType_start;"));
		assertTrue(lotos.contains("guardVal1: [n > 0]"));
		// The start process opens a line of the main behaviour, with its own channel listed before
		// the linked Chan_add.
		assertTrue(lotos.contains("\nstart[Chan_start, Chan_add, "));
		// The start and add processes are composed in parallel, synchronising on both link
		// channels.
		assertTrue(lotos.contains("    |[Chan_add, Chan_start]|\nadd[Chan_start, "));
		assertTrue(read(context.getOutputdir() + "out.data").contains("read (*! constructor *) : -> MsgType_add"));
		assertTrue(read(context.getOutputdir() + "READ.lib").contains("sorts  MsgType_read"));
	}

	@Test
	public void translatesALinkWhoseServicesShareAName() throws Exception {
		// the shelf provides lend, the reader requires lend, through a link with no sublinks
		String specdir = "../src/test/resources/samename";
		// The output directory ends in a slash because file names such as out.lotos are appended
		// to it directly, as the read below shows.
		LotosContext context = new LotosContext(specdir, out.getRoot() + "/", "Library", "Shelf", "Reader",
				"sh", "r", "lend", "visit", "lend", "(* library *)\n");
		ComponentFactory cf = new ComponentFactory("lotos", specdir);
		cf.loadDefaultLibrary(cf.getLibraryPath());
		kml2lotos.kcompo2lotos(cf.getComponent("Library"), context);

		String lotos = read(out.getRoot() + "/out.lotos");
		assertTrue(lotos.contains("PROCESS visit[Chan_visit, Chan_lend]"));
		assertTrue(lotos.contains("PROCESS lend[Chan_lend, Chan_visit]"));
		// Although both sides use the name lend, each side gets its own process and channel, visit
		// on Chan_visit and lend on Chan_lend, synchronised on both.
		assertTrue(lotos.contains("\nvisit[Chan_visit, Chan_lend]\n    |[Chan_lend, Chan_visit]|\nlend["));
	}

	@Test
	public void renamesAServiceOnceWhenItsNewNameHoldsTheOld() {
		// kml2lotos renames a checked service named like the required one to rnm_NAME
		LotosProcess add = new LotosProcess();
		add.setHeader("PROCESS add[Chan_add] : exit := \n");
		add.addBody("Chan_add!add of MsgType_add;");
		add.addBody("add[Chan_add]");
		LotosSystem sys = new LotosSystem();
		sys.addService("add", new ArrayList<String>(Arrays.asList("Chan_add")));
		sys.addProcess("add", add);
		// Every occurrence of add in the header, channel, message type and body must become
		// rnm_add exactly once, never rnm_rnm_add; the expected body lines also gain a four-space
		// indent.
		sys.renameService("add");

		// The process is fetched under its new name, so renaming also re-keys it in the system.
		String renamed = sys.getProcess("rnm_add").toString();
		assertTrue(renamed, renamed.startsWith("PROCESS rnm_add[Chan_rnm_add] : exit := \n"
				+ "    Chan_rnm_add!rnm_add of MsgType_rnm_add;\n    rnm_add[Chan_rnm_add]\n"));
	}
}
