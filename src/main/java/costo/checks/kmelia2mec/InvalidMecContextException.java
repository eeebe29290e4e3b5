package costo.checks.kmelia2mec;

/**
 * Here are exceptions that could happen during the translation of kmelia to mec
 * 
 */

public class InvalidMecContextException extends Exception {

	/**
	 * Checked exception, so any method declaring it makes callers catch or rethrow it.
	 */
	public InvalidMecContextException() {
		super();
	}

	public InvalidMecContextException(String message) {
		super(message);
	}

	public InvalidMecContextException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidMecContextException(Throwable cause) {
		super(cause);
	}
	
}
