/*
 * JPA entity for the estorno_saida table. It ties a dated set of ItemEstornoSaidaBean lines to one
 * SaidaBean through id_saida and carries a version column for optimistic locking. Unlike
 * EstornoEntradaBean, it has an id setter and a version field.
 */
package cylaza.model.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "estorno_saida")
public class EstornoSaidaBean implements EstornoSaida, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idEstornoSaida;

	/**
	 * The provider increments this on each update. If two transactions load the row and both
	 * update it, the second flush fails with an optimistic-lock exception. No accessor exposes it.
	 */
	@Version
	private Integer version;

	@ManyToOne
	@JoinColumn(name = "id_saida")
	private SaidaBean saida;

	/**
	 * The DATE mapping keeps only the day.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataInclusao;

	/**
	 * ItemEstornoSaidaBean.estornoSaida holds the foreign key; cascade ALL carries persist, merge
	 * and remove to the items.
	 */
	@OneToMany(mappedBy = "estornoSaida", targetEntity = ItemEstornoSaidaBean.class, cascade = CascadeType.ALL)
	private List<ItemEstornoSaida> itemEstornoSaidas;

	public Integer getIdEstornoSaida() {
		return idEstornoSaida;
	}

	public void setIdEstornoSaida(Integer idEstornoSaida) {
		this.idEstornoSaida = idEstornoSaida;
	}

	public SaidaBean getSaida() {
		return saida;
	}

	public void setSaida(SaidaBean saida) {
		this.saida = saida;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public List<ItemEstornoSaida> getItemEstornoSaidas() {
		return itemEstornoSaidas;
	}

	public void setItemEstornoSaidas(List<ItemEstornoSaida> itemEstornoSaidas) {
		this.itemEstornoSaidas = itemEstornoSaidas;
	}
}
