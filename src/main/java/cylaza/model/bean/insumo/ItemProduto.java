/*
 * Contract for a product item: its Integer id, its ProdutoLocal and Embalagem, a precoMedio value,
 * and a list of ItemEstoque entries that has no setter.
 */
package cylaza.model.bean.insumo;

import java.math.BigDecimal;
import java.util.List;

import cylaza.model.bean.Embalagem;
import cylaza.model.bean.ItemEstoque;

public interface ItemProduto {

	Integer getIdItemProduto();

	void setIdItemProduto(Integer idItemProduto);

	ProdutoLocal getProduto();

	void setProduto(ProdutoLocal produto);

	Embalagem getEmbalagem();

	void setEmbalagem(Embalagem embalagem);

	List<ItemEstoque> getItemEstoques();

	BigDecimal getPrecoMedio();

	void setPrecoMedio(BigDecimal precoMedio);
}
