/*
 * Entity for preparations, a subtype of InsumoLocalBean whose rows carry the discriminator value
 * PREPARACAO and a link to one product item.
 */
package cylaza.model.bean.insumo;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import cylaza.model.bean.InsumoLocalBean;

@Entity
@DiscriminatorValue("PREPARACAO")
public class PreparacaoLocalBean extends InsumoLocalBean implements PreparacaoLocal {

	private static final long serialVersionUID = 1L;

	/**
	 * Many preparations may share one item; the field has the interface type, so targetEntity
	 * names the concrete entity.
	 */
	@ManyToOne(targetEntity = ItemProdutoBean.class)
	@JoinColumn(name = "id_item_produto")
	private ItemProduto itemProduto;

	public ItemProduto getItemProduto() {
		return itemProduto;
	}

	public void setItemProduto(ItemProduto itemProduto) {
		this.itemProduto = itemProduto;
	}
}
