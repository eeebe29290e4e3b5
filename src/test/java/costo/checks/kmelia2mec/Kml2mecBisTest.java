/*
 * Tests MEC output for the example System. It runs Kml2mecBis.main with no arguments, then with a
 * directory, a component name and an output path. It also runs KmlMecGenerator from single
 * services and from the whole composition. Each case deletes the shared file
 * Verif_Counter_increment.mec first and reads it back, checking transition systems,
 * synchronisation vectors and the inevitable function.
 */
package costo.checks.kmelia2mec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import costo.Loader;
import costo.graph.Component;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class Kml2mecBisTest {

	static final String MEC = "../target/Verif_Counter_increment.mec";

	static String readMec() throws Exception {
		return new String(Files.readAllBytes(new File(MEC).toPath()));
	}

	@Test
	public void writesTheMecFileOfTheExampleLink() throws Exception {
		// Deleting first makes each check depend on this call writing the file.
		new File(MEC).delete();
		Kml2mecBis.main(new String[0]);
		String mec = readMec();
		assertTrue(mec.contains("transition_system Counter_increment < width = 0 >;"));
		assertTrue(mec.contains("i_read_r0 |- e -> i_read_r0 \\* epsilon transition *\\,\n      rcv__CALLER_ask -> i_read_r1;"));
		assertTrue(mec.contains("transition_system Client_start < width = 0 >;"));
		assertTrue(mec.contains("      call_add_add -> s2;"));
		assertTrue(mec.contains("list = ( Counter_increment, Client_start )>;"));
		assertTrue(mec.contains("( start__CALLER_increment . call_add_add );"));
		assertTrue(mec.contains("( call__CALLER_confirm . start_add_confirm );"));
		assertTrue(mec.contains("function inevitable("));
		assertTrue(mec.contains("sync(Verif_Counter_increment, Verif_Counter_increment);"));

		new File(MEC).delete();
		// The same file name is reused, yet with explicit arguments the synchronisation vector
		// starts the read service instead of increment.
		Kml2mecBis.main(new String[] { ".", "System", new File(".").getAbsolutePath() + "/" });
		assertTrue(readMec().contains("( start__CALLER_read . call_add_read );"));
	}

	@Test
	public void generatesTheFilesOfTheLinksOfAService() throws Exception {
		Component system = Loader.loadComponent(".", "System");
		new File(MEC).delete();
		KmlMecGenerator.generateMecUsingServiceAsAStartingPointInAComposition(system, "../target/",
				system.getComposition().getComponent("c").getService("start"));
		// Starting from the client's start service writes no file under this name, while starting
		// from the server's increment does.
		assertFalse(new File(MEC).exists());
		KmlMecGenerator.generateMecUsingServiceAsAStartingPointInAComposition(system, "../target/",
				system.getComposition().getComponent("s").getService("increment"));
		assertTrue(readMec().contains("( emit__CALLER_changed . rcv_add_changed );"));
		new File(MEC).delete();
		// Generating from the whole composition also yields this file, and it contains the
		// client's start transition system.
		KmlMecGenerator.generateMecFromComposition(system, "../target/");
		assertTrue(readMec().contains("transition_system Client_start"));
	}
}
