/*
 * Contract for product items: save, delete, lookups by id, name, bar code, group and packaging, a
 * filtered search, a factory and the sibling lookup.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.insumo.ItemProduto;

public interface ItemProdutoManager {

	void saveOrUpdate(ItemProduto instance);

	void delete(ItemProduto persistentInstance);

	ItemProduto findById(Integer id);

	List<ItemProduto> findAll();

	List<ItemProduto> findByName(final String nomeItemProduto);

	/**
	 * Ids arrive as Strings here, while consultarPorGrupo takes an Integer; ordenacao is a
	 * primitive int.
	 */
	List<ItemProduto> findAll(final String descricaoItem, final String idProduto, String codigoBarraItem, final String idGrupoProduto, int ordenacao);

	ItemProduto findByBarCode(String codigoBarraItem);

	List<ItemProduto> consultarPorGrupo(Integer idGrupoProduto);

	List<ItemProduto> consultarPorEmbalagem(Integer idEmbalagem);

	ItemProduto createItemProduto();

	List<ItemProduto> findItensProdutosIrmaos(List<ItemProduto> itensProdutos);
}
