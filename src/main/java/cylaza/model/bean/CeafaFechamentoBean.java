/*
 * JPA entity for the ceafa_fechamento table. Each row pairs one FechamentoUnidadeMilitarLocalBean
 * with one CeafaBean through two foreign keys.
 */
package cylaza.model.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "ceafa_fechamento")
public class CeafaFechamentoBean implements CeafaFechamento, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No getter or setter exposes this generated key.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idCeafaFechamento;

	/**
	 * Uses the same id_fechamento column name that EmpenhoProdutoFechamentoBean uses for its link
	 * to the same fechamento entity.
	 */
	@ManyToOne
	@JoinColumn(name = "id_fechamento")
	private FechamentoUnidadeMilitarLocalBean fechamento;

	/**
	 * Many rows may point to one CeafaBean. Nothing cascades, so the referenced CeafaBean must
	 * already be persistent when this row is flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "id_ceafa")
	private CeafaBean ceafa;

	public FechamentoUnidadeMilitarLocalBean getFechamento() {
		return fechamento;
	}

	public void setFechamento(FechamentoUnidadeMilitarLocalBean fechamento) {
		this.fechamento = fechamento;
	}

	public CeafaBean getCeafa() {
		return ceafa;
	}

	public void setCeafa(CeafaBean ceafa) {
		this.ceafa = ceafa;
	}
}
