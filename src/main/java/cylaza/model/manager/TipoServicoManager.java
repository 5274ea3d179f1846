/*
 * Contract for service types: listing, lookup by id, batch save and a lookup by availability.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.Disponibilidade;
import cylaza.model.bean.TipoServico;

public interface TipoServicoManager {

	List<TipoServico> findAll();

	TipoServico findById(Integer id);

	void saveOrUpdate(List<TipoServico> tiposServicos);

	List<TipoServico> findByDisponibilidade(Disponibilidade servicoDisponibilidade);
}
