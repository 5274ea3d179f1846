/*
 * Contract that exposes only the generated Integer id of a reversed exit line.
 */
package cylaza.model.bean;

public interface ItemEstornoSaida {

	Integer getIdItemEstornoSaida();
}
