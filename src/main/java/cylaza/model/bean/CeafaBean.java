/*
 * JPA entity for the ceafa table, with a database-generated id and a free-text description.
 * CeafaFechamentoBean links to it.
 */
package cylaza.model.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ceafa")
public class CeafaBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until the entity is inserted, since IDENTITY lets the database assign it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idCeafa;

	private String descricao;

	public Integer getIdCeafa() {
		return idCeafa;
	}

	public void setIdCeafa(Integer idCeafa) {
		this.idCeafa = idCeafa;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
