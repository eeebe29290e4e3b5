package costo.checks.verifprocess.links;

import costo.checks.verifprocess.IVerif;
import costo.checks.verifprocess.ResultVerifComposed;
import costo.graph.Variable;

import java.util.ArrayList;

/**
 * <b>Interface for parameter pair check (one service provides, the other requires)</b>
 * <ul>Is in charge of calculation (design programming pattern compositional design)</ul>
 */
public interface IVerifParameters extends IVerif {
	/**
	 * Check a pair of processes (requires processes require and provides provide)<br>
	 * @param pro_parameters parameters of the providing service
	 * @param req_parameters parameters of the requiring service
	 * @return results of this verification
	 */
	public ResultVerifComposed eval(ArrayList<Variable> pro_parameters, ArrayList<Variable> req_parameters);
}
