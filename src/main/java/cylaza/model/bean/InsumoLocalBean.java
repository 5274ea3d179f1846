/*
 * JPA root entity for table insumo_local, holding the description and product group that its
 * subclasses share. Rows written for this class itself carry INSUMO in the tipo_insumo
 * discriminator column, so each subclass needs its own discriminator value to be told apart.
 */
package cylaza.model.bean;

import java.io.Serializable;

import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import cylaza_base.model.bean.GrupoProduto;
import cylaza_base.model.bean.GrupoProdutoBean;

/**
 * Root of the insumo hierarchy (ProdutoLocalBean, PreparacaoLocalBean), all in one table.
 */
@Entity
@Table(name = "insumo_local")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "tipo_insumo")
@DiscriminatorValue("INSUMO")
public class InsumoLocalBean implements InsumoLocal, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String descricao;

	/**
	 * The field is declared as the GrupoProduto interface, so targetEntity tells JPA which
	 * concrete entity to join through id_grupo_produto.
	 */
	@ManyToOne(targetEntity = GrupoProdutoBean.class)
	@JoinColumn(name = "id_grupo_produto")
	private GrupoProduto grupoProduto;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public GrupoProduto getGrupoProduto() {
		return grupoProduto;
	}

	public void setGrupoProduto(GrupoProduto grupoProduto) {
		this.grupoProduto = grupoProduto;
	}
}
