/*
 * Serializable holder of a name for the product search; the name is set only in the constructor.
 */
package cylaza.model.manager;

import java.io.Serializable;

public class ProdutoFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nome;

	public ProdutoFilter(String nome) {
		this.nome = nome;
	}

	public String getNome() {
		return nome;
	}
}
