package costo.checks.verifprocess;

public interface IVerif {

	  public ResultVerifComposed eval(Object l) ;
	  
	  public String getDesignation();
	  
	  public void setDesignation(String designation);

	  
	  /**
	    * Add new Verif
	    * @param name-the name of verif
	    * @param verif-verif to add
	    */
	  
	  public void addSubVerif(String name , IVerif verif);
}
