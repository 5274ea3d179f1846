/*
 * Interface over EntradaBean exposing its id, the Empenho it belongs to and its ItemEntrada lines.
 */
package cylaza.model.bean;

import java.util.List;

public interface Entrada {

	Integer getIdEntrada();

	void setIdEntrada(Integer idEntrada);

	Empenho getEmpenho();

	void setEmpenho(Empenho empenho);

	List<ItemEntrada> getItemEntradas();

	void setItemEntradas(List<ItemEntrada> itemEntradas);
}
