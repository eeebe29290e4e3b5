package costo.checks.verification.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 *         Represente le resultat d'une verification sur un modele.
 * 
 * 
 *         Le resultat comporte un ensemble d'elements invalides par la
 *         verification, ainsi que l'etat general de la verification :
 *         <ul>
 *         <li><b>OK :</b> aucun element invalide et pas d'avertissement
 *         <li><b>WARNING :</b> aucun element invalide mais des avertissements
 *         <li><b>FAIL :</b> des elements invalides sur l'ensemble du modèle
 *         </ul>
 */

public class VerificationResult {

	private String etat;
	public static String fail = "FAIL";
	public static String ok = "OK";
	public static String warning = "WARNING";

	private Vector instancesofUv;
	private Vector instancesofC;

	private HashMap<Object, HashSet<Annotation>> annotatedElements;
	private IVerification verif = null;

	
	
	/**
	 * Rebuilds the map so keys found in both results get the union of their annotation sets and
	 * keys found only in other get a copy. Example: this {x:{a}} and other {x:{b}, y:{c}} give
	 * {x:{a,b}, y:{c}}. other must be non-null.
	 */
	public void mergeAnnotation(VerificationResult other , AnnotationMerger merger) {


		HashMap merged = new HashMap() ;

		Iterator iter = this.annotatedElements.entrySet().iterator() ;
		while (iter.hasNext() ) {

			Map.Entry element = (Map.Entry) iter.next() ;

			merged.put(element.getKey(),
								 merger.merge( ( HashSet ) element.getValue() ,
								 							other.annotatedElements.get(element.getKey()) ) ) ;
			}


		// Second pass picks up keys that exist only in other.
		iter = other.annotatedElements.entrySet().iterator() ;
		while (iter.hasNext() ) {

			Map.Entry element = (Map.Entry) iter.next() ;

			if ( ! merged.containsKey(element.getKey()) )
				merged.put(element.getKey(),
									 merger.merge( null ,
									 							( HashSet ) element.getValue() ) ) ;
		}

		// The merged sets are new sets made by the merger, so they are not shared with other.
		this.annotatedElements = merged ;
	}


	
	
	// constructors
	public VerificationResult() {
		this.annotatedElements = new HashMap<Object, HashSet<Annotation>>();
	}

	/**
	 * The plain constructor leaves verif null, and getName, getBut and toString need it set.
	 */
	public VerificationResult(IVerification verif) {
		this() ;
		this.verif = verif;
	}
	
	
	
	/*** Public Methods **/
	
	// modifier

	
	/**
	 * Ajoute un element invalide avec une annotation associée
	 */
	
	public void addInvalidElement(Object elem, Annotation annotation) {
		
		// Reuses the element's existing set when there is one, so annotations accumulate per
		// element.
		HashSet ann = this.getAnnotationsFor(elem) ;
		if (ann == null)
			ann = new HashSet() ;
		
		// Annotation has no equals, so only the same instance counts as a duplicate.
		ann.add(annotation) ;
		annotatedElements.put(elem, ann);
	}

	

	/**
	 * Ajoute un element invalide avec une annotation par defaut
	 */
	
	public void addInvalidElement(Object elem) {
		// With the plain constructor this annotation carries a null verification.
		this.addInvalidElement(elem, new Annotation(this.verif , " Invalid")) ;
	}



	public boolean hasInvalidated(Object e) {
		return annotatedElements.keySet().contains(e) ;
	}
	

	
// The getters and setters of the results
	public HashSet<Annotation> getAnnotationsFor(Object e) {
		// Returns null for an element with no annotations, and the live set otherwise.
		return  this.annotatedElements.get(e) ;
	}
	
		
	

	public void setAnnotationsFor(Object e, HashSet<Annotation> h) {
		this.annotatedElements.put(e, h) ;
	}
	

	
	public void setEtat(String et) {
		this.etat = et;
	}
	

		
	public String getName() {
		return this.verif.getName();
	}


	public String getBut() {
		return verif.getGoal();
	}


	/**
	 * Example: name "N", etat "FAIL" and raison "r" give "N -> etat = FAIL : r"; etat stays null
	 * until setEtat is called.
	 */
	public String sortie(String raison) {
		String result = getName();
		result += " -> etat = ";
		result += this.etat;
		result += " : ";
		result += raison;
		return result;
	}

	
	
	public String toString() {

		String s = "Results of the verification " + this.verif.getName() + "\n" ;

		Iterator iter = this.annotatedElements.entrySet().iterator() ;
		while (iter.hasNext()) {
			
			Map.Entry element = (Map.Entry) iter.next() ;
			
			s += "\n" + element.getKey() + "\n" ;
			
			Iterator iterator = ((HashSet) element.getValue()).iterator() ;
			
			while (iterator.hasNext() ) {
				
				Annotation annot = (Annotation ) iterator.next() ;
				s += "\t" + annot + "\n" ;
			} 
				
		}
		
		return s ;
	}
	

	
	
	
	
	
	
	

	public String getEtat() {
		return this.etat;
	}


	
	/**
	 * Returns the live map, so changes made through it alter this result.
	 */
	public HashMap getInvalidElements() {
		return this.annotatedElements ;
	}


	public boolean isEmpty () {
		return this.annotatedElements.isEmpty() ;
	}



	/**
	 * @return Returns the annotatedElements.
	 */
	public HashMap<Object, HashSet<Annotation>> getAnnotatedElements() {
		return this.annotatedElements;
	}

}
