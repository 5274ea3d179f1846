/*
 * JPA entity for table refeicao_efetivo that records a date, an Integer tipoRefeicao code and a
 * numeroCracha string under a generated id. The interface exposes only the id, so data,
 * tipoRefeicao and numeroCracha can be reached only through this class.
 */
package cylaza.model.bean;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * tipoRefeicao is a plain Integer column (the queries bind an Integer), not an association.
 */
@Entity
@Table(name = "refeicao_efetivo")
public class RefeicaoEfetivoBean implements RefeicaoEfetivo, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idRefeicaoEfetivo;

	/**
	 * Stored without a time part.
	 */
	@Temporal(TemporalType.DATE)
	private Date data;

	private Integer tipoRefeicao;

	/**
	 * Kept as a String, so leading zeros or non-digit characters are preserved as given.
	 */
	private String numeroCracha;

	public Integer getIdRefeicaoEfetivo() {
		return idRefeicaoEfetivo;
	}

	public void setIdRefeicaoEfetivo(Integer idRefeicaoEfetivo) {
		this.idRefeicaoEfetivo = idRefeicaoEfetivo;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Integer getTipoRefeicao() {
		return tipoRefeicao;
	}

	public void setTipoRefeicao(Integer tipoRefeicao) {
		this.tipoRefeicao = tipoRefeicao;
	}

	public String getNumeroCracha() {
		return numeroCracha;
	}

	public void setNumeroCracha(String numeroCracha) {
		this.numeroCracha = numeroCracha;
	}
}
