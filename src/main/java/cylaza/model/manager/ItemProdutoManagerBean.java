/*
 * Manages ItemProduto records: saving or updating, deleting, and looking them up by id, exact
 * name, bar code, product group, packaging, combined optional filters, or shared product. Saving
 * goes through DuplicatedKeyExceptionInterceptor and deleting through
 * EntidadeEmUsoExceptionInterceptor. findById, findByBarCode and the no-argument findAll force the
 * lazy itemEstoques collection to load before returning, so that collection can still be read
 * afterwards. Results sorted in memory use the default-locale Collator on the itemProduto
 * property.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.text.Collator;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.beanutils.BeanComparator;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.auth.interceptor.DuplicatedKeyExceptionInterceptor;
import cylaza.auth.interceptor.EntidadeEmUsoExceptionInterceptor;
import cylaza.model.bean.InsumoLocal;
import cylaza.model.bean.insumo.ItemProduto;
import cylaza.model.bean.insumo.ItemProdutoBean;

@Stateless
@LocalBinding(jndiBinding = "ItemProdutoManagerBean/local")
public class ItemProdutoManagerBean implements ItemProdutoManager, Serializable {

	private static final long serialVersionUID = -9192637743151539869L;

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	@EJB(beanName = "JBossCriteriaManagerBean")
    private CriteriaManager criteriaManager;
	
	@Interceptors(DuplicatedKeyExceptionInterceptor.class)
	public void saveOrUpdate(ItemProduto instance) {
        // A null id marks an item that was never stored, so persist inserts it. Otherwise merge
        // copies its state onto a managed copy, and the instance passed in stays detached.
        if (instance.getIdItemProduto() == null)
        	em.persist(instance);
        else 
        	em.merge(instance);
	}

	@Interceptors(EntidadeEmUsoExceptionInterceptor.class)
	public void delete(ItemProduto persistentInstance) {
        // remove only accepts managed entities, so the possibly detached instance is merged first,
        // and the managed copy returned by merge is the one removed.
        persistentInstance = em.merge(persistentInstance);
        em.remove(persistentInstance);
	}

	public ItemProduto findById(Integer id) {
		ItemProdutoBean instance = em.find(ItemProdutoBean.class, id);
		if (instance != null) {
			// Loads the stock collection now. This step is skipped when find returns null.
			Hibernate.initialize(instance.getItemEstoques());
		}
		
		return instance;
	}

	@SuppressWarnings("unchecked")
	public List<ItemProduto> findAll() {
		StringBuffer hql = new StringBuffer();
		hql.append("from ItemProdutoBean");
		
		List<ItemProduto> results = em.createQuery(hql.toString()).getResultList();
		for (ItemProduto itemProduto : results) {
			resolveLazy(itemProduto);
		}
		// The in-memory sort uses a Collator for the default locale, so accented names sort next
		// to their unaccented letters instead of after Z.
		Collections.sort(results, new BeanComparator("itemProduto", Collator.getInstance()));
		
        return results;
    
	}

	@SuppressWarnings("unchecked")
	public List<ItemProduto> findByName(final String nomeItemProduto) {
		Criteria criteria = criteriaManager.createCriteria(ItemProdutoBean.class);
		// Compares trimmed input case-insensitively, so " arroz " matches a stored "ARROZ".
		// nomeItemProduto must not be null because trim is called on it.
		criteria.add(Restrictions.eq("itemProduto", nomeItemProduto.trim()).ignoreCase());
		List<ItemProduto> results = criteria.list();
		
		return results;
	}

	@SuppressWarnings("unchecked")
	public List<ItemProduto> findAll(final String descricaoItem, 
			final String idProduto, String codigoBarraItem, final String idGrupoProduto, int ordenacao) {
		// "0=0" is always true, so every optional filter below can begin with " and" whether or
		// not another filter came before it.
		final StringBuilder builder = new StringBuilder("from ItemProdutoBean where 0=0");
		if (descricaoItem != null && !"".equals(descricaoItem)) {
			builder.append(" and upper(itemProduto) like :descricaoItem");
		}
		if (codigoBarraItem != null && !"".equals(codigoBarraItem)) {
			builder.append(" and codigoBarras like :codigoBarras");
		}
		if (idProduto != null && !"".equals(idProduto)) {
			builder.append(" and produto.id = :idProduto");
		}
		if (idGrupoProduto != null && !"".equals(idGrupoProduto)) {
			builder.append(" and produto.grupoProduto.idGrupoProduto = :idGrupoProduto");
		}
		// ordenacao 1 orders by item name, 2 by product description and 3 by group description.
		// Any other nonzero value adds no order by and also skips the in-memory sort below.
		if (ordenacao != 0) {
			if (1 == ordenacao) builder.append(" order by itemProduto");
			if (2 == ordenacao) builder.append(" order by produto.descricao");
			if (3 == ordenacao) builder.append(" order by produto.grupoProduto.descricao");
		}
				
		final Query query = em.createQuery(builder.toString());
		// Each parameter is bound under the same condition that added its clause, because binding
		// a name absent from the query fails. For example, " feij" becomes "%FEIJ%" and matches
		// any upper-cased name containing FEIJ.
		if (descricaoItem != null && !"".equals(descricaoItem)) query.setParameter("descricaoItem", "%" + descricaoItem.toUpperCase().trim() + "%");
		if (codigoBarraItem != null && !"".equals(codigoBarraItem)) query.setParameter("codigoBarras", "%" + codigoBarraItem.trim() + "%");
		// idProduto is parsed as a Long and idGrupoProduto as an Integer, so a non-numeric string
		// throws NumberFormatException.
		if (idProduto != null && !"".equals(idProduto)) query.setParameter("idProduto", new Long(idProduto));
		if (idGrupoProduto != null && !"".equals(idGrupoProduto)) query.setParameter("idGrupoProduto", new Integer(idGrupoProduto));
		
		List<ItemProduto> results = query.getResultList();
		
		// Without an explicit ordering, sort by name using locale-aware comparison
		if (ordenacao == 0)
			Collections.sort(results, new BeanComparator("itemProduto", Collator.getInstance()));
		
		return results;
    
	}

	@SuppressWarnings("unchecked")
	public ItemProduto findByBarCode(String codigoBarraItem) {
		final StringBuilder build = new StringBuilder("from ItemProdutoBean where codigo_barras = :codigoBarra");
		final Query query = em.createQuery(build.toString());
		query.setParameter("codigoBarra", codigoBarraItem.trim());
		List<ItemProduto> itensProduto = query.getResultList();
		
		// If several items share the code, only the first one is returned, with its stock
		// collection loaded. No match returns null.
		if (itensProduto != null && !itensProduto.isEmpty()) {
			Hibernate.initialize(itensProduto.get(0).getItemEstoques());
			return itensProduto.get(0);
		}
		
		return null;
	}

	@SuppressWarnings("unchecked")
	public List<ItemProduto> consultarPorGrupo(Integer idGrupoProduto) {
		StringBuffer ql = new StringBuffer("from ItemProdutoBean item");
		StringBuffer where = new StringBuffer(" where 0=0");
		// A null group id adds no condition, so every item is returned.
		if (idGrupoProduto != null) {
			where.append(" and item.produto.grupoProduto.idGrupoProduto = :idGrupoProduto");
		}
		ql.append(where);
		Query query = em.createQuery(ql.toString());
		if (idGrupoProduto != null) {
			query.setParameter("idGrupoProduto", idGrupoProduto);
		}
		List<ItemProduto> results =  query.getResultList();
		
		return results;
	}

	@SuppressWarnings("unchecked")
	public List<ItemProduto> consultarPorEmbalagem(Integer idEmbalagem) {
		Criteria crItemProduto = criteriaManager.createCriteria(ItemProdutoBean.class);
		// The sub-criteria joins the embalagem association, so the id restriction applies to the
		// packaging.
		Criteria crEmbalagem = crItemProduto.createCriteria("embalagem");
		crEmbalagem.add(Restrictions.eq("idEmbalagem", idEmbalagem));
		
		return crItemProduto.list();
	}
	
	// Touches the lazy collection so it is loaded while the session is open
	public static void resolveLazy(ItemProduto itemProduto) {
		if (itemProduto != null) {
			itemProduto.getItemEstoques().size();
		}
	}
	
	public ItemProduto createItemProduto() {
		return new ItemProdutoBean();
	}

	@SuppressWarnings("unchecked")
	public List<ItemProduto> findItensProdutosIrmaos(List<ItemProduto> itensProdutos) {
		// The Set collapses duplicates, so items that share a product contribute that product only
		// once.
		Set<InsumoLocal> insumos = new HashSet<InsumoLocal>();
		for (ItemProduto itemProduto : itensProdutos) {
			insumos.add(itemProduto.getProduto());
		}
		
		StringBuffer hql = new StringBuffer();
		hql.append("from ItemProdutoBean");
		hql.append(" where produto in (:insumos)");
		Query query = em.createQuery(hql.toString());
		query.setParameter("insumos", insumos);
		
		List<ItemProduto> result = query.getResultList();
		// removeAll drops the input items by equals, leaving only the other items of the same
		// products.
		result.removeAll(itensProdutos);
		
		return result;
	}
}
