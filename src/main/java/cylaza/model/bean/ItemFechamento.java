/*
 * Contract that exposes only the generated Integer id of a closing item.
 */
package cylaza.model.bean;

public interface ItemFechamento {

	Integer getIdItemFechamento();
}
