/*
 * JPA entity for the fechamento_unidade_militar_local table. It has a generated id, an inclusion
 * timestamp, a closing month and year, a comentarioDEF text and the user. CeafaFechamentoBean and
 * EmpenhoProdutoFechamentoBean reference it through their id_fechamento columns.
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

@Entity
@Table(name = "fechamento_unidade_militar_local")
public class FechamentoUnidadeMilitarLocalBean implements FechamentoUnidadeMilitarLocal, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database generates it on insert, yet it has a setter because the interface declares one.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idFechamento;

	/**
	 * TIMESTAMP keeps the time of day, unlike the DATE-mapped fields of the other entities here.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInclusao;

	/**
	 * Month and year are separate nullable Integers, and no check limits the month to 1 through
	 * 12.
	 */
	private Integer mesFechamento;

	private Integer anoFechamento;

	/**
	 * Only a setter is declared for this field in the class; no getter reads it.
	 */
	private String comentarioDEF;

	/**
	 * Many rows may share one user. Nothing cascades, so the UsuarioBean must already be
	 * persistent.
	 */
	@ManyToOne
	@JoinColumn(name = "id_usuario")
	private UsuarioBean usuario;

	public Integer getIdFechamento() {
		return idFechamento;
	}

	public void setIdFechamento(Integer idFechamento) {
		this.idFechamento = idFechamento;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public Integer getMesFechamento() {
		return mesFechamento;
	}

	public void setMesFechamento(Integer mesFechamento) {
		this.mesFechamento = mesFechamento;
	}

	public Integer getAnoFechamento() {
		return anoFechamento;
	}

	public void setAnoFechamento(Integer anoFechamento) {
		this.anoFechamento = anoFechamento;
	}

	public void setComentarioDEF(String comentarioDEF) {
		this.comentarioDEF = comentarioDEF;
	}

	public UsuarioBean getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioBean usuario) {
		this.usuario = usuario;
	}
}
