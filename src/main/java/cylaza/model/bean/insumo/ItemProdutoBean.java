/*
 * JPA entity for rows of the item_produto table: a product item with a description, a bar code, an
 * average price, its product, its packaging and the stock items that point back to it. The
 * database identity column assigns the id, and both equality and hashing depend on that id alone.
 */
package cylaza.model.bean.insumo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import cylaza.model.bean.Embalagem;
import cylaza.model.bean.EmbalagemBean;
import cylaza.model.bean.ItemEstoque;
import cylaza.model.bean.ItemEstoqueBean;

@Entity
@Table(name = "item_produto")
public class ItemProdutoBean implements ItemProduto, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idItemProduto;

	private String itemProduto;

	// findByBarCode's HQL names the column: codigo_barras.
	private String codigoBarras;

	/**
	 * Owning side of the product link, stored in id_produto; ProdutoLocalBean.itemProdutos is the
	 * inverse list mapped by this field, so the link is changed here.
	 */
	@ManyToOne(targetEntity = ProdutoLocalBean.class)
	@JoinColumn(name = "id_produto")
	private ProdutoLocal produto;

	@ManyToOne(targetEntity = EmbalagemBean.class)
	@JoinColumn(name = "id_embalagem")
	private Embalagem embalagem;

	/**
	 * Inverse side, owned by the itemProduto field of ItemEstoqueBean; there is no setter, so
	 * links are made on the stock item.
	 */
	@OneToMany(mappedBy = "itemProduto", targetEntity = ItemEstoqueBean.class)
	private List<ItemEstoque> itemEstoques;

	private BigDecimal precoMedio;

	public Integer getIdItemProduto() {
		return idItemProduto;
	}

	public void setIdItemProduto(Integer idItemProduto) {
		this.idItemProduto = idItemProduto;
	}

	public String getItemProduto() {
		return itemProduto;
	}

	public void setItemProduto(String itemProduto) {
		this.itemProduto = itemProduto;
	}

	public String getCodigoBarras() {
		return codigoBarras;
	}

	public void setCodigoBarras(String codigoBarras) {
		this.codigoBarras = codigoBarras;
	}

	public ProdutoLocal getProduto() {
		return produto;
	}

	public void setProduto(ProdutoLocal produto) {
		this.produto = produto;
	}

	public Embalagem getEmbalagem() {
		return embalagem;
	}

	public void setEmbalagem(Embalagem embalagem) {
		this.embalagem = embalagem;
	}

	public List<ItemEstoque> getItemEstoques() {
		return itemEstoques;
	}

	public BigDecimal getPrecoMedio() {
		return precoMedio;
	}

	public void setPrecoMedio(BigDecimal precoMedio) {
		this.precoMedio = precoMedio;
	}

	// Detached and managed instances of the same row are equal (findItensProdutosIrmaos).
	@Override
	public int hashCode() {
		// An unsaved instance hashes to 0, and the hash changes to the id's once one is assigned,
		// so add instances to hash-based collections only after saving.
		Integer id = getIdItemProduto();
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ItemProdutoBean))
			return false;
		Integer id = getIdItemProduto();
		// Ids 7 and 7 compare equal; null and null do not, so two unsaved instances are equal only
		// when they are the same object.
		return id != null && id.equals(((ItemProdutoBean) obj).getIdItemProduto());
	}
}
