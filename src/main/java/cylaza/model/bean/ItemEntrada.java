/*
 * Contract for an entry line: its Integer id and the stock item it concerns.
 */
package cylaza.model.bean;

public interface ItemEntrada {

	Integer getIdItemEntrada();

	void setIdItemEntrada(Integer idItemEntrada);

	ItemEstoque getItemEstoque();

	void setItemEstoque(ItemEstoque itemEstoque);
}
