/*
 * JPA entity for table modalidade_licitacao with a database-generated id and a text value in the
 * field that is also named modalidadeLicitacao. The interface exposes only the id, so that text
 * can be reached only through this class.
 */
package cylaza.model.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "modalidade_licitacao")
public class ModalidadeLicitacaoBean implements ModalidadeLicitacao, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idModalidadeLicitacao;

	private String modalidadeLicitacao;

	public Integer getIdModalidadeLicitacao() {
		return idModalidadeLicitacao;
	}

	public void setIdModalidadeLicitacao(Integer idModalidadeLicitacao) {
		this.idModalidadeLicitacao = idModalidadeLicitacao;
	}

	public String getModalidadeLicitacao() {
		return modalidadeLicitacao;
	}

	public void setModalidadeLicitacao(String modalidadeLicitacao) {
		this.modalidadeLicitacao = modalidadeLicitacao;
	}
}
