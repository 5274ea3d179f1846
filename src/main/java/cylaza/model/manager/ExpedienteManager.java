/*
 * Contract for working-day records: factory, listing, lookup by date, the type of a date, a lookup
 * by planning start, insert, removal, and single or batch update.
 */
package cylaza.model.manager;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import cylaza.model.bean.Expediente;

public interface ExpedienteManager {

	Expediente createExpediente();

	List<Expediente> findAll();

	Expediente findByData(Date dataExpediente);

	String findTipoExpedienteByData(Date dataExpediente);

	List<Expediente> buscarExpedientesByDataPlanejamento(Date dataInicioPlanejamento);

	Expediente insertExpediente(Expediente expediente);

	void removeExpediente(Expediente expediente);

	Expediente updateExpediente(Expediente expediente);

	void updateExpedientes(Collection<Expediente> expedientes);
}
