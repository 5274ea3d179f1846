/*
 * Lookups of commitment-product rows of a closing, by CEAFA product and month, or by closing id.
 */
package cylaza.model.manager;

import java.util.List;

import cylaza.model.bean.EmpenhoProdutoFechamento;

public interface EmpenhoProdutoFechamentoManager {

	/**
	 * Month comes before year here.
	 */
	List<EmpenhoProdutoFechamento> findByProdutoCeafa( Integer idProdutoCeafa, int mes, int ano);

	List<EmpenhoProdutoFechamento> findByFechamento(Integer idFechamento);
}
