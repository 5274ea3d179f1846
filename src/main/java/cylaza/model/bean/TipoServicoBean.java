/*
 * JPA entity for table tipo_servico with a generated id and a Disponibilidade value; the interface
 * exposes only the id.
 */
package cylaza.model.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "tipo_servico")
public class TipoServicoBean implements TipoServico, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idTipoServico;

	/**
	 * Stored as the constant's name, not its ordinal. Reordering the Disponibilidade constants
	 * therefore leaves saved rows valid, but renaming one breaks reading rows that hold the old
	 * name.
	 */
	@Enumerated(EnumType.STRING)
	private Disponibilidade servicoDisponibilidade;

	public Integer getIdTipoServico() {
		return idTipoServico;
	}

	public void setIdTipoServico(Integer idTipoServico) {
		this.idTipoServico = idTipoServico;
	}

	public Disponibilidade getServicoDisponibilidade() {
		return servicoDisponibilidade;
	}

	public void setServicoDisponibilidade(Disponibilidade servicoDisponibilidade) {
		this.servicoDisponibilidade = servicoDisponibilidade;
	}
}
