/*
 * JPA entity for the expediente table. Each row stores a calendar date and a TipoExpediente value
 * under a database-generated id.
 */
package cylaza.model.bean;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "expediente")
public class ExpedienteBean implements Expediente, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No setter exists; the database assigns the id on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idExpediente;

	/**
	 * The DATE mapping drops the time of day.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataExpediente;

	/**
	 * EnumType.STRING stores the constant's name. Renaming a TipoExpediente constant breaks
	 * existing rows, while reordering the constants does not.
	 */
	@Enumerated(EnumType.STRING)
	private TipoExpediente tipoExpediente;

	public Integer getIdExpediente() {
		return idExpediente;
	}

	public Date getDataExpediente() {
		return dataExpediente;
	}

	public void setDataExpediente(Date dataExpediente) {
		this.dataExpediente = dataExpediente;
	}

	public TipoExpediente getTipoExpediente() {
		return tipoExpediente;
	}

	public void setTipoExpediente(TipoExpediente tipoExpediente) {
		this.tipoExpediente = tipoExpediente;
	}
}
