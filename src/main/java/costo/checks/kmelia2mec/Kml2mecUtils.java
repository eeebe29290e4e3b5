package costo.checks.kmelia2mec;

/*
 * TODO: utiliser toMecString dans les constructeurs de MecProcess pour eviter de oublier la conversion qd on le met a jour...
 */

public class Kml2mecUtils {
	/**
	 * Trims, then maps every character outside [a-zA-Z0-9_] to '_': " a-b.c " gives "a_b_c".
	 */
	static String toMecString(String str) {
		String s = str.trim(); // suppression des espaces de debut et de fin
		s = s.replaceAll("[^a-zA-Z0-9_]", "_"); // remplacement des caracteres bizarres...
		return s;
	}
	
	public static String convertsToMecString(String str){
		// Only dots change: "a.b c" gives "a_b c".
		return str.replace('.','_');
	}
}
