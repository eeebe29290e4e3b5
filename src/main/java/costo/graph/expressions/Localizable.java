package costo.graph.expressions;

/**
 * Something placed at a line and column of a source file.
 */
public interface Localizable {
	public int getLine();

	public void setLine(int line);

	public int getColumn();

	public void setColumn(int column);

	public String getPositionAsText();
}
