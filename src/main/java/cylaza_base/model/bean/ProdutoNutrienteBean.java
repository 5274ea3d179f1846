/*
 * Entity for produto_nutriente rows, holding a generated id and the product's id as a plain Long
 * column rather than an entity link.
 */
package cylaza_base.model.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "produto_nutriente")
public class ProdutoNutrienteBean implements ProdutoNutriente, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database identity column on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idProdutoNutriente;

	// Id of the ProdutoLocalBean; ProdutoLocalBean.produtoNutrientes reads the same column.
	private Long produto;

	public Long getProduto() {
		return produto;
	}

	public void setProduto(Long produto) {
		this.produto = produto;
	}
}
