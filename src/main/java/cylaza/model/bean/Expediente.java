/*
 * Interface over ExpedienteBean exposing a read-only id, the expediente date and its
 * TipoExpediente.
 */
package cylaza.model.bean;

import java.util.Date;

public interface Expediente {

	Integer getIdExpediente();

	Date getDataExpediente();

	void setDataExpediente(Date dataExpediente);

	TipoExpediente getTipoExpediente();

	void setTipoExpediente(TipoExpediente tipoExpediente);
}
