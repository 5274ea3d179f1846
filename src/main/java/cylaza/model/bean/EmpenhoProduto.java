/*
 * Interface over EmpenhoProdutoBean linking an Empenho to a ProdutoLocal with an Embalagem and a
 * BigDecimal qtdeSaldo; the id is not exposed.
 */
package cylaza.model.bean;

import java.math.BigDecimal;

import cylaza.model.bean.insumo.ProdutoLocal;

public interface EmpenhoProduto {

	Empenho getEmpenho();

	void setEmpenho(Empenho empenho);

	ProdutoLocal getProduto();

	void setProduto(ProdutoLocal produto);

	Embalagem getEmbalagem();

	void setEmbalagem(Embalagem embalagem);

	BigDecimal getQtdeSaldo();

	void setQtdeSaldo(BigDecimal qtdeSaldo);
}
