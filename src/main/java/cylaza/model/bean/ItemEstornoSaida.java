package cylaza.model.bean;

public interface ItemEstornoSaida {

	Integer getIdItemEstornoSaida();

	void setIdItemEstornoSaida(Integer idItemEstornoSaida);
}
