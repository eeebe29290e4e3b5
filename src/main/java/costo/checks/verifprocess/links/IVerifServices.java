package costo.checks.verifprocess.links;

import costo.checks.verifprocess.IVerif;
import costo.checks.verifprocess.ResultVerifComposed;
import costo.graph.Service;

/**
 * <b>Interface for service pair check (one service provides, the other requires)</b>
 * <ul>Is in charge of calculation (design programming pattern compositional design)</ul>
 */
public interface IVerifServices extends IVerif{
/**
 * Check a pair of processes (requires processes require and provides provide)<br>
 * @param provided the providing service
 * @param required the requiring service
 * @return results of this verification
 */
	public ResultVerifComposed eval(Service provided, Service required);
	
}
