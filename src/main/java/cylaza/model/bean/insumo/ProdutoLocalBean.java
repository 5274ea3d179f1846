/*
 * Entity for products, a subtype of InsumoLocalBean stored with discriminator value PRODUTO. It
 * links to one CEAFA row, reads its nutrient rows through the produto column of produto_nutriente,
 * and lists the product items whose produto field points back to it.
 */
package cylaza.model.bean.insumo;

import java.util.List;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import cylaza.model.bean.CeafaBean;
import cylaza.model.bean.InsumoLocalBean;
import cylaza_base.model.bean.ProdutoNutriente;
import cylaza_base.model.bean.ProdutoNutrienteBean;

@Entity
@DiscriminatorValue("PRODUTO")
public class ProdutoLocalBean extends InsumoLocalBean implements ProdutoLocal {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored in id_ceafa and typed with the concrete entity, unlike the interface-typed links
	 * here.
	 */
	@ManyToOne
	@JoinColumn(name = "id_ceafa")
	private CeafaBean ceafa;

	// Read-only: the column is ProdutoNutrienteBean.produto, written through that entity.
	@OneToMany(targetEntity = ProdutoNutrienteBean.class)
	@JoinColumn(name = "produto", insertable = false, updatable = false)
	private List<ProdutoNutriente> produtoNutrientes;

	/**
	 * Inverse of ItemProdutoBean.produto: an item is assigned to a product on the item side, and
	 * this list has no setter.
	 */
	@OneToMany(mappedBy = "produto", targetEntity = ItemProdutoBean.class)
	private List<ItemProduto> itemProdutos;

	public CeafaBean getCeafa() {
		return ceafa;
	}

	public void setCeafa(CeafaBean ceafa) {
		this.ceafa = ceafa;
	}

	public List<ProdutoNutriente> getProdutoNutrientes() {
		return produtoNutrientes;
	}

	public void setProdutoNutrientes(List<ProdutoNutriente> produtoNutrientes) {
		this.produtoNutrientes = produtoNutrientes;
	}

	public List<ItemProduto> getItemProdutos() {
		return itemProdutos;
	}
}
