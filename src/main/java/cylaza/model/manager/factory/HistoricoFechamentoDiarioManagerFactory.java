/*
 * Looks up the daily-closing history manager under HistoricoFechamentoDiarioManagerBean/local with
 * a new InitialContext on each call.
 */
package cylaza.model.manager.factory;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import cylaza.model.manager.HistoricoFechamentoDiarioManager;

public class HistoricoFechamentoDiarioManagerFactory {

	public HistoricoFechamentoDiarioManager createManager() {
		try {
			InitialContext ic = new InitialContext();
			return (HistoricoFechamentoDiarioManager) ic.lookup("HistoricoFechamentoDiarioManagerBean/local");
		} catch (NamingException e) {
			// Callers get an unchecked exception whose cause is the NamingException.
			throw new RuntimeException(e);
		}
	}
}
