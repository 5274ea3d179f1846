/*
 * Finds the nutrient rows of one product, by its Long id.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza_base.model.bean.ProdutoNutriente;

public interface ProdutoNutrienteManagerLocal {

	List<ProdutoNutriente> findByProduto(Long produto);
}
