/*
 * Contract for credit notes: save, lookups by id and number, date searches, month lookups and a
 * factory.
 */
package cylaza.model.manager;

import java.util.Date;
import java.util.List;

import cylaza.model.bean.NotaCredito;

public interface NotaCreditoManager {

	void saveOrUpdate(NotaCredito instance);

	NotaCredito findById(String id);

	List<NotaCredito> findByCredito(String numeroNota, Date dataInclusao, Integer mesFechamento);

	List<NotaCredito> findByCredito(String numeroNota, Date dataInicial, Date dataFinal, Integer mesFechamento);

	List<NotaCredito> findByNumeroNota(String numeroNota);

	/**
	 * Year then month, while findByTipoCredito below takes month then year.
	 */
	List<NotaCredito> findByDataFechamento(int ano, int mes);

	List<NotaCredito> findByTipoCredito(Integer idTipoCredito, int mes, int ano);

	NotaCredito createNotaCredito();
}
