package costo.checks.kmelia2mec;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Representation of a Mec Function. 
 * This may be a declaration, or a complete function, of the form:<p> 
 * <code>
 * function id (list of parameters) [return Type];<br>
 * \\* comment *\\ <br>
 * begin <br>
 *   body <br>
 * end. <br>
 *</code><br><p>
 * The formal parameters are defined with their names and their types.To maintain the similarity with Mec,
 * the body is given as a single $String$ (not as a list of String).
 *
 */
public class MecFunction {
	
	protected String 	name;
	/**
	 * Raw list; toString casts each element to String, so any other element type throws
	 * ClassCastException.
	 */
	protected ArrayList param;
	protected String	result;
	protected String	comment;
	protected String	body;



	public MecFunction() {
		// Empty strings rather than null, so the length checks in toString do not fail on a
		// default function.
		this.body=this.comment=this.name=this.result="";
		this.param=new ArrayList();
	}
	
	/**
	 * Constructor that set all the attributes.
	 * @param body
	 * @param comment
	 * @param name
	 * @param param
	 * @param result
	 */
	public MecFunction(String body, String comment, String name, ArrayList param, String result) {
		this.body = body;
		this.comment = comment;
		this.name = name;
		this.param = param;
		this.result = result;
	}

	/**
	 * @return the body
	 */
	public String getBody() {
		return body;
	}
	/**
	 * @param body the body to set
	 */
	public void setBody(String body) {
		this.body = body;
	}
	/**
	 * @return the comment
	 */
	public String getComment() {
		return comment;
	}
	/**
	 * @param comment the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the param
	 */
	public ArrayList getParam() {
		return param;
	}
	/**
	 * @param param the param to set
	 */
	public void setParam(ArrayList param) {
		this.param = param;
	}
	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}
	/**
	 * @param result the result to set
	 */
	public void setResult(String result) {
		this.result = result;
	}
	
	/**
	 * 
	 * @return the string of the function, that can be inserted into a Mec program.
	 */
	@Override
	public String toString() {
			String s="function "+this.name+"(";
			for(Iterator it=this.param.iterator();it.hasNext();) {
				String p=(String)it.next();
				s+=p;
				// Parameters are joined by "; " with none after the last, e.g. "Y : trans" and "X
				// : state" give "inevitable(Y : trans; X : state)".
				if (it.hasNext()) s+="; ";
			}
			s+=") ";
			// The result and the comment are written only when longer than one character; a
			// one-character value is dropped.
			if (this.result.length()>1) s+=" return "+this.result;
			s+=";\n";
			if (this.comment.length()>1) s+="  \\* "+this.comment+" *\\";
			s+="\nbegin \n"+this.body+"\n"+
			"end.\n";
		return s;
	}
	
	/**
	 * Predefined MEC functions:
	 * Gives the in-eviteable states at the left, from the active states, reaching the active states at the right, through the active edges.
	 * This function is ment to be used for $deadlock.
	 * @return this function.
	 */
	     static MecFunction inevitable() {
		MecFunction mf=new MecFunction();
		mf.name="inevitable";
		mf.param.add("Y : trans") ;
		mf.param.add("X : state") ;
		mf.result="Z : state";
		mf.comment="Get the Z states that are impossible to avoid \n"+
		       "      from the X states and the Y transitions." ;
		// In the Java source "\\/" and "/\\" become \/ and /\ in the written body.
		mf.body="   Z = X \\/ (src(Y /\\ rtgt(Z)) - src(Y /\\ rtgt(*-Z)))";
		return mf;
	}

}
