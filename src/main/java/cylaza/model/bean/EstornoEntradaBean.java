/*
 * JPA entity for the estorno_entrada table. It ties a dated set of ItemEstornoEntradaBean lines to
 * one EntradaBean through id_entrada. The lines are a cascaded one-to-many whose foreign key lives
 * on the item side.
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

@Entity
@Table(name = "estorno_entrada")
public class EstornoEntradaBean implements EstornoEntrada, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No setter exists; the database assigns the value on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idEstornoEntrada;

	/**
	 * Several rows may reference the same EntradaBean; nothing here limits that to one.
	 */
	@ManyToOne
	@JoinColumn(name = "id_entrada")
	private EntradaBean entrada;

	/**
	 * Only the calendar day is stored; the time of day is lost.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataInclusao;

	/**
	 * ItemEstornoEntradaBean.estornoEntrada owns the link, so set it on each item. Persisting or
	 * removing this entity cascades to the items.
	 */
	@OneToMany(mappedBy = "estornoEntrada", targetEntity = ItemEstornoEntradaBean.class, cascade = CascadeType.ALL)
	private List<ItemEstornoEntrada> itemEstornoEntradas;

	public Integer getIdEstornoEntrada() {
		return idEstornoEntrada;
	}

	public EntradaBean getEntrada() {
		return entrada;
	}

	public void setEntrada(EntradaBean entrada) {
		this.entrada = entrada;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public List<ItemEstornoEntrada> getItemEstornoEntradas() {
		return itemEstornoEntradas;
	}

	public void setItemEstornoEntradas(List<ItemEstornoEntrada> itemEstornoEntradas) {
		this.itemEstornoEntradas = itemEstornoEntradas;
	}
}
