/*
 * Contract for looking up the user entity tied to the current caller.
 */
package cylaza.auth.manager;

import cylaza.auth.bean.UsuarioBean;

public interface UsuarioManager {

	UsuarioBean getUsuarioAtivo();
}
