/*
 * JPA entity for the embalagem table. It has a generated id, a name string, a BigDecimal
 * fatorMultiplicativo and a many-to-one link to UnidadeMedidaBean through id_unidade_medida.
 * EmpenhoProdutoBean and the Embalagem interface expose only the id and the factor.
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
@Table(name = "embalagem")
public class EmbalagemBean implements Embalagem, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idEmbalagem;

	/**
	 * Despite sharing the class name, this field holds only a plain string.
	 */
	private String embalagem;

	/**
	 * BigDecimal keeps the value exact. The setter accepts null and does no range check.
	 */
	private BigDecimal fatorMultiplicativo;

	/**
	 * Nothing cascades, so the UnidadeMedidaBean assigned here must already be persistent before
	 * this row is flushed.
	 */
	@ManyToOne
	@JoinColumn(name = "id_unidade_medida")
	private UnidadeMedidaBean unidadeMedida;

	public Integer getIdEmbalagem() {
		return idEmbalagem;
	}

	public void setIdEmbalagem(Integer idEmbalagem) {
		this.idEmbalagem = idEmbalagem;
	}

	public String getEmbalagem() {
		return embalagem;
	}

	public void setEmbalagem(String embalagem) {
		this.embalagem = embalagem;
	}

	public BigDecimal getFatorMultiplicativo() {
		return fatorMultiplicativo;
	}

	public void setFatorMultiplicativo(BigDecimal fatorMultiplicativo) {
		this.fatorMultiplicativo = fatorMultiplicativo;
	}

	public UnidadeMedidaBean getUnidadeMedida() {
		return unidadeMedida;
	}

	public void setUnidadeMedida(UnidadeMedidaBean unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}
}
