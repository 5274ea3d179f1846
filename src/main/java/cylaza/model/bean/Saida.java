/*
 * Contract for an exit's Integer id and its list of ItemSaida lines.
 */
package cylaza.model.bean;

import java.util.List;

public interface Saida {

	Integer getIdSaida();

	void setIdSaida(Integer idSaida);

	List<ItemSaida> getItemSaidas();

	void setItemSaidas(List<ItemSaida> itemSaidas);
}
