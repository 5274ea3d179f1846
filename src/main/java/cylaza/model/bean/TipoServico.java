/*
 * Contract for reading and setting the Integer id of a TipoServico.
 */
package cylaza.model.bean;

public interface TipoServico {

	Integer getIdTipoServico();

	void setIdTipoServico(Integer idTipoServico);
}
