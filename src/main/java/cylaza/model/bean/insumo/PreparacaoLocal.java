/*
 * Local input that is a preparation, linked to one product item.
 */
package cylaza.model.bean.insumo;

import cylaza.model.bean.InsumoLocal;

public interface PreparacaoLocal extends InsumoLocal {

	ItemProduto getItemProduto();

	void setItemProduto(ItemProduto itemProduto);
}
