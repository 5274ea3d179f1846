/*
 * Finds exit-reversal items within a period and creates new ones.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.ItemEstornoSaida;
import cylaza_base.util.Periodo;

public interface ItemEstornoSaidaManager {

	List<ItemEstornoSaida> findByPeriodo(Periodo periodo);

	ItemEstornoSaida createItemEstornoSaida();
}
