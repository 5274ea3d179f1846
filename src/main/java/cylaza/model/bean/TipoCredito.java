/*
 * Contract for reading and setting the Integer id of a TipoCredito.
 */
package cylaza.model.bean;

public interface TipoCredito {

	Integer getIdTipoCredito();

	void setIdTipoCredito(Integer idTipoCredito);
}
