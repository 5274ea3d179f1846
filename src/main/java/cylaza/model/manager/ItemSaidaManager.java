/*
 * Contract for exit items: lookups by period, or by period, sector and meal type, by id, and a
 * factory.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.ItemSaida;
import cylaza.model.bean.Setor;
import cylaza.model.bean.cardapio.TipoRefeicao;
import cylaza_base.util.Periodo;

public interface ItemSaidaManager {

	List<ItemSaida> findByPeriodo(Periodo periodo);

	List<ItemSaida> findByPeriodoSetorRefeicao(Periodo periodo, Setor setor, TipoRefeicao tipoRefeicao);

	ItemSaida createItemSaida();

	ItemSaida findItemSaidaById(Integer id);
}
