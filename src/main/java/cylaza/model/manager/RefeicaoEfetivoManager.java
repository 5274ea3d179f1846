/*
 * Contract for personnel meal records: save, a date-range search with clock number and meal
 * filters, a badge lookup and a factory.
 */
package cylaza.model.manager;

import java.util.Date;
import java.util.List;

import cylaza.model.bean.RefeicaoEfetivo;

public interface RefeicaoEfetivoManager {

	void saveOrUpdate(RefeicaoEfetivo instance);

	List<RefeicaoEfetivo> findEfetivos(Date dataInicial, Date dataFinal, Integer numeroRelogio, Integer refeicao);

	List<RefeicaoEfetivo> findByNumeroCracha(String numeroCracha);

	RefeicaoEfetivo createRefeicaoEfetivo();
}
