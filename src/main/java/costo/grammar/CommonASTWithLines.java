package costo.grammar;

import antlr.CommonAST;
import antlr.Token;

/**
 * An AST node that also keeps the line and column of the token it was made from.
 */
public class CommonASTWithLines extends CommonAST {

	private int line;
	private int column;

	public CommonASTWithLines() {
	}

	@Override
	public void initialize(Token tok) {
		super.initialize(tok);
		line = tok.getLine();
		column = tok.getColumn();
	}

	@Override
	public int getLine() {
		return line;
	}

	@Override
	public int getColumn() {
		return column;
	}
}
