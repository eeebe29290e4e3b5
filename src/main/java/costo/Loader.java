package costo;

import costo.graph.Component;
import costo.graph.ComponentFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Loads a component, with the default library, for the programs that check it.
 */
public class Loader {

	/**
	 * Loads compname from the specification directory specdir.
	 */
	public static Component loadComponent(String specdir, String compname) {
		ComponentFactory cf = new ComponentFactory("loader", specdir);
		cf.loadDefaultLibrary(cf.getLibraryPath());
		return cf.getComponent(compname);
	}

	/**
	 * Reads costo.specdir, costo.basedir and costo.basecomp from Costolib.userprefs in the working
	 * directory, as ComponentFactory.main does; args are not read.
	 */
	public static Component loadComponent(String[] args) throws IOException {
		Properties userprop = new Properties();
		FileInputStream in = new FileInputStream("Costolib.userprefs");
		userprop.load(in);
		in.close();
		String absSpecDir = userprop.getProperty("costo.basedir", System.getProperty("user.dir") + "/")
				+ userprop.getProperty("costo.specdir");
		return loadComponent(absSpecDir, userprop.getProperty("costo.basecomp"));
	}
}
