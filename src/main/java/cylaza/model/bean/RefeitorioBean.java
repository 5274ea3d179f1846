/*
 * JPA entity for table refeitorio with a generated numeroRelogio key, a nome and two Integer
 * codes, classificacao and padrao. It overrides equals and hashCode to compare by id, so once
 * saved, instances loaded separately match each other in sets and maps.
 */
package cylaza.model.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "refeitorio")
public class RefeitorioBean implements Refeitorio, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer numeroRelogio;

	private String nome;

	private Integer classificacao;

	private Integer padrao;

	public Integer getNumeroRelogio() {
		return numeroRelogio;
	}

	public void setNumeroRelogio(Integer numeroRelogio) {
		this.numeroRelogio = numeroRelogio;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Integer getClassificacao() {
		return classificacao;
	}

	public void setClassificacao(Integer classificacao) {
		this.classificacao = classificacao;
	}

	public Integer getPadrao() {
		return padrao;
	}

	public void setPadrao(Integer padrao) {
		this.padrao = padrao;
	}

	/**
	 * Equal when both have the same numeroRelogio (the id); instances without an id are only
	 * equal to themselves.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Accepts any Refeitorio implementation, not only this class. A null id returns false
		// here, so two new beans with the same nome are not equal.
		if (!(obj instanceof Refeitorio) || numeroRelogio == null) {
			return false;
		}
		return numeroRelogio.equals(((Refeitorio) obj).getNumeroRelogio());
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0, and the hash changes once the database assigns the id, so an
		// instance's hash differs before and after it is saved.
		return numeroRelogio == null ? 0 : numeroRelogio.hashCode();
	}
}
