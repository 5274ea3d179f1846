/*
 * Looks up the commitment manager under EmpenhoManagerBean/local, creating a new InitialContext on
 * each call and wrapping a lookup failure in a RuntimeException.
 */
package cylaza.model.manager.factory;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import cylaza.model.manager.EmpenhoManager;

public class EmpenhoManagerFactory {

	public EmpenhoManager createManager() {
		try {
			InitialContext ic = new InitialContext();
			return (EmpenhoManager) ic.lookup("EmpenhoManagerBean/local");
		} catch (NamingException e) {
			throw new RuntimeException(e);
		}
	}
}
