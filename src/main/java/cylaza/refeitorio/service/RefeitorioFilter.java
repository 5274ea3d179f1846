/*
 * Serializable holder of a dining-hall name, set only in the constructor, for
 * findRefeitorioLikeFilter.
 */
package cylaza.refeitorio.service;

import java.io.Serializable;

public class RefeitorioFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nome;

	public RefeitorioFilter(String nome) {
		this.nome = nome;
	}

	public String getNome() {
		return nome;
	}
}
