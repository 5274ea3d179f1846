/*
 * JPA entity for the empenho_produto table, holding one product line of an empenho. It joins
 * EmpenhoBean, ProdutoLocalBean and EmbalagemBean through interface-typed fields and adds a
 * BigDecimal qtdeSaldo. It owns the foreign key behind EmpenhoBean.empenhoProdutos.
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

import cylaza.model.bean.insumo.ProdutoLocal;
import cylaza.model.bean.insumo.ProdutoLocalBean;

@Entity
@Table(name = "empenho_produto")
public class EmpenhoProdutoBean implements EmpenhoProduto, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated by the database and not exposed through any accessor.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idEmpenhoProduto;

	/**
	 * numero_empenho stores EmpenhoBean's string key. This side, not the parent's list, decides
	 * which empenho the row belongs to.
	 */
	@ManyToOne(targetEntity = EmpenhoBean.class)
	@JoinColumn(name = "numero_empenho")
	private Empenho empenho;

	/**
	 * targetEntity points the interface-typed field at ProdutoLocalBean; the embalagem link below
	 * works the same way with EmbalagemBean.
	 */
	@ManyToOne(targetEntity = ProdutoLocalBean.class)
	@JoinColumn(name = "id_produto")
	private ProdutoLocal produto;

	@ManyToOne(targetEntity = EmbalagemBean.class)
	@JoinColumn(name = "id_embalagem")
	private Embalagem embalagem;

	/**
	 * BigDecimal avoids rounding. Null is accepted, and nothing keeps the value non-negative.
	 */
	private BigDecimal qtdeSaldo;

	public Empenho getEmpenho() {
		return empenho;
	}

	public void setEmpenho(Empenho empenho) {
		this.empenho = empenho;
	}

	public ProdutoLocal getProduto() {
		return produto;
	}

	public void setProduto(ProdutoLocal produto) {
		this.produto = produto;
	}

	public Embalagem getEmbalagem() {
		return embalagem;
	}

	public void setEmbalagem(Embalagem embalagem) {
		this.embalagem = embalagem;
	}

	public BigDecimal getQtdeSaldo() {
		return qtdeSaldo;
	}

	public void setQtdeSaldo(BigDecimal qtdeSaldo) {
		this.qtdeSaldo = qtdeSaldo;
	}
}
