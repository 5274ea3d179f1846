/*
 * Contract for local products: save, two id lookups, listing, searches by id, description, group
 * or filter, CEAFA products, and factories for products and nutrient rows.
 */
package cylaza.model.manager;

import java.util.List;
import java.util.Set;

import cylaza.model.bean.insumo.ProdutoLocal;
import cylaza_base.model.bean.ProdutoNutriente;

public interface ProdutoManagerLocal {

	void saveOrUpdate(ProdutoLocal instance);

	/**
	 * Product ids are Long, while group ids are Integer.
	 */
	ProdutoLocal findById(Long id);

	ProdutoLocal findProduto(Long id);

	List<ProdutoLocal> findAll(boolean carregaItensProduto);

	List<ProdutoLocal> findProdutos(Long idProduto, String descricao, Integer idGrupoProduto);

	List<ProdutoLocal> consultarProdutosCeafa();

	List<ProdutoLocal> findProdutos(ProdutoFilter filter);

	List<ProdutoLocal> findProdutosPorGrupos(Set<Integer> idsGrupoProduto);

	List<ProdutoLocal> findProdutosPorGrupo(Integer idGrupoProduto);

	List<ProdutoLocal> findProdutos(String descricao);

	ProdutoNutriente createProdutoNutriente();

	ProdutoLocal createProduto();
}
