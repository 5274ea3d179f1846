/*
 * JPA entity for a line in table item_estorno_saida, tied to its EstornoSaidaBean header and
 * holding an inclusion date, a quantity and a unit value. Unlike ItemEstornoEntradaBean, it holds
 * no reference to a specific line, only to the header.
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
@Table(name = "item_estorno_saida")
public class ItemEstornoSaidaBean implements ItemEstornoSaida, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database on insert. Only a getter exists, so the id is read-only in code.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idItemEstornoSaida;

	@ManyToOne
	@JoinColumn(name = "id_estorno_saida")
	private EstornoSaidaBean estornoSaida;

	/**
	 * Kept as a date with no time part.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataInclusao;

	private BigDecimal quantidade;

	private BigDecimal valorUnitario;

	public Integer getIdItemEstornoSaida() {
		return idItemEstornoSaida;
	}

	public EstornoSaidaBean getEstornoSaida() {
		return estornoSaida;
	}

	public void setEstornoSaida(EstornoSaidaBean estornoSaida) {
		this.estornoSaida = estornoSaida;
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
