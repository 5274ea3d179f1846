/*
 * Interface over EstornoEntradaBean exposing its id read-only and its ItemEstornoEntrada lines.
 */
package cylaza.model.bean;

import java.util.List;

public interface EstornoEntrada {

	Integer getIdEstornoEntrada();

	List<ItemEstornoEntrada> getItemEstornoEntradas();

	void setItemEstornoEntradas(List<ItemEstornoEntrada> itemEstornoEntradas);
}
