/*
 * Contract for suppliers: save, delete, lookup by id, a search by name, state, city, tax ids and
 * email, listing and a factory.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.Fornecedor;

public interface FornecedorManager {

	void saveOrUpdate(Fornecedor instance);

	void delete(Fornecedor instance);

	Fornecedor findById(Integer id);

	List<Fornecedor> findFornecedores(String nomeFornecedor, String ufFornecedor, String cidadeFornecedor, String cnpjFornecedor, String cpfFornecedor, String emailFornecedor);

	List<Fornecedor> findAll();

	Fornecedor createFornecedor();
}
