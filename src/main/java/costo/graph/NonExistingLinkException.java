package costo.graph;

/**
 * Thrown when a composition holds no link between the named services.
 */
public class NonExistingLinkException extends Exception {

	public NonExistingLinkException(String message) {
		super(message);
	}
}
