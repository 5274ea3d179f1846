/*
 * Interface over EstornoSaidaBean exposing only its generated id.
 */
package cylaza.model.bean;

public interface EstornoSaida {

	Integer getIdEstornoSaida();

	void setIdEstornoSaida(Integer idEstornoSaida);
}
