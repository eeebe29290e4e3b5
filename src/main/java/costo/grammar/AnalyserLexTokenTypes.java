/*
 * Integer codes that identify each token or node kind of the grammar, so code that handles tokens
 * compares kinds by these shared numbers. Fields are implicitly public static final, and any class
 * implementing the interface can use the names unqualified. Values must stay identical wherever
 * they are shared, since only the number is compared.
 */
package costo.grammar;

public interface AnalyserLexTokenTypes {
	int EOF = 1;
	/**
	 * Codes skip 2 here, and later 102, 135, 147 and 148, so the set is not a contiguous range;
	 * don't size arrays or loop on the assumption that every number in between is a kind.
	 */
	int NULL_TREE_LOOKAHEAD = 3;
	int DIGIT = 4;
	int UNDER = 5;
	int LETTER = 6;
	int BIDIRPIPE = 7;
	int NUMBER = 8;
	int WORD = 9;
	int AT = 10;
	int GOTO = 11;
	int LINKTYPE = 12;
	int INTEGER_TYPE = 13;
	int BOOL_TYPE = 14;
	int STRING_TYPE = 15;
	int INTEGER = 16;
	int LT = 17;
	int GT = 18;
	/**
	 * EQ and the later EQUAL are separate codes, 19 and 146, so a test for one never matches the
	 * other.
	 */
	int EQ = 19;
	int DIFF = 20;
	int LE = 21;
	int GE = 22;
	int PIPE = 23;
	int ARROW_START = 24;
	int ARROW_END = 25;
	int COMMA = 26;
	int SEMICOLON = 27;
	int BLOCK_START = 28;
	int BLOCK_END = 29;
	int PAR_START = 30;
	int PAR_END = 31;
	int BRACKET_START = 32;
	int BRACKET_END = 33;
	int DB_EXCLAM_MARK = 34;
	int DB_QUESTION_MARK = 35;
	int QUESTION_MARK = 36;
	int EXCLAM_MARK = 37;
	int AFFECTE = 38;
	int COLON = 39;
	int QUOT_MARK = 40;
	int SUBLINKS = 41;
	int PERIOD = 42;
	int DOTDOT = 43;
	int PLUS = 44;
	int MINUS = 45;
	int MULT = 46;
	int DIV = 47;
	/**
	 * LAND, LOR and LNOT are distinct from LITERAL_and, LITERAL_or and LITERAL_not (145, 144,
	 * 150).
	 */
	int LAND = 48;
	int LOR = 49;
	int LNOT = 50;
	int INCR = 51;
	int WS = 52;
	int AT_SL_COMMENT = 53;
	int CHAR_LITERAL = 54;
	int STRING_LITERAL = 55;
	int ESC = 56;
	int IMP_ML_COMMENT = 57;
	int SL_COMMENT = 58;
	int NEWLINE = 59;
	int PROPOSITION = 60;
	int POST_INC = 61;
	int POST_DEC = 62;
	int EXPR = 63;
	int ELIST = 64;
	int TRANSITION = 65;
	int LABEL = 66;
	int BRANCHING_STATE = 67;
	int COMPONENT_OCCURRENCE = 68;
	int LINK = 69;
	int SUBLINK = 70;
	int NAMELIST = 71;
	int INTERLOCUTORSET = 72;
	int UNARY_MINUS = 73;
	int UNARY_PLUS = 74;
	int LITERAL_COMPONENT = 75;
	/**
	 * Names that differ only in case are separate kinds: LITERAL_INVARIANT (84) and
	 * LITERAL_Invariant (111), as are LITERAL_INTERFACE and LITERAL_Interface.
	 */
	int LITERAL_status = 76;
	int LITERAL_INTERFACE = 77;
	int LITERAL_provides = 78;
	int LITERAL_requires = 79;
	int LITERAL_USES = 80;
	int LITERAL_TYPES = 81;
	int LITERAL_CONSTANTS = 82;
	int LITERAL_VARIABLES = 83;
	int LITERAL_INVARIANT = 84;
	int LITERAL_PROPERTIES = 85;
	int LITERAL_SERVICE_PROPERTIES = 86;
	int LITERAL_INITIALIZATION = 87;
	int LITERAL_COMPOSITION = 88;
	int LITERAL_Promotion = 89;
	int LITERAL_Links = 90;
	int LITERAL_Variables = 91;
	int LITERAL_END_COMPOSITION = 92;
	/**
	 * LITERAL_ASSEMBLY (93) and LITERAL_Assembly (94) differ only by case, yet a check on one does
	 * not accept the other.
	 */
	int LITERAL_ASSEMBLY = 93;
	int LITERAL_Assembly = 94;
	int LITERAL_Components = 95;
	int LITERAL_Assemblies = 96;
	int LITERAL_End = 97;
	int LITERAL_context = 98;
	int LITERAL_mapping = 99;
	int LITERAL_message = 100;
	int LITERAL_sublinks = 101;
	int LITERAL_SELF = 103;
	int LITERAL_SERVICES = 104;
	int LITERAL_END_SERVICES = 105;
	int LITERAL_external = 106;
	int LITERAL_query = 107;
	int LITERAL_provided = 108;
	int LITERAL_required = 109;
	int LITERAL_Virtual = 110;
	int LITERAL_Invariant = 111;
	int LITERAL_Interface = 112;
	int LITERAL_subprovides = 113;
	int LITERAL_calrequires = 114;
	int LITERAL_extrequires = 115;
	int LITERAL_intrequires = 116;
	int LITERAL_receptions = 117;
	int LITERAL_sendings = 118;
	int LITERAL_Pre = 119;
	int LITERAL_Post = 120;
	int LITERAL_Properties = 121;
	int LITERAL_Constants = 122;
	int LITERAL_Initialization = 123;
	int LITERAL_obs = 124;
	int LITERAL_from = 125;
	int LITERAL_LIBRARY_CONSTANTS = 126;
	int LITERAL_KMLTYPE = 127;
	int LITERAL_struct = 128;
	int LITERAL_array = 129;
	int LITERAL_of = 130;
	int LITERAL_enum = 131;
	int LITERAL_range = 132;
	int LITERAL_setOf = 133;
	int LITERAL_FUNCTION = 134;
	int LITERAL_Init = 136;
	int LITERAL_Final = 137;
	int LITERAL_Behavior = 138;
	int LITERAL_true = 139;
	int LITERAL_false = 140;
	int LITERAL_implies = 141;
	int LITERAL_equiv = 142;
	int LITERAL_xor = 143;
	int LITERAL_or = 144;
	int LITERAL_and = 145;
	int EQUAL = 146;
	int LITERAL_in = 149;
	int LITERAL_not = 150;
	int LITERAL_newArray = 151;
	int LITERAL_newStruct = 152;
	int LITERAL_local = 153;
	int LITERAL_forall = 154;
	int LITERAL_exists = 155;
	int LITERAL_Unchanged = 156;
	int LITERAL_if = 157;
	int LITERAL_then = 158;
	int LITERAL_else = 159;
	int LITERAL_endif = 160;
	int LITERAL_while = 161;
	int LITERAL_do = 162;
	int LITERAL_endwhile = 163;
	/**
	 * LITERAL_CALLER holds the highest code, 164.
	 */
	int LITERAL_CALLER = 164;
}
