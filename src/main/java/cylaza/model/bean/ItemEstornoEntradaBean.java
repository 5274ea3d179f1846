/*
 * JPA entity for table item_estorno_entrada that links an EstornoEntradaBean to an ItemEntradaBean
 * and records its own quantity and unit value. The interface declares nothing, so callers must use
 * this class to reach any field. No getter exists for the generated id.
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
@Table(name = "item_estorno_entrada")
public class ItemEstornoEntradaBean implements ItemEstornoEntrada, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idItemEstornoEntrada;

	@ManyToOne
	@JoinColumn(name = "id_estorno_entrada")
	private EstornoEntradaBean estornoEntrada;

	@ManyToOne
	@JoinColumn(name = "id_item_entrada")
	private ItemEntradaBean itemEntrada;

	/**
	 * quantidade and valorUnitario are stored on this row and are not read from the linked
	 * ItemEntradaBean, so they can differ from that line's values.
	 */
	private BigDecimal quantidade;

	private BigDecimal valorUnitario;

	public EstornoEntradaBean getEstornoEntrada() {
		return estornoEntrada;
	}

	public void setEstornoEntrada(EstornoEntradaBean estornoEntrada) {
		this.estornoEntrada = estornoEntrada;
	}

	public ItemEntradaBean getItemEntrada() {
		return itemEntrada;
	}

	public void setItemEntrada(ItemEntradaBean itemEntrada) {
		this.itemEntrada = itemEntrada;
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
