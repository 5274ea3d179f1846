package cylaza.model.bean;

public interface CeafaFechamento {

	Integer getIdCeafaFechamento();

	void setIdCeafaFechamento(Integer idCeafaFechamento);
}
