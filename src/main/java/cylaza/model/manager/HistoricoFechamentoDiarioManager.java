/*
 * Finds the history records of daily closings for one day and creates new records.
 */
package cylaza.model.manager;

import java.util.Date;
import java.util.List;

import cylaza.model.bean.HistoricoFechamentoDiario;

public interface HistoricoFechamentoDiarioManager {

	List<HistoricoFechamentoDiario> findByDataFechamento(Date diaOperado);

	HistoricoFechamentoDiario createHistoricoFechamentoDiario();
}
