/*
 * Lists credit types and finds one by id.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.TipoCredito;

public interface TipoCreditoManager {

	List<TipoCredito> findAll();

	TipoCredito findById(Integer id);
}
