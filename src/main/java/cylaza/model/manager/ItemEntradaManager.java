/*
 * Looks up entry items by their entry's id or by their own id.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.ItemEntrada;

public interface ItemEntradaManager {

	List<ItemEntrada> findByEntrada(Integer idEntrada);

	ItemEntrada findById(Integer id);
}
