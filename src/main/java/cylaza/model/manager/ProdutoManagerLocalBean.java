/*
 * Queries local products and, before returning them, forces their lazy nutrient and stock
 * collections to load through resolveLazy, so each finder hands back entities whose collections
 * the caller can read. Searches use HQL or criteria from the injected criteria manager, and each
 * optional filter adds both a clause and its matching binding.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.text.Collator;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.beanutils.BeanComparator;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.model.bean.insumo.ItemProduto;
import cylaza.model.bean.insumo.ProdutoLocal;
import cylaza.model.bean.insumo.ProdutoLocalBean;

import cylaza_base.model.bean.ProdutoNutriente;
import cylaza_base.model.bean.ProdutoNutrienteBean;

@Stateless
@LocalBinding(jndiBinding = "ProdutoManagerLocalBean/local")
public class ProdutoManagerLocalBean implements ProdutoManagerLocal, Serializable {

	private static final long serialVersionUID = 6447261787933623214L;

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	@EJB(beanName = "JBossCriteriaManagerBean")
	private CriteriaManager criteriaManager;

	public void saveOrUpdate(ProdutoLocal instance) {

		// A null id marks a new product to persist; a set id is merged.
		if (instance.getId() == null)
			em.persist(instance);
		else
			em.merge(instance);

	}

	public ProdutoLocal findById(Long id) {

		// resolveLazy ignores null, so an unknown id simply returns null.
		ProdutoLocalBean instance = em.find(ProdutoLocalBean.class, id);
		resolveLazy(instance);

		return instance;
	}

	public ProdutoLocal findProduto(Long id) {
		ProdutoLocalBean instance = em.find(ProdutoLocalBean.class, id);
		resolveLazy(instance);
		return instance;
	}

	public List<ProdutoLocal> findAll(boolean carregaItensProduto) {
		StringBuffer hql = new StringBuffer();
		hql.append("from ProdutoLocalBean order by descricao");
		Query query = em.createQuery(hql.toString());
		List<ProdutoLocal> results = query.getResultList();
		for (ProdutoLocal prod : results)
			resolveLazy(prod);
		// The list is sorted again with the default-locale Collator, which orders accented
		// descriptions by language rules instead of the database order; BeanComparator reads the
		// descricao property of each product.
		Collections.sort(results, new BeanComparator("descricao", Collator.getInstance()));

		return results;
	}

	public List<ProdutoLocal> findProdutos(Long idProduto, String descricao,
			Integer idGrupoProduto) {
		StringBuffer sql = new StringBuffer();
		sql.append("from ProdutoLocalBean where 1=1 ");
		if (descricao != null)
			sql.append(" and upper (descricao) like :descricao");
		if (idProduto != null)
			sql.append(" and id = :idProduto");
		if (idGrupoProduto != null)
			sql.append(" and grupoProduto.idGrupoProduto = :idGrupoProduto");
		sql.append(" ORDER BY descricao ASC");
		Query query = em.createQuery(sql.toString());
		if (descricao != null)
			query.setParameter("descricao", descricao.toUpperCase());
		if (idProduto != null)
			query.setParameter("idProduto", idProduto);
		if (idGrupoProduto != null)
			query.setParameter("idGrupoProduto", idGrupoProduto);

		List<ProdutoLocal> results = query.getResultList();
		for (ProdutoLocal prod : results)
			resolveLazy(prod);
		return results;
	}

	public List<ProdutoLocal> consultarProdutosCeafa() {
		StringBuilder builder = new StringBuilder();
		builder.append("FROM ProdutoLocalBean P ");
		// Only products linked to a ceafa entry are returned, ordered by that entry's description
		// and then by product description.
		builder.append("WHERE P.ceafa != NULL ");
		builder.append("ORDER BY P.ceafa.descricao, P.descricao");

		Query query = em.createQuery(builder.toString());
		List<ProdutoLocal> results = query.getResultList();
		for (ProdutoLocal produto : results)
			resolveLazy(produto);
		return results;
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoLocal> findProdutos(ProdutoFilter filter) {
		StringBuilder builder = new StringBuilder();
		builder.append("FROM ProdutoLocalBean P WHERE 1 = 1 ");
		if (filter.getNome() != null) {
			builder.append(" AND (UPPER(P.descricao) LIKE :produtoUpper");
			builder.append(" \t\tOR LOWER(P.descricao) LIKE :produtoLower)");
		}
		builder.append(" ORDER BY P.descricao");
		Query query = em.createQuery(builder.toString());

		if (filter.getNome() != null) {
			// Both forms get only a trailing %, so this is a prefix search: "Arr" becomes "ARR%"
			// and "arr%".
			query.setParameter("produtoUpper",
					new StringBuilder(filter.getNome().toUpperCase()).append("%").toString());
			query.setParameter("produtoLower",
					new StringBuilder(filter.getNome().toLowerCase()).append("%").toString());
		}
		List<ProdutoLocal> ret = query.getResultList();
		for (ProdutoLocal produto : ret)
			resolveLazy(produto);
		return ret;
	}

	// Forces loading of the lazy collections of the product
	public static void resolveLazy(ProdutoLocal produto) {
		if (produto != null) {
			produto.getProdutoNutrientes().size();
			for (ItemProduto itemProd : produto.getItemProdutos())
				itemProd.getItemEstoques().size();
		}
	}

	public static void resolveLazy(Collection<ProdutoLocal> produtos) {
		for (ProdutoLocal prod : produtos)
			resolveLazy(prod);
	}

	public List<ProdutoLocal> findProdutosPorGrupos(Set<Integer> idsGrupoProduto) {
		Criteria criterio = criteriaManager.createCriteria(ProdutoLocalBean.class);
		// Matches products whose group id is in the given set, then initializes the whole list in
		// one pass.
		criterio.add(Restrictions.in("grupoProduto.idGrupoProduto", idsGrupoProduto));
		List<ProdutoLocal> listProd = criterio.list();
		resolveLazy(listProd);

		return listProd;
	}

	@SuppressWarnings("unchecked")
	public List<ProdutoLocal> findProdutosPorGrupo(Integer idGrupoProduto) {

		StringBuffer hql = new StringBuffer();
		hql.append("from ProdutoLocalBean");
		hql.append(" where grupoProduto.idGrupoProduto = :idGrupoProduto");
		Query query = em.createQuery(hql.toString());
		query.setParameter("idGrupoProduto", idGrupoProduto);
		List<ProdutoLocal> listProd = query.getResultList();

		resolveLazy(listProd);

		return listProd;
	}

	public List<ProdutoLocal> findProdutos(String descricao) {
		Criteria criterio = criteriaManager.createCriteria(ProdutoLocalBean.class);
		// Contains search ignoring case: "feij" matches any description holding that text
		// anywhere.
		criterio.add(Restrictions.like("descricao", new StringBuilder("%").append(descricao).append("%").toString()).ignoreCase());
		List<ProdutoLocal> listProd = criterio.list();
		resolveLazy(listProd);

		return listProd;
	}

	public ProdutoNutriente createProdutoNutriente() {
		return new ProdutoNutrienteBean();
	}

	public ProdutoLocal createProduto() {
		return new ProdutoLocalBean();
	}
}
