package costo.checks.verifprocess.valeurverifs;

public enum ValeurVerif 
{

	FALSE,
	TRUE,
	NOT_APPLICABLE,
	UNKNOWN;

	public static BinOperatorOnResultVerif andOp;
	public static BinOperatorOnResultVerif orOp;
	public static BinOperatorOnResultVerif impliesOp;
	public static BinOperatorOnResultVerif xorOp;

	static 
	{
		andOp = AndOperatorOnResultVerif.singleton();
		orOp = AndOperatorOnResultVerif.singleton();
		impliesOp = AndOperatorOnResultVerif.singleton();
		xorOp = AndOperatorOnResultVerif.singleton();
   };
   public static String string(ValeurVerif valeurverif)
   {
	   String result=null;
  		// Switching on a null value throws a NullPointerException.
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
   
   /**
    * TRUE only when both are TRUE. FALSE wins over any other value, so FALSE and UNKNOWN give
    * FALSE. Every other pair gives UNKNOWN, so TRUE and NOT_APPLICABLE give UNKNOWN, never
    * NOT_APPLICABLE.
    */
   public static ValeurVerif and(ValeurVerif v1, ValeurVerif v2)
   {
	   if(v1==ValeurVerif.TRUE&&v2==ValeurVerif.TRUE)
		   return ValeurVerif.TRUE;
	   else
		   if(v1==ValeurVerif.FALSE||v2==ValeurVerif.FALSE)
			   return ValeurVerif.FALSE;
		   else
			   return ValeurVerif.UNKNOWN;
   }
}
