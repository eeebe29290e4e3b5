/*
 * Runs short texts through the generated lexer and compares the token types it yields with
 * expected lists. It also checks that a token read after a multi-line comment carries the right
 * line and column.
 */
package costo.grammar;

import static org.junit.Assert.assertEquals;

import antlr.Token;
import antlr.TokenStreamException;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AnalyserLexTest implements AnalyserLexTokenTypes {

	/**
	 * Reads tokens until one has the EOF type and keeps every other type in order, so the EOF
	 * token is never in the list.
	 */
	private static List<Integer> types(String text) throws TokenStreamException {
		AnalyserLex lexer = new AnalyserLex(new StringReader(text));
		List<Integer> types = new ArrayList<Integer>();
		for (Token t = lexer.nextToken(); t.getType() != EOF; t = lexer.nextToken())
			types.add(t.getType());
		return types;
	}

	@Test
	public void readsEachKindOfToken() throws TokenStreamException {
		// The block comment comes out as its own token, while the line comment yields none, so the
		// last entry is the word on the line after it.
		assertEquals(Arrays.asList(LITERAL_COMPONENT, LITERAL_Interface, WORD, NUMBER, UNDER, LINKTYPE, AT,
				STRING_LITERAL, CHAR_LITERAL, IMP_ML_COMMENT, WORD),
				types("COMPONENT Interface a_1 42 _ p-r @ \"s\" 'c' /* a\n comment */ // skipped\n next"));
		assertEquals(Arrays.asList(102, EQUAL, DIFF, LE, GE, 147, 135, 148, 147, 147, 135, 135, 147, PIPE, PIPE, 135),
				types("= == != <= >= < > <> << >> <| |>"));
		assertEquals(Arrays.asList(PIPE, LOR, LAND, LNOT, EXCLAM_MARK, DB_EXCLAM_MARK, QUESTION_MARK,
				DB_QUESTION_MARK, AFFECTE, COLON, PERIOD, PERIOD, PLUS, INCR, MINUS, ARROW_START, ARROW_END, MULT, DIV),
				types("| || && ~ ! !! ? ?? := : .. + ++ - -- --> * /"));
		assertEquals(Arrays.asList(COMMA, SEMICOLON, BLOCK_START, BLOCK_END, PAR_START, PAR_END, BRACKET_START,
				BRACKET_END), types(", ; { } ( ) [ ]"));
	}

	@Test
	public void tokensCarryTheirPosition() throws TokenStreamException {
		AnalyserLex lexer = new AnalyserLex(new StringReader("/* one\n two */\n  x"));
		lexer.nextToken();
		Token x = lexer.nextToken();
		assertEquals(3, x.getLine());
		assertEquals(3, x.getColumn());
	}
}
