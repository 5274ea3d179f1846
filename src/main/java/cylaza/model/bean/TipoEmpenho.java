/*
 * Contract for reading and setting the Integer id of a TipoEmpenho.
 */
package cylaza.model.bean;

public interface TipoEmpenho {

	Integer getIdTipoEmpenho();

	void setIdTipoEmpenho(Integer idTipoEmpenho);
}
