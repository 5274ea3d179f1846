/*
 * Contract for stock items: lookups by id, product item, CEAFA product or input, listing, a
 * factory and a save that returns an Integer.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.InsumoLocal;
import cylaza.model.bean.ItemEstoque;

public interface ItemEstoqueManager {

	ItemEstoque findById(Integer id);

	List<ItemEstoque> findByIdItemProduto(Integer idItemProduto);

	List<ItemEstoque> findAll();

	List<ItemEstoque> findByProdutoCeafa(Integer idProdutoCeafa);

	List<ItemEstoque> findByProduto(InsumoLocal produto);

	ItemEstoque createItemEstoque();

	Integer saveItemEstoque(ItemEstoque itemEstoque);
}
