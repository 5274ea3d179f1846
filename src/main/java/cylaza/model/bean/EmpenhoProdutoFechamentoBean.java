/*
 * JPA entity for the empenho_produto_fechamento table. It records a qtdeLiquidar amount for one
 * product of one empenho within one FechamentoUnidadeMilitarLocalBean. The fechamento and produto
 * links use concrete bean types, while the empenho link uses the Empenho interface with
 * targetEntity.
 */
package cylaza.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import cylaza.model.bean.insumo.ProdutoLocalBean;

@Entity
@Table(name = "empenho_produto_fechamento")
public class EmpenhoProdutoFechamentoBean implements EmpenhoProdutoFechamento, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated key with no accessor.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idEmpenhoProdutoFechamento;

	/**
	 * Uses the same id_fechamento join as CeafaFechamentoBean, so rows of both tables can hang off
	 * one fechamento.
	 */
	@ManyToOne
	@JoinColumn(name = "id_fechamento")
	private FechamentoUnidadeMilitarLocalBean fechamento;

	/**
	 * Typed as ProdutoLocalBean directly, so no targetEntity is needed, unlike the interface-typed
	 * produto in EmpenhoProdutoBean.
	 */
	@ManyToOne
	@JoinColumn(name = "id_produto")
	private ProdutoLocalBean produto;

	@ManyToOne(targetEntity = EmpenhoBean.class)
	@JoinColumn(name = "numero_empenho")
	private Empenho empenho;

	/**
	 * Stored as given; nothing here compares it with the qtdeSaldo of the matching empenho line.
	 */
	private BigDecimal qtdeLiquidar;

	public FechamentoUnidadeMilitarLocalBean getFechamento() {
		return fechamento;
	}

	public void setFechamento(FechamentoUnidadeMilitarLocalBean fechamento) {
		this.fechamento = fechamento;
	}

	public ProdutoLocalBean getProduto() {
		return produto;
	}

	public void setProduto(ProdutoLocalBean produto) {
		this.produto = produto;
	}

	public Empenho getEmpenho() {
		return empenho;
	}

	public void setEmpenho(Empenho empenho) {
		this.empenho = empenho;
	}

	public BigDecimal getQtdeLiquidar() {
		return qtdeLiquidar;
	}

	public void setQtdeLiquidar(BigDecimal qtdeLiquidar) {
		this.qtdeLiquidar = qtdeLiquidar;
	}
}
