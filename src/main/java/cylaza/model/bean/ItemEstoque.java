/*
 * Contract for a stock item: an id with no setter, the product item it holds, a linked user and
 * its current value.
 */
package cylaza.model.bean;

import java.math.BigDecimal;

import cylaza.auth.bean.UsuarioBean;
import cylaza.model.bean.insumo.ItemProduto;

public interface ItemEstoque {

	Integer getIdItemEstoque();

	ItemProduto getItemProduto();

	void setItemProduto(ItemProduto itemProduto);

	UsuarioBean getUsuario();

	void setUsuario(UsuarioBean usuario);

	BigDecimal getValorAtual();

	void setValorAtual(BigDecimal valorAtual);
}
