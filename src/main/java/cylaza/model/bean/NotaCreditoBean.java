/*
 * JPA entity for table nota_credito. It is keyed by numeroNota, which the caller supplies, and
 * holds an inclusion date, a closing month and year, a TipoCredito, an origem code, a credit value
 * and a user. Because the key is assigned and not generated, it must be set before the entity is
 * persisted. Two notes with the same numeroNota collide on the primary key.
 */
package cylaza.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import cylaza.auth.bean.UsuarioBean;

@Entity
@Table(name = "nota_credito")
public class NotaCreditoBean implements NotaCredito, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private String numeroNota;

	@Temporal(TemporalType.DATE)
	private Date dataInclusao;

	/**
	 * mesFechamento and anoFechamento are separate Integer columns stored as given. This class
	 * does not check their range.
	 */
	private Integer mesFechamento;

	private Integer anoFechamento;

	/**
	 * The link is typed as an interface, so targetEntity names TipoCreditoBean for the
	 * id_tipo_credito join.
	 */
	@ManyToOne(targetEntity = TipoCreditoBean.class)
	@JoinColumn(name = "id_tipo_credito")
	private TipoCredito tipoCredito;

	/**
	 * An Integer code whose meaning this class does not define. SaidaBean has a field with the
	 * same name.
	 */
	private Integer origem;

	private BigDecimal valorCredito;

	@ManyToOne
	@JoinColumn(name = "id_usuario")
	private UsuarioBean usuario;

	public String getNumeroNota() {
		return numeroNota;
	}

	public void setNumeroNota(String numeroNota) {
		this.numeroNota = numeroNota;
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

	public TipoCredito getTipoCredito() {
		return tipoCredito;
	}

	public void setTipoCredito(TipoCredito tipoCredito) {
		this.tipoCredito = tipoCredito;
	}

	public Integer getOrigem() {
		return origem;
	}

	public void setOrigem(Integer origem) {
		this.origem = origem;
	}

	public BigDecimal getValorCredito() {
		return valorCredito;
	}

	public void setValorCredito(BigDecimal valorCredito) {
		this.valorCredito = valorCredito;
	}

	public UsuarioBean getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioBean usuario) {
		this.usuario = usuario;
	}
}
