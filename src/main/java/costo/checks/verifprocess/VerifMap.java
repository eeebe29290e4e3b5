/*
 * Keeps sub-verifications by name in a map created on the first addSubVerif; adding under an
 * existing name replaces the earlier one.
 */
package costo.checks.verifprocess;

import java.util.HashMap;

public class VerifMap extends Verif {
	
	protected HashMap<String , IVerif> subVerif;
	
	public VerifMap(String designation) {
		super(designation);
	}

	public VerifMap() {
	
	}

	@Override
	public void addSubVerif(String name, IVerif verif) {
		if (this.subVerif == null) {
			this.subVerif = new HashMap<String, IVerif>();
		}
		this.subVerif.put(name, verif);

	}

	@Override
	public ResultVerifComposed eval(Object elem) {
		return null;
	}
}
