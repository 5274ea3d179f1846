/*
 * Local input that is a product, with its nutrient rows and the product items belonging to it, the
 * latter without a setter.
 */
package cylaza.model.bean.insumo;

import java.util.List;

import cylaza.model.bean.InsumoLocal;
import cylaza_base.model.bean.ProdutoNutriente;

public interface ProdutoLocal extends InsumoLocal {

	List<ProdutoNutriente> getProdutoNutrientes();

	void setProdutoNutrientes(List<ProdutoNutriente> produtoNutrientes);

	List<ItemProduto> getItemProdutos();
}
