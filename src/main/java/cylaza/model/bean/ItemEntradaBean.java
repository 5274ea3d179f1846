/*
 * JPA entity for one line of an entry, stored in table item_entrada. It links the parent
 * EntradaBean to an ItemEstoque and records a quantity and a unit value. Both links are
 * many-to-one foreign keys held on this row.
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

@Entity
@Table(name = "item_entrada")
public class ItemEntradaBean implements ItemEntrada, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idItemEntrada;

	@ManyToOne
	@JoinColumn(name = "id_entrada")
	private EntradaBean entrada;

	/**
	 * The field is typed as the ItemEstoque interface, so targetEntity names ItemEstoqueBean for
	 * JPA to map the id_item_estoque join.
	 */
	@ManyToOne(targetEntity = ItemEstoqueBean.class)
	@JoinColumn(name = "id_item_estoque")
	private ItemEstoque itemEstoque;

	/**
	 * quantidade and valorUnitario are BigDecimal, so amounts keep exact decimal values. This
	 * class computes no total from them.
	 */
	private BigDecimal quantidade;

	private BigDecimal valorUnitario;

	public Integer getIdItemEntrada() {
		return idItemEntrada;
	}

	public void setIdItemEntrada(Integer idItemEntrada) {
		this.idItemEntrada = idItemEntrada;
	}

	public EntradaBean getEntrada() {
		return entrada;
	}

	public void setEntrada(EntradaBean entrada) {
		this.entrada = entrada;
	}

	public ItemEstoque getItemEstoque() {
		return itemEstoque;
	}

	public void setItemEstoque(ItemEstoque itemEstoque) {
		this.itemEstoque = itemEstoque;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(BigDecimal valorUnitario) {
		this.valorUnitario = valorUnitario;
	}
}
