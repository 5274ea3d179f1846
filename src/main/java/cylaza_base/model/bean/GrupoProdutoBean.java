/*
 * Entity for product groups in grupo_produto, linked into a tree by a parent reference in
 * id_grupo_pai and the inverse list of children. getTreeIds walks that tree depth-first to collect
 * the ids of a group and of every group below it.
 */
package cylaza_base.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "grupo_produto")
public class GrupoProdutoBean implements GrupoProduto, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idGrupoProduto;

	private String descricao;

	private String siafi;

	/**
	 * Owning side of the tree link; a group with a null parent has no group above it.
	 */
	@ManyToOne(targetEntity = GrupoProdutoBean.class)
	@JoinColumn(name = "id_grupo_pai")
	private GrupoProduto parent;

	/**
	 * Inverse of parent: setting a child's parent is what gets stored, and changing this list
	 * alone writes nothing.
	 */
	@OneToMany(mappedBy = "parent", targetEntity = GrupoProdutoBean.class)
	private List<GrupoProduto> grupoFilhos;

	public Integer getIdGrupoProduto() {
		return idGrupoProduto;
	}

	public void setIdGrupoProduto(Integer idGrupoProduto) {
		this.idGrupoProduto = idGrupoProduto;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getSiafi() {
		return siafi;
	}

	public void setSiafi(String siafi) {
		this.siafi = siafi;
	}

	public GrupoProduto getParent() {
		return parent;
	}

	public void setParent(GrupoProduto parent) {
		this.parent = parent;
	}

	public List<GrupoProduto> getGrupoFilhos() {
		return grupoFilhos;
	}

	public void setGrupoFilhos(List<GrupoProduto> grupoFilhos) {
		this.grupoFilhos = grupoFilhos;
	}

	/**
	 * Ids of this group and of all its descendants. Not a mapped property: with field access a
	 * getter without a field is ignored by the persistence provider.
	 */
	public List<Integer> getTreeIds() {
		// Pre-order: group 1 with children 2 and 3, where 2 has child 4, gives [1, 2, 4, 3] when
		// the children are listed in that order.
		List<Integer> ids = new ArrayList<Integer>();
		// An unsaved group adds null here.
		ids.add(idGrupoProduto);
		if (grupoFilhos != null) {
			// Recurses into each child; with a null or empty list the result holds only this
			// group's id. The cast expects children loaded as GrupoProdutoBean, the mapped
			// targetEntity.
			for (GrupoProduto filho : grupoFilhos)
				ids.addAll(((GrupoProdutoBean) filho).getTreeIds());
		}
		return ids;
	}
}
