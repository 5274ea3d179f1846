/*
 * Finds commitment-product rows of a CEAFA product and creates new ones.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.EmpenhoProduto;

public interface EmpenhoProdutoManager {

	List<EmpenhoProduto> findByProdutoCeafa(Integer idProdutoCeafa);

	EmpenhoProduto createEmpenhoProduto();
}
