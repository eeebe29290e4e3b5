package costo.grammar;
import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.ASTArray;
import antlr.collections.impl.BitSet;
import costo.graph.Label;
import costo.graph.Spec;
import costo.graph.Variable;
import costo.graph.expressions.KmlArrayInitializer;
import costo.graph.expressions.KmlBinOP;
import costo.graph.expressions.KmlCondition;
import costo.graph.expressions.KmlExpression;
import costo.graph.expressions.KmlPredicate;
import costo.graph.expressions.KmlUnaryOp;
import java.util.ArrayList;
import java.util.HashMap;

public class AnalyserSyn extends LLkParser implements AnalyserLexTokenTypes {

  /**
   * Parses a left-associative chain of comparisons. Each operator becomes the root of the tree
   * built so far, and the semantic value nests to the left: "a < b <> c" yields
   * KmlBinOP(KmlBinOP(a, b, "<"), c, "<>").
   */
  protected final KmlExpression relationalExpression() throws RecognitionException, TokenStreamException {
    KmlExpression exp = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST relationalExpression_AST = null;
    KmlExpression right = null;
    String op = "";

    // Every sub-rule leaves its tree in returnAST. It must be attached right after the call,
    // before any other rule call overwrites returnAST.
    exp = additiveExpression();
    astFactory.addASTChild(currentAST, returnAST);
    {
      _loop129:
      do {
        // The loop continues only while the next token is in _tokenSet_5. Any other token ends the
        // chain without consuming it.
        if (_tokenSet_5.member(LA(1))) {
          {
            switch (LA(1)) {
              case 21: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(21);
                op = "<=";
                break;
              }
              case 22: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(22);
                op = ">=";
                break;
              }
              case 102: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(102);
                op = "=";
                break;
              }
              case 135: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(135);
                op = ">";
                break;
              }
              case 147: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(147);
                op = "<";
                break;
              }
              case 148: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(148);
                op = "<>";
                break;
              }
              case 149: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(149);
                op = "in";
                break;
              }
              // This is reached only if _tokenSet_5 admits a token with no case above.
              default: {
                throw new NoViableAltException(LT(1), getFilename());
              }
            }
          }
          // Operands are additive expressions, so arithmetic binds tighter than comparison: "a + 1
          // < b" compares the sum.
          right = additiveExpression();
          astFactory.addASTChild(currentAST, returnAST);
          exp = new KmlBinOP(exp, right, op);
        } else {
          break _loop129;
        }

      } while (true);
    }
    relationalExpression_AST = currentAST.root;
    returnAST = relationalExpression_AST;
    return exp;
  }

  /**
   * Left-associative sums and differences: "a - b + c" yields KmlBinOP(KmlBinOP(a, b, "-"), c,
   * "+").
   */
  protected final KmlExpression additiveExpression() throws RecognitionException, TokenStreamException {
    KmlExpression exp = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST additiveExpression_AST = null;
    KmlExpression right = null;
    String op = "";

    exp = multiplicativeExpression();
    astFactory.addASTChild(currentAST, returnAST);
    {
      _loop135:
      do {
        if ((LA(1) == 44 || LA(1) == 45)) {
          {
            switch (LA(1)) {
              case 44: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(44);
                op = "+";
                break;
              }
              case 45: {
                // A minus is accepted as binary only when the token after it is in _tokenSet_6.
                // Otherwise parsing fails here rather than ending the expression.
                if (LA(1) == 45 && _tokenSet_6.member(LA(2))) {
                  AST opAST = null;
                  opAST = astFactory.create(LT(1));
                  astFactory.addASTChild(currentAST, opAST);
                  match(45);
                } else if (LA(1) == 45 && _tokenSet_6.member(LA(2))) {
                  AST opAST = null;
                  opAST = astFactory.create(LT(1));
                  astFactory.addASTChild(currentAST, opAST);
                  match(45);
                } else {
                  throw new NoViableAltException(LT(1), getFilename());
                }

                op = "-";
                break;
              }
              default: {
                throw new NoViableAltException(LT(1), getFilename());
              }
            }
          }
          // Operands are multiplicative, so "a + b * c" yields KmlBinOP(a, KmlBinOP(b, c, "*"),
          // "+").
          right = multiplicativeExpression();
          astFactory.addASTChild(currentAST, returnAST);
          exp = new KmlBinOP(exp, right, op);
        } else {
          break _loop135;
        }

      } while (true);
    }
    additiveExpression_AST = currentAST.root;
    returnAST = additiveExpression_AST;
    return exp;
  }

  /**
   * Left-associative products and quotients over unary operands, the tightest-binding binary level
   * here.
   */
  protected final KmlExpression multiplicativeExpression() throws RecognitionException, TokenStreamException {
    KmlExpression exp = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST multiplicativeExpression_AST = null;
    KmlExpression right = null;
    String op = "";

    exp = unaryExpression();
    astFactory.addASTChild(currentAST, returnAST);
    {
      _loop139:
      do {
        if ((LA(1) == 46 || LA(1) == 47)) {
          {
            switch (LA(1)) {
              case 46: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(46);
                op = "*";
                break;
              }
              case 47: {
                AST opAST = null;
                opAST = astFactory.create(LT(1));
                astFactory.makeASTRoot(currentAST, opAST);
                match(47);
                op = "/";
                break;
              }
              default: {
                throw new NoViableAltException(LT(1), getFilename());
              }
            }
          }
          right = unaryExpression();
          astFactory.addASTChild(currentAST, returnAST);
          exp = new KmlBinOP(exp, right, op);
        } else {
          break _loop139;
        }

      } while (true);
    }
    multiplicativeExpression_AST = currentAST.root;
    returnAST = multiplicativeExpression_AST;
    return exp;
  }

  /**
   * Prefix plus and minus recurse into this rule, so "- - x" nests two KmlUnaryOp nodes. The flag
   * true marks prefix form.
   */
  protected final KmlExpression unaryExpression() throws RecognitionException, TokenStreamException {
    KmlExpression exp = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST unaryExpression_AST = null;

    switch (LA(1)) {
      case 8:
      case 9:
      case 30:
      case 37:
      case 50:
      case 54:
      case 55:
      case 139:
      case 140:
      case 150:
      case 151: {
        exp = unaryExpressionNotPlusMinus();
        astFactory.addASTChild(currentAST, returnAST);
        unaryExpression_AST = currentAST.root;
        break;
      }
      case 44: {
        AST opAST = null;
        opAST = astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, opAST);
        match(44);
        // The node is retyped only after match, so matching still sees the original token type.
        // The tree then carries a type different from the binary plus built by additiveExpression.
        opAST.setType(74);
        exp = unaryExpression();
        astFactory.addASTChild(currentAST, returnAST);
        exp = new KmlUnaryOp("+", true, exp);
        unaryExpression_AST = currentAST.root;
        break;
      }
      case 45: {
        AST opAST = null;
        opAST = astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, opAST);
        match(45);
        opAST.setType(73);
        exp = unaryExpression();
        astFactory.addASTChild(currentAST, returnAST);
        exp = new KmlUnaryOp("-", true, exp);
        unaryExpression_AST = currentAST.root;
        break;
      }
      default: {
        throw new NoViableAltException(LT(1), getFilename());
      }
    }
    returnAST = unaryExpression_AST;
    return exp;
  }

  /**
   * Prefix "!", "~" and "not" each recurse into unaryExpression, so they accept a signed operand
   * such as "not -x".
   */
  protected final KmlExpression unaryExpressionNotPlusMinus() throws RecognitionException, TokenStreamException {
    KmlExpression exp = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST unaryExpressionNotPlusMinus_AST = null;

    switch (LA(1)) {
      case 8:
      case 9:
      case 30:
      case 54:
      case 55:
      case 139:
      case 140:
      case 151: {
        exp = postfixExpression();
        astFactory.addASTChild(currentAST, returnAST);
        unaryExpressionNotPlusMinus_AST = currentAST.root;
        break;
      }
      case 37: {
        AST opAST = null;
        opAST = astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, opAST);
        match(37);
        exp = unaryExpression();
        astFactory.addASTChild(currentAST, returnAST);
        exp = new KmlUnaryOp("!", true, exp);
        unaryExpressionNotPlusMinus_AST = currentAST.root;
        break;
      }
      case 50: {
        AST opAST = null;
        opAST = astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, opAST);
        match(50);
        exp = unaryExpression();
        astFactory.addASTChild(currentAST, returnAST);
        exp = new KmlUnaryOp("~", true, exp);
        unaryExpressionNotPlusMinus_AST = currentAST.root;
        break;
      }
      case 150: {
        AST opAST = null;
        opAST = astFactory.create(LT(1));
        astFactory.makeASTRoot(currentAST, opAST);
        match(150);
        exp = unaryExpression();
        astFactory.addASTChild(currentAST, returnAST);
        exp = new KmlUnaryOp("not", true, exp);
        unaryExpressionNotPlusMinus_AST = currentAST.root;
        break;
      }
      default: {
        throw new NoViableAltException(LT(1), getFilename());
      }
    }
    returnAST = unaryExpressionNotPlusMinus_AST;
    return exp;
  }

  /**
   * At most one postfix operator is taken; there is no loop. Token 51 is not in the accepted
   * follow list, so "x++ ++" fails.
   */
  protected final KmlExpression postfixExpression() throws RecognitionException, TokenStreamException {
    KmlExpression exp = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST postfixExpression_AST = null;
    Token incToken = null;
    AST incAST = null;
    Token decToken = null;
    AST decAST = null;

    exp = primaryExpression();
    astFactory.addASTChild(currentAST, returnAST);
    {
      switch (LA(1)) {
        case 51: {
          incToken = LT(1);
          incAST = astFactory.create(incToken);
          astFactory.makeASTRoot(currentAST, incAST);
          match(51);
          // The flag false marks postfix form, unlike the prefix operators.
          exp = new KmlUnaryOp("++", false, exp);
          incAST.setType(61);
          break;
        }
        case 24: {
          decToken = LT(1);
          decAST = astFactory.create(decToken);
          astFactory.makeASTRoot(currentAST, decAST);
          match(24);
          exp = new KmlUnaryOp("--", false, exp);
          decAST.setType(62);
          break;
        }
        // These are the only tokens allowed to follow a primary with no postfix operator. Any
        // other token throws instead of ending the expression quietly. A new token that may follow
        // an expression must be added here.
        case 1:
        case 9:
        case 10:
        case 20:
        case 21:
        case 22:
        case 25:
        case 26:
        case 27:
        case 29:
        case 31:
        case 33:
        case 38:
        case 44:
        case 45:
        case 46:
        case 47:
        case 48:
        case 49:
        case 83:
        case 85:
        case 86:
        case 87:
        case 91:
        case 92:
        case 97:
        case 100:
        case 101:
        case 102:
        case 104:
        case 119:
        case 120:
        case 122:
        case 123:
        case 125:
        case 134:
        case 135:
        case 138:
        case 141:
        case 142:
        case 143:
        case 144:
        case 145:
        case 146:
        case 147:
        case 148:
        case 149:
        case 158:
        case 159:
        case 160:
        case 162:
        case 163: {
          break;
        }
        default: {
          throw new NoViableAltException(LT(1), getFilename());
        }
      }
    }
    postfixExpression_AST = currentAST.root;
    returnAST = postfixExpression_AST;
    return exp;
  }

  /**
   * Parses keyword 151, then token 28, a list and token 29, keeping all three tokens in the tree.
   * The returned initializer is never null and holds whatever expressionList produced.
   */
  protected final KmlArrayInitializer arrayInitializer() throws RecognitionException, TokenStreamException {
    KmlArrayInitializer exp = new KmlArrayInitializer();

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST arrayInitializer_AST = null;
    ArrayList<KmlExpression> values = null;

    AST tmp65_AST = null;
    tmp65_AST = astFactory.create(LT(1));
    astFactory.addASTChild(currentAST, tmp65_AST);
    match(151);
    AST tmp66_AST = null;
    tmp66_AST = astFactory.create(LT(1));
    astFactory.addASTChild(currentAST, tmp66_AST);
    match(28);
    values = expressionList();
    astFactory.addASTChild(currentAST, returnAST);
    AST tmp67_AST = null;
    tmp67_AST = astFactory.create(LT(1));
    astFactory.addASTChild(currentAST, tmp67_AST);
    match(29);

    exp.setExpressions(values);

    arrayInitializer_AST = currentAST.root;
    returnAST = arrayInitializer_AST;
    return exp;
  }

  protected final KmlExpression structInitializer() throws RecognitionException, TokenStreamException {
    KmlExpression exp = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST structInitializer_AST = null;

    AST tmp68_AST = null;
    tmp68_AST = astFactory.create(LT(1));
    astFactory.addASTChild(currentAST, tmp68_AST);
    match(152);
    AST tmp69_AST = null;
    tmp69_AST = astFactory.create(LT(1));
    astFactory.addASTChild(currentAST, tmp69_AST);
    match(28);
    expressionList();
    astFactory.addASTChild(currentAST, returnAST);
    AST tmp70_AST = null;
    tmp70_AST = astFactory.create(LT(1));
    astFactory.addASTChild(currentAST, tmp70_AST);
    match(29);
    structInitializer_AST = currentAST.root;
    returnAST = structInitializer_AST;
    return exp;
  }

  /**
   * Parses one property and returns a map holding exactly one entry, keyed by its name.
   */
  protected final HashMap<String, KmlPredicate> property() throws RecognitionException, TokenStreamException {
    HashMap<String, KmlPredicate> predicates = new HashMap<String, KmlPredicate>();

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST property_AST = null;
    Token nameToken = null;
    AST nameAST = null;
    // Spec.getIndex() is called on every call, even when an explicit name later replaces this
    // default.
    String name = "anonymous" + Spec.getIndex();
    KmlPredicate pred = null;
    boolean obs = false;
    boolean local = false;

    {
      // Only one of the two flags can be set, since a single token is examined. A property is
      // observable, local, or neither.
      switch (LA(1)) {
        case 124: {
          AST tmp71_AST = null;
          tmp71_AST = astFactory.create(LT(1));
          astFactory.addASTChild(currentAST, tmp71_AST);
          match(124);
          obs = true;
          break;
        }
        case 153: {
          AST tmp72_AST = null;
          tmp72_AST = astFactory.create(LT(1));
          astFactory.addASTChild(currentAST, tmp72_AST);
          match(153);
          local = true;
          break;
        }
        case 8:
        case 9:
        case 10:
        case 23:
        case 30:
        case 37:
        case 39:
        case 44:
        case 45:
        case 50:
        case 54:
        case 55:
        case 139:
        case 140:
        case 150:
        case 151:
        case 154:
        case 155:
        case 156: {
          break;
        }
        default: {
          throw new NoViableAltException(LT(1), getFilename());
        }
      }
    }
    {
      switch (LA(1)) {
        // A name is given only as token 10 followed by identifier token 9.
        case 10: {
          AST tmp73_AST = null;
          tmp73_AST = astFactory.create(LT(1));
          astFactory.addASTChild(currentAST, tmp73_AST);
          match(10);
          nameToken = LT(1);
          nameAST = astFactory.create(nameToken);
          astFactory.addASTChild(currentAST, nameAST);
          match(9);
          name = nameToken.getText();
          break;
        }
        case 8:
        case 9:
        case 23:
        case 30:
        case 37:
        case 39:
        case 44:
        case 45:
        case 50:
        case 54:
        case 55:
        case 139:
        case 140:
        case 150:
        case 151:
        case 154:
        case 155:
        case 156: {
          break;
        }
        default: {
          throw new NoViableAltException(LT(1), getFilename());
        }
      }
    }
    {
      switch (LA(1)) {
        case 39: {
          AST tmp74_AST = null;
          tmp74_AST = astFactory.create(LT(1));
          astFactory.addASTChild(currentAST, tmp74_AST);
          match(39);
          break;
        }
        case 8:
        case 9:
        case 23:
        case 30:
        case 37:
        case 44:
        case 45:
        case 50:
        case 54:
        case 55:
        case 139:
        case 140:
        case 150:
        case 151:
        case 154:
        case 155:
        case 156: {
          break;
        }
        default: {
          throw new NoViableAltException(LT(1), getFilename());
        }
      }
    }
    // The predicate's own name stays empty. The property name exists only as the map key.
    pred = predicate();
    astFactory.addASTChild(currentAST, returnAST);

    pred.setObservable(obs);
    pred.setLocal(local);
    predicates.put(name, pred);

    property_AST = currentAST.root;
    returnAST = property_AST;
    return predicates;
  }

  /**
   * Parses optional forall and exists declarations, in that order, and then an expression.
   */
  protected final KmlPredicate predicate() throws RecognitionException, TokenStreamException {
    KmlPredicate result = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST predicate_AST = null;
    KmlExpression exp = null;
    HashMap<String, Variable> forall = null;
    HashMap<String, Variable> exists = null;

    {
      // Two tokens of lookahead are needed: 154 starts a declaration only when followed by 9 or
      // 124. Otherwise it must begin an expression, and the second check covers that.
      if ((LA(1) == 154) && (LA(2) == 9 || LA(2) == 124)) {
        AST tmp75_AST = null;
        tmp75_AST = astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, tmp75_AST);
        match(154);
        forall = decl_variables();
        astFactory.addASTChild(currentAST, returnAST);
      } else if ((_tokenSet_7.member(LA(1))) && (_tokenSet_8.member(LA(2)))) {
      } else {
        throw new NoViableAltException(LT(1), getFilename());
      }

    }
    {
      if ((LA(1) == 155) && (LA(2) == 9 || LA(2) == 124)) {
        AST tmp76_AST = null;
        tmp76_AST = astFactory.create(LT(1));
        astFactory.addASTChild(currentAST, tmp76_AST);
        match(155);
        exists = decl_variables();
        astFactory.addASTChild(currentAST, returnAST);
      } else if ((_tokenSet_7.member(LA(1))) && (_tokenSet_8.member(LA(2)))) {
      } else {
        throw new NoViableAltException(LT(1), getFilename());
      }

    }
    {
      switch (LA(1)) {
        case 23: {
          AST tmp77_AST = null;
          tmp77_AST = astFactory.create(LT(1));
          astFactory.addASTChild(currentAST, tmp77_AST);
          match(23);
          break;
        }
        case 8:
        case 9:
        case 30:
        case 37:
        case 44:
        case 45:
        case 50:
        case 54:
        case 55:
        case 139:
        case 140:
        case 150:
        case 151:
        case 154:
        case 155:
        case 156: {
          break;
        }
        default: {
          throw new NoViableAltException(LT(1), getFilename());
        }
      }
    }
    exp = expression();
    astFactory.addASTChild(currentAST, returnAST);

    // forall and exists remain null when their prefix is absent, and they are passed on as null.
    result = new KmlPredicate("", forall, exists, exp);

    predicate_AST = currentAST.root;
    returnAST = predicate_AST;
    return result;
  }

  /**
   * Tokens 32 and 33 around the expression are matched but get no tree nodes.
   */
  protected final KmlCondition guard() throws RecognitionException, TokenStreamException {
    KmlCondition c = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST guard_AST = null;
    KmlExpression expr = null;

    match(32);
    expr = expression();
    astFactory.addASTChild(currentAST, returnAST);
    match(33);

    c = new KmlCondition(expr);

    guard_AST = currentAST.root;
    // The expression tree is wrapped under a new node of type 66 whose text is c.asGuard(). A
    // caller therefore receives a single root carrying the guard's text form.
    guard_AST = astFactory.make((new ASTArray(2)).add(astFactory.create(66, c.asGuard())).add(guard_AST));
    currentAST.root = guard_AST;
    // The child is moved to the last sibling so that any later addition appends after the wrapped
    // tree instead of replacing it.
    currentAST.child = guard_AST != null && guard_AST.getFirstChild() != null ?
            guard_AST.getFirstChild() : guard_AST;
    currentAST.advanceChildToEnd();
    guard_AST = currentAST.root;
    returnAST = guard_AST;
    return c;
  }

  /**
   * Chooses a command form from the first token alone. Block and communication forms produce their
   * Label directly, and the other forms wrap their expression. A null label is never returned,
   * because unmatched tokens throw.
   */
  protected final Label command() throws RecognitionException, TokenStreamException {
    Label label = null;

    returnAST = null;
    ASTPair currentAST = new ASTPair();
    AST command_AST = null;
    KmlExpression expr = null;

    {
      switch (LA(1)) {
        case 8:
        case 9:
        case 30:
        case 37:
        case 44:
        case 45:
        case 50:
        case 54:
        case 55:
        case 139:
        case 140:
        case 150:
        case 151:
        case 154:
        case 155:
        case 156: {
          expr = expression();
          astFactory.addASTChild(currentAST, returnAST);
          label = new Label(expr);
          break;
        }
        case 32: {
          expr = mandatoryCallExpression();
          astFactory.addASTChild(currentAST, returnAST);
          label = new Label(expr);
          break;
        }
        case 28: {
          label = ablock();
          astFactory.addASTChild(currentAST, returnAST);
          break;
        }
        case 5: {
          label = communicationbis();
          astFactory.addASTChild(currentAST, returnAST);
          break;
        }
        case 157: {
          expr = conditionalAction();
          astFactory.addASTChild(currentAST, returnAST);
          label = new Label(expr);
          break;
        }
        case 161: {
          expr = whileAction();
          astFactory.addASTChild(currentAST, returnAST);
          label = new Label(expr);
          break;
        }
        default: {
          throw new NoViableAltException(LT(1), getFilename());
        }
      }
    }
    command_AST = currentAST.root;
    returnAST = command_AST;
    return label;
  }

  /**
   * These sets are built once and shared by all parser instances. The rules above use them for
   * lookahead membership tests.
   */
  public static final BitSet _tokenSet_5 = new BitSet(mk_tokenSet_5());
  public static final BitSet _tokenSet_6 = new BitSet(mk_tokenSet_6());
  public static final BitSet _tokenSet_7 = new BitSet(mk_tokenSet_7());
  public static final BitSet _tokenSet_8 = new BitSet(mk_tokenSet_8());

}
