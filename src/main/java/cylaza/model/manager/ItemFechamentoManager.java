/*
 * Finds closing items by closing id, or by month, year and CEAFA.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.ItemFechamento;

public interface ItemFechamentoManager {

	List<ItemFechamento> findByFechamento(Integer idFechamento);

	List<ItemFechamento> findByCeafa(int mes, int ano, Integer idCeafa);
}
