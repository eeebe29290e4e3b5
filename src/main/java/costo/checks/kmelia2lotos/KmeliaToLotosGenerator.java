/*
 * Declares a program entry point whose main method performs no work.
 */
package costo.checks.kmelia2lotos;

public class KmeliaToLotosGenerator {
	public static void main(String[] args) {
	}

}
