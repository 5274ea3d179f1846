/*
 * Lists every local input record.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.InsumoLocal;

public interface InsumoManagerLocal {

	List<InsumoLocal> findAll();
}
