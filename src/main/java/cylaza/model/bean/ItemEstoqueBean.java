/*
 * JPA entity for table item_estoque that ties a product item to qtdeEstoque, dataValidade, a user
 * and valorAtual. The ItemEstoque interface exposes only part of it, so qtdeEstoque and
 * dataValidade can be reached only through this class.
 */
package cylaza.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import cylaza.auth.bean.UsuarioBean;
import cylaza.model.bean.insumo.ItemProduto;
import cylaza.model.bean.insumo.ItemProdutoBean;

@Entity
@Table(name = "item_estoque")
public class ItemEstoqueBean implements ItemEstoque, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Generated by the database on insert. There is no setter, so code cannot assign the id, and
	 * it stays null on a new, unsaved instance.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idItemEstoque;

	/**
	 * The association is typed as an interface, so targetEntity points JPA at ItemProdutoBean for
	 * the id_item_produto join.
	 */
	@ManyToOne(targetEntity = ItemProdutoBean.class)
	@JoinColumn(name = "id_item_produto")
	private ItemProduto itemProduto;

	private BigDecimal qtdeEstoque;

	/**
	 * Stored as a date only, so any time of day set on the Date is not kept in the column.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataValidade;

	@ManyToOne
	@JoinColumn(name = "id_usuario")
	private UsuarioBean usuario;

	/**
	 * Of these two values, only valorAtual is part of the ItemEstoque interface. Code typed to the
	 * interface can read and change it, but cannot reach qtdeEstoque.
	 */
	private BigDecimal valorAtual;

	public Integer getIdItemEstoque() {
		return idItemEstoque;
	}

	public ItemProduto getItemProduto() {
		return itemProduto;
	}

	public void setItemProduto(ItemProduto itemProduto) {
		this.itemProduto = itemProduto;
	}

	public BigDecimal getQtdeEstoque() {
		return qtdeEstoque;
	}

	public void setQtdeEstoque(BigDecimal qtdeEstoque) {
		this.qtdeEstoque = qtdeEstoque;
	}

	public Date getDataValidade() {
		return dataValidade;
	}

	public void setDataValidade(Date dataValidade) {
		this.dataValidade = dataValidade;
	}

	public UsuarioBean getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioBean usuario) {
		this.usuario = usuario;
	}

	public BigDecimal getValorAtual() {
		return valorAtual;
	}

	public void setValorAtual(BigDecimal valorAtual) {
		this.valorAtual = valorAtual;
	}
}
