/*
 * Contract for stock exits: lookup by id, several filtered searches, a save that also takes the
 * stock items to update, month lookup and a factory.
 */
package cylaza.model.manager;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import cylaza.model.bean.ItemEstoque;
import cylaza.model.bean.Saida;
import cylaza_base.util.Periodo;

public interface SaidaManager {

	Saida findById(Integer id);

	List<Saida> findAll(Date dataInicio, Date dataFim, Integer idSetorDestino, Integer origem, Long idTipoRefeicao);

	List<Saida> findAll(Date dataInicio, Date dataFim, Integer idSetorDestino, Integer origem, Long idTipoRefeicao, Integer idItemProduto);

	List<Saida> findAll(Date dataInclusao, Integer idItemProduto);

	List<Saida> findAll(Date dataInicio, Date dataFim, Integer idItemProduto);

	/**
	 * The exit and the stock items it changes are handed over in one call.
	 */
	void saveOrUpdate(Saida saida, Collection<ItemEstoque> itensEstoqueAtualizacao);

	/**
	 * Year then month.
	 */
	List<Saida> findByDataFechamento(int ano, int mes);

	List<Saida> findAll(Integer idSetor, Periodo periodo, Integer numeroGuiaSaida);

	/**
	 * Meal ids are Long, sector ids Integer.
	 */
	List<Saida> findAll(Long idRefeicao, Integer idSetor, Periodo periodo, Integer numeroGuiaSaida);

	Saida createSaida();
}
