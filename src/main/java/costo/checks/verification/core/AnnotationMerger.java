/*
 * Merges two sets or two maps into a new collection, leaving both inputs unchanged; a null
 * argument counts as empty.
 */
package costo.checks.verification.core;

import java.util.HashMap;
import java.util.HashSet;

public class AnnotationMerger {

		public AnnotationMerger() {
		}

		public HashSet merge(HashSet a, HashSet b) {

			HashSet s = new HashSet() ;

			if (a != null) s.addAll(a) ;
			if (b != null) s.addAll(b) ;

			return s ;
		}


		public  HashMap merge(HashMap a, HashMap b) {

				HashMap s = new HashMap() ;

				if (a != null) s.putAll(a) ;
				// Entries from b are put last, so on a shared key b's value wins.
				if (b != null) s.putAll(b) ;

				return s ;
		}

}
