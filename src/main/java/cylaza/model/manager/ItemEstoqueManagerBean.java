/*
 * Reads and stores ItemEstoque stock records through JPA queries and through Hibernate Criteria
 * obtained from the injected CriteriaManager. The two per-product lookups return only records with
 * a quantity above zero, ordered by earliest dataValidade first, so callers see the records that
 * still hold stock in the order they expire. The lookups by ceafa and the full listing apply no
 * quantity filter. Saving stamps the record with the active user from UsuarioManager and with the
 * item's current average price before persisting it, then returns its id.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.auth.manager.UsuarioManager;
import cylaza.model.bean.InsumoLocal;
import cylaza.model.bean.ItemEstoque;
import cylaza.model.bean.ItemEstoqueBean;

@Stateless
@LocalBinding(jndiBinding = "ItemEstoqueManagerBean/local")
public class ItemEstoqueManagerBean implements ItemEstoqueManager, Serializable {

	private static final long serialVersionUID = 2261678460084790406L;

	/**
	 * The CriteriaManager implementation is chosen by bean name, so Criteria queries here go
	 * through JBossCriteriaManagerBean.
	 */
	@EJB(beanName = "JBossCriteriaManagerBean")
    private CriteriaManager criteriaManager;

	@PersistenceContext(unitName = "cylazaService")
    private EntityManager em;
	
	@EJB
	private UsuarioManager usuarioManager;

	public ItemEstoque findById(Integer id) {
		// Returns null when no row has this id.
		ItemEstoque instance = em.find(ItemEstoqueBean.class, id);
		
		return instance;
	}

	@SuppressWarnings("unchecked")
	public List<ItemEstoque> findByIdItemProduto(Integer idItemProduto) {
		Criteria itemEstoqueCriteria = criteriaManager.createCriteria(ItemEstoqueBean.class);

		// The sub-criteria joins the itemProduto association, so the id restriction on the next
		// line applies to the related item rather than to the stock row.
		Criteria itemProdutoCriteria = itemEstoqueCriteria.createCriteria("itemProduto");

		itemProdutoCriteria.add(Restrictions.eq("idItemProduto", idItemProduto));
		// The comparison is strictly greater than zero, so records with zero stock are dropped.
		// Ascending dataValidade then puts a record expiring in March ahead of one expiring in
		// April.
		itemEstoqueCriteria.add(Restrictions.gt("qtdeEstoque", BigDecimal.ZERO));
		itemEstoqueCriteria.addOrder(Order.asc("dataValidade"));

		List<ItemEstoque> results = itemEstoqueCriteria.list();
		
		return results;
	}

	@SuppressWarnings("unchecked")
	public List<ItemEstoque> findAll() {
		Query query = em.createQuery("from ItemEstoqueBean");
		
		return query.getResultList();
	}

	@SuppressWarnings("unchecked")
	public List<ItemEstoque> findByProdutoCeafa(Integer idProdutoCeafa) {
		StringBuffer hql = new StringBuffer();
		hql.append("from ItemEstoqueBean item");
		// The path runs from item through itemProduto and produto to ceafa. Unlike the Criteria
		// lookups, this query neither skips records with zero stock nor orders the results.
		hql.append(" where item.itemProduto.produto.ceafa.idCeafa = :idCeafa");
		
		Query query = em.createQuery(hql.toString());
		query.setParameter("idCeafa", idProdutoCeafa);
		List<ItemEstoque> results = query.getResultList();
		
        return results;
    }

	@SuppressWarnings("unchecked")
	public List<ItemEstoque> findByProduto(InsumoLocal produto) {
		Criteria itemEstoqueCriteria = criteriaManager.createCriteria(ItemEstoqueBean.class);

		itemEstoqueCriteria.add(Restrictions.gt("qtdeEstoque", BigDecimal.ZERO));

		Criteria itemCriteria = itemEstoqueCriteria.createCriteria("itemProduto");

		itemCriteria.add(Restrictions.eq("produto", produto));
		itemEstoqueCriteria.addOrder(Order.asc("dataValidade"));

		List<ItemEstoque> results = itemEstoqueCriteria.list();
		
		return results;
	}

	public ItemEstoque createItemEstoque() {
		return new ItemEstoqueBean();
	}

	public Integer saveItemEstoque(ItemEstoque itemEstoque) {
		// getItemProduto must be set before saving, otherwise the next line throws a
		// NullPointerException.
		itemEstoque.setUsuario(usuarioManager.getUsuarioAtivo());
		// valorAtual holds the average price as it stands at save time, so later changes to the
		// item's average do not alter stored records.
		itemEstoque.setValorAtual(itemEstoque.getItemProduto().getPrecoMedio());
		em.persist(itemEstoque);
		
		return itemEstoque.getIdItemEstoque();
	}

}
