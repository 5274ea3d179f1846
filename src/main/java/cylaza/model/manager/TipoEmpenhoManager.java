/*
 * Lists commitment types, finds one by id and creates new ones.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.TipoEmpenho;

public interface TipoEmpenhoManager {

	List<TipoEmpenho> findAll();

	TipoEmpenho findById(Integer id);

	TipoEmpenho createTipoEmpenho();
}
