package cylaza.model.bean;

public interface ItemEstornoEntrada {

	Integer getIdItemEstornoEntrada();

	void setIdItemEstornoEntrada(Integer idItemEstornoEntrada);
}
