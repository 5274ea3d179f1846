/*
 * Looks up the CEAFA rows recorded for one stock closing, by its id.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.CeafaFechamento;

public interface CeafaFechamentoManager {

	List<CeafaFechamento> findByFechamento(Integer idFechamento);
}
