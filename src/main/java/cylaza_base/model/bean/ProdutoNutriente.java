package cylaza_base.model.bean;

public interface ProdutoNutriente {

	Integer getIdProdutoNutriente();

	void setIdProdutoNutriente(Integer idProdutoNutriente);
}
