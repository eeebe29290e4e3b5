package costo.checks.errorLogger;

/**
 * One logged error: its message, the element it comes from, its type and its position.
 */
public class KmlError {

	private String message;
	private Object source;
	private String errortype;
	private int line;
	private int column;
	private String filename;

	public KmlError(String message, Object source, String errortype, int line, int column, String filename) {
		this.message = message;
		this.source = source;
		this.errortype = errortype;
		this.line = line;
		this.column = column;
		this.filename = filename;
	}

	public String getMessage() {
		return message;
	}

	public Object getSource() {
		return source;
	}

	public String getErrortype() {
		return errortype;
	}

	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}

	public String getFilename() {
		return filename;
	}

	/**
	 * For example "TYPE ERROR in /specs/A.cmp line 3 column 7: x must be Boolean".
	 */
	public String toString() {
		return errortype + " in " + filename + " line " + line + " column " + column + ": " + message;
	}
}
