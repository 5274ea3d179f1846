/*
 * Interface over EmpenhoProdutoFechamentoBean exposing only its Empenho link.
 */
package cylaza.model.bean;

public interface EmpenhoProdutoFechamento {

	Empenho getEmpenho();

	void setEmpenho(Empenho empenho);
}
