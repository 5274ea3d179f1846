package cylaza.model.bean;

import java.util.List;

public interface EstornoEntrada {

	Integer getIdEstornoEntrada();

	void setIdEstornoEntrada(Integer idEstornoEntrada);

	List<ItemEstornoEntrada> getItemEstornoEntradas();

	void setItemEstornoEntradas(List<ItemEstornoEntrada> itemEstornoEntradas);
}
