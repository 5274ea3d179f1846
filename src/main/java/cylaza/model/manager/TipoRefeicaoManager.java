/*
 * Contract for meal types: listing, text search, lookup by Long id, batch insert-or-update and a
 * factory.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.cardapio.TipoRefeicao;

public interface TipoRefeicaoManager {

	List<TipoRefeicao> findAll();

	List<TipoRefeicao> findId(String tipoRefeicao);

	TipoRefeicao findById(Long idTipoRefeicao);

	void insertOrUpdate(List<TipoRefeicao> tiposRefeicoes);

	TipoRefeicao createTipoRefeicao();
}
