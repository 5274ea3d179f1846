/*
 * Interface over FornecedorBean exposing only its id and name string.
 */
package cylaza.model.bean;

public interface Fornecedor {

	Integer getIdFornecedor();

	void setIdFornecedor(Integer idFornecedor);

	String getFornecedor();

	void setFornecedor(String fornecedor);
}
