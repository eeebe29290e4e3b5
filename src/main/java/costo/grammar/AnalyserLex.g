// Lexer of the component specification language. AnalyserLex.java is generated from this file,
// in this directory, by: java -cp antlr-2.7.7.jar antlr.Tool AnalyserLex.g
// The token numbers come from AnalyserTokenTypes.txt and equal AnalyserLexTokenTypes.java; the
// AnalyserLexTokenTypes.java and .txt that the tool writes are thrown away.
header {
package costo.grammar;
}

class AnalyserLex extends Lexer;

options {
	importVocab = Analyser;
	exportVocab = AnalyserLex;
	k = 3;
	testLiterals = false;
	charVocabulary = '\u0003'..'\uFFFE';
}

protected DIGIT : '0'..'9' ;

protected LETTER : 'a'..'z' | 'A'..'Z' ;

UNDER : '_' ;

NUMBER : (DIGIT)+ ;

// A keyword is a word found in the literal table; p-r, r-p, r-r and p-p are link types.
WORD options { testLiterals = true; }
	: (('p'|'r') '-' ('p'|'r')) => ('p'|'r') '-' ('p'|'r') { $setType(LINKTYPE); }
	| LETTER (LETTER | DIGIT | '_')*
	;

AT : '@' ;

// "<" and "<>" are literals; "<=" is LE.
LT options { testLiterals = true; } : '<' ( '=' { $setType(LE); } | '>' )? ;

// ">" is a literal; ">=" is GE.
GT options { testLiterals = true; } : '>' ( '=' { $setType(GE); } )? ;

// "=" is a literal; "==" is EQUAL.
EQ options { testLiterals = true; } : '=' ( '=' { $setType(EQUAL); } )? ;

PIPE : '|' ( '|' { $setType(LOR); } )? ;

LAND : "&&" ;

LNOT : '~' ;

EXCLAM_MARK
	: '!' ( '!' { $setType(DB_EXCLAM_MARK); } | '=' { $setType(DIFF); } )?
	;

QUESTION_MARK : '?' ( '?' { $setType(DB_QUESTION_MARK); } )? ;

COLON : ':' ( '=' { $setType(AFFECTE); } )? ;

PERIOD : '.' ;

PLUS : '+' ( '+' { $setType(INCR); } )? ;

MINUS
	: '-' ( '-' { $setType(ARROW_START); } ( '>' { $setType(ARROW_END); } )? )?
	;

MULT : '*' ;

DIV : '/' ;

COMMA : ',' ;

SEMICOLON : ';' ;

BLOCK_START : '{' ;

BLOCK_END : '}' ;

PAR_START : '(' ;

PAR_END : ')' ;

BRACKET_START : '[' ;

BRACKET_END : ']' ;

CHAR_LITERAL : '\'' ( ESC | ~('\'' | '\\' | '\n' | '\r') ) '\'' ;

STRING_LITERAL : '"' ( ESC | ~('"' | '\\' | '\n' | '\r') )* '"' ;

protected ESC : '\\' ( 'n' | 'r' | 't' | 'b' | 'f' | '"' | '\'' | '\\' ) ;

// Kept as a token: the parser reads it as the comment of a component, a service or a composition.
IMP_ML_COMMENT
	: "/*"
	  ( options { generateAmbigWarnings = false; }
	  : { LA(2) != '/' }? '*'
	  | '\r' '\n' { newline(); }
	  | '\r' { newline(); }
	  | '\n' { newline(); }
	  | ~('*' | '\n' | '\r')
	  )*
	  "*/"
	;

SL_COMMENT : "//" (~('\n' | '\r'))* { $setType(Token.SKIP); } ;

WS : (' ' | '\t' | '\f')+ { $setType(Token.SKIP); } ;

NEWLINE
	: ( options { generateAmbigWarnings = false; } : "\r\n" | '\r' | '\n' )
	  { newline(); $setType(Token.SKIP); }
	;
