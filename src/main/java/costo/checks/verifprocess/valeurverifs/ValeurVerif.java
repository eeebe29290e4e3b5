/*
 * Four-valued verification outcome with strong-Kleene AND, OR, IMPLIES and XOR, in which
 * NOT_APPLICABLE and UNKNOWN both act as unknown inputs, so no operator ever returns
 * NOT_APPLICABLE. The static operator fields wrap these functions so that callers can combine two
 * ResultVerif objects through computeResultVerif. Each operator reads getFormalresult() from both
 * sides. string() gives a French message for each value.
 */
package costo.checks.verifprocess.valeurverifs;

import costo.checks.verifprocess.ResultVerif;

public enum ValeurVerif 
{

	FALSE,
	TRUE,
	NOT_APPLICABLE,
	UNKNOWN;

	/**
	 * Shared mutable statics: reassigning one changes the operator that every caller sees.
	 */
	public static BinOperatorOnResultVerif andOp;
	public static BinOperatorOnResultVerif orOp;
	public static BinOperatorOnResultVerif impliesOp;
	public static BinOperatorOnResultVerif xorOp;

	/**
	 * Runs after the enum constants exist; andOp reuses the shared AND instance, while the other
	 * three are fresh anonymous subclasses.
	 */
	static 
	{
		andOp = AndOperatorOnResultVerif.singleton();
		orOp = new BinOperatorOnResultVerif() {
			@Override
			public ValeurVerif computeResultVerif(ResultVerif rv1,ResultVerif rv2) {
				return or(rv1.getFormalresult(),rv2.getFormalresult());
			}
		};
		impliesOp = new BinOperatorOnResultVerif() {
			@Override
			public ValeurVerif computeResultVerif(ResultVerif rv1,ResultVerif rv2) {
				return implies(rv1.getFormalresult(),rv2.getFormalresult());
			}
		};
		xorOp = new BinOperatorOnResultVerif() {
			@Override
			public ValeurVerif computeResultVerif(ResultVerif rv1,ResultVerif rv2) {
				return xor(rv1.getFormalresult(),rv2.getFormalresult());
			}
		};
   };
   /**
    * A null argument makes the switch throw NullPointerException.
    */
   public static String string(ValeurVerif valeurverif)
   {
	   String result=null;
  		switch (valeurverif)
		{
			case FALSE : result ="Le r\ufffdsultat est : FALSE ";break;
			case TRUE : result ="Le r\ufffdsultat est : TRUE ";break;
			case NOT_APPLICABLE : result ="Le r\ufffdsultat n'est pas applicable ";break;
			case UNKNOWN : result ="Le r\ufffdsultat est inconnu ";break;
			default : result ="";
		}
  		return result;
   }
   
   public static ValeurVerif and(ValeurVerif v1, ValeurVerif v2)
   {
	   // FALSE dominates: and(FALSE, UNKNOWN) is FALSE, while and(TRUE, NOT_APPLICABLE) falls
	   // through to UNKNOWN.
	   if(v1==ValeurVerif.TRUE&&v2==ValeurVerif.TRUE)
		   return ValeurVerif.TRUE;
	   else
		   if(v1==ValeurVerif.FALSE||v2==ValeurVerif.FALSE)
			   return ValeurVerif.FALSE;
		   else
			   return ValeurVerif.UNKNOWN;
   }

   /**
    * TRUE when either is TRUE, FALSE when both are FALSE, UNKNOWN otherwise.
    */
   public static ValeurVerif or(ValeurVerif v1, ValeurVerif v2)
   {
	   if(v1==ValeurVerif.TRUE||v2==ValeurVerif.TRUE)
		   return ValeurVerif.TRUE;
	   else
		   if(v1==ValeurVerif.FALSE&&v2==ValeurVerif.FALSE)
			   return ValeurVerif.FALSE;
		   else
			   return ValeurVerif.UNKNOWN;
   }

   /**
    * TRUE when v1 is FALSE or v2 is TRUE, FALSE when v1 is TRUE and v2 FALSE, UNKNOWN otherwise.
    */
   public static ValeurVerif implies(ValeurVerif v1, ValeurVerif v2)
   {
	   if(v1==ValeurVerif.FALSE||v2==ValeurVerif.TRUE)
		   return ValeurVerif.TRUE;
	   else
		   if(v1==ValeurVerif.TRUE&&v2==ValeurVerif.FALSE)
			   return ValeurVerif.FALSE;
		   else
			   return ValeurVerif.UNKNOWN;
   }

   /**
    * TRUE when one is TRUE and the other FALSE, FALSE when both are TRUE or both FALSE, UNKNOWN
    * otherwise.
    */
   public static ValeurVerif xor(ValeurVerif v1, ValeurVerif v2)
   {
	   if((v1==ValeurVerif.TRUE&&v2==ValeurVerif.FALSE)||(v1==ValeurVerif.FALSE&&v2==ValeurVerif.TRUE))
		   return ValeurVerif.TRUE;
	   else
		   if(v1==v2&&(v1==ValeurVerif.TRUE||v1==ValeurVerif.FALSE))
			   return ValeurVerif.FALSE;
		   else
			   return ValeurVerif.UNKNOWN;
   }
}
