/*
 * JPA entity that maps one history row to table historico_fechamento_diario and implements the
 * interface with plain field accessors. The row id is assigned by the database on insert, so it
 * stays null until the entity is persisted.
 */
package cylaza.model.bean;

import java.io.Serializable;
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

import cylaza.auth.bean.UsuarioBean;

/**
 * tipoOperacao: 0 = execucao, 1 = cancelamento, 2 = homologacao.
 */
@Entity
@Table(name = "historico_fechamento_diario")
public class HistoricoFechamentoDiarioBean implements HistoricoFechamentoDiario, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Database-generated identity column. This class has no getter or setter for it, so callers
	 * cannot read or assign it through the bean.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idHistoricoFechamentoDiario;

	@ManyToOne
	@JoinColumn(name = "id_usuario")
	private UsuarioBean usuario;

	/**
	 * Stored as a date with no time part, unlike dataOperacao, which is stored as a full
	 * timestamp.
	 */
	@Temporal(TemporalType.DATE)
	private Date diaOperado;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataOperacao;

	/**
	 * Holds one of the codes listed in the class comment (0, 1 or 2). Nothing here checks the
	 * value, so any Integer, or null, is stored as given.
	 */
	private Integer tipoOperacao;

	public UsuarioBean getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioBean usuario) {
		this.usuario = usuario;
	}

	public Date getDiaOperado() {
		return diaOperado;
	}

	public void setDiaOperado(Date diaOperado) {
		this.diaOperado = diaOperado;
	}

	public Date getDataOperacao() {
		return dataOperacao;
	}

	public void setDataOperacao(Date dataOperacao) {
		this.dataOperacao = dataOperacao;
	}

	public Integer getTipoOperacao() {
		return tipoOperacao;
	}

	public void setTipoOperacao(Integer tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}
}
