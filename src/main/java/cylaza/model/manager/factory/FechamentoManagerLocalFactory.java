/*
 * Looks up the monthly-closing manager under FechamentoManagerLocalBean/local with a new
 * InitialContext on each call.
 */
package cylaza.model.manager.factory;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import cylaza.model.manager.FechamentoManagerLocal;

public class FechamentoManagerLocalFactory {

	public FechamentoManagerLocal createManager() {
		try {
			InitialContext ic = new InitialContext();
			return (FechamentoManagerLocal) ic.lookup("FechamentoManagerLocalBean/local");
		} catch (NamingException e) {
			// Callers get an unchecked exception whose cause is the NamingException.
			throw new RuntimeException(e);
		}
	}
}
