/*
 * JPA entity for table tipo_refeicao that implements the cardapio TipoRefeicao contract with a
 * generated Long id and a descricao text. SaidaBean links to it through id_tipo_refeicao, while
 * RefeicaoEfetivoBean keeps its own tipoRefeicao as a bare Integer with no join.
 */
package cylaza.model.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import cylaza.model.bean.cardapio.TipoRefeicao;

@Entity
@Table(name = "tipo_refeicao")
public class TipoRefeicaoBean implements TipoRefeicao, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idTipoRefeicao;

	private String descricao;

	public Long getIdTipoRefeicao() {
		return idTipoRefeicao;
	}

	public void setIdTipoRefeicao(Long idTipoRefeicao) {
		this.idTipoRefeicao = idTipoRefeicao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
