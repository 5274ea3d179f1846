/*
 * JPA entity for table item_fechamento: a join row that links a FechamentoUnidadeMilitarLocalBean
 * to an ItemProdutoBean through the id_fechamento and id_item_produto foreign keys. Apart from the
 * generated id, which has no setter, it carries no data of its own.
 */
package cylaza.model.bean;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import cylaza.model.bean.insumo.ItemProdutoBean;

@Entity
@Table(name = "item_fechamento")
public class ItemFechamentoBean implements ItemFechamento, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idItemFechamento;

	@ManyToOne
	@JoinColumn(name = "id_fechamento")
	private FechamentoUnidadeMilitarLocalBean fechamento;

	/**
	 * Mapped to the concrete ItemProdutoBean, so no targetEntity is needed, unlike the
	 * interface-typed links on other beans.
	 */
	@ManyToOne
	@JoinColumn(name = "id_item_produto")
	private ItemProdutoBean itemProduto;

	public Integer getIdItemFechamento() {
		return idItemFechamento;
	}

	public FechamentoUnidadeMilitarLocalBean getFechamento() {
		return fechamento;
	}

	public void setFechamento(FechamentoUnidadeMilitarLocalBean fechamento) {
		this.fechamento = fechamento;
	}

	public ItemProdutoBean getItemProduto() {
		return itemProduto;
	}

	public void setItemProduto(ItemProdutoBean itemProduto) {
		this.itemProduto = itemProduto;
	}
}
