/*
 * JPA entity for one line of an exit in table item_saida. It links its SaidaBean header to an
 * ItemEstoqueBean and holds a date, a quantity and a unit value. This side owns the id_saida
 * foreign key, because SaidaBean's itemSaidas list is mapped by the saida field here. A line added
 * only to that list, without its saida set, is saved with a null key.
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

@Entity
@Table(name = "item_saida")
public class ItemSaidaBean implements ItemSaida, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idItemSaida;

	@ManyToOne
	@JoinColumn(name = "id_saida")
	private SaidaBean saida;

	/**
	 * Uses the concrete ItemEstoqueBean type, whereas ItemEntradaBean links through the
	 * ItemEstoque interface with a targetEntity.
	 */
	@ManyToOne
	@JoinColumn(name = "id_item_estoque")
	private ItemEstoqueBean itemEstoque;

	/**
	 * Date-only column with no time part.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataInclusao;

	private BigDecimal quantidade;

	private BigDecimal valorUnitario;

	public Integer getIdItemSaida() {
		return idItemSaida;
	}

	public SaidaBean getSaida() {
		return saida;
	}

	public void setSaida(SaidaBean saida) {
		this.saida = saida;
	}

	public ItemEstoqueBean getItemEstoque() {
		return itemEstoque;
	}

	public void setItemEstoque(ItemEstoqueBean itemEstoque) {
		this.itemEstoque = itemEstoque;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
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
