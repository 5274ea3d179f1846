/*
 * Contract that exposes only the generated Integer id of an exit line.
 */
package cylaza.model.bean;

public interface ItemSaida {

	Integer getIdItemSaida();
}
