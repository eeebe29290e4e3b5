/*
 * Prints console messages prefixed with "kml2lotos> ", plus numbered codes looked up in a
 * 200-entry table of which initialize_code fills entries 0 to 4.
 */
package costo.checks.kmelia2lotos;

public class MsgInterface {
	
	String[] codetable;
	
	public MsgInterface(){	
		codetable = new String[200];
		initialize_code();
	}
	
	public void initialize_code(){
		codetable[0] = "OK";
		codetable[1] = "";
		codetable[2] = "";
		codetable[3] = "";
		codetable[4] = "";
		
		
	}
	
	public void printMsg(String msg){
		
		System.out.println("kml2lotos> " + msg);
	
	}
	
	/**
	 * Codes outside 0 to 199 throw ArrayIndexOutOfBoundsException, and codes 1 and 3 print an
	 * extra line.
	 */
	public void printCodeMsg(int code){
		
		System.out.println(code + codetable[code]);
		switch (code) {
		case 1: 
			System.out.println("specifc" + " ...");
			break;
		case 3: 
			System.out.println("specific" + " ...");
			break;
		default:
			System.out.println("\n");
		}
		
	
	}

}
