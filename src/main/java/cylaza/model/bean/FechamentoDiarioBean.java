/*
 * JPA entity for the fechamento_diario table. Each row holds a user link, diaFechado as a date
 * only, dataFechamento as a full timestamp, and a homologado flag.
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
@Table(name = "fechamento_diario")
public class FechamentoDiarioBean implements FechamentoDiario, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No setter exists; the database assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idFechamentoDiario;

	@ManyToOne
	@JoinColumn(name = "id_usuario")
	private UsuarioBean usuario;

	/**
	 * Only the calendar day is stored, so rows for the same day share this value; nothing here
	 * prevents duplicates.
	 */
	@Temporal(TemporalType.DATE)
	private Date diaFechado;

	/**
	 * TIMESTAMP keeps both date and time, unlike diaFechado.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataFechamento;

	/**
	 * A primitive boolean, so a new instance starts as false and a null column value cannot be
	 * loaded into it.
	 */
	private boolean homologado;

	public Integer getIdFechamentoDiario() {
		return idFechamentoDiario;
	}

	public UsuarioBean getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioBean usuario) {
		this.usuario = usuario;
	}

	public Date getDiaFechado() {
		return diaFechado;
	}

	public void setDiaFechado(Date diaFechado) {
		this.diaFechado = diaFechado;
	}

	public Date getDataFechamento() {
		return dataFechamento;
	}

	public void setDataFechamento(Date dataFechamento) {
		this.dataFechamento = dataFechamento;
	}

	public boolean isHomologado() {
		return homologado;
	}

	public void setHomologado(boolean homologado) {
		this.homologado = homologado;
	}
}
