/*
 * Finds reversal items of one entry item by its id and creates new ones.
 */
package cylaza.model.manager;

import java.util.Collection;

import cylaza.model.bean.ItemEstornoEntrada;

public interface ItemEstornoEntradaManager {

	Collection<ItemEstornoEntrada> consultarPorItemEntrada(Integer idItemEntrada);

	ItemEstornoEntrada createItemEstornoEntrada();
}
