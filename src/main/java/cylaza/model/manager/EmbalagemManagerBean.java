/*
 * Stateless EJB that saves, deletes and looks up packaging records through a JPA `EntityManager`
 * and Hibernate `Criteria` obtained from the injected `CriteriaManager`. Writes go straight to the
 * entity manager, and the id lookup uses `em.find`. The list queries order by the "embalagem"
 * property in the database, and most of them then re-sort the list in memory. Lookups by unit of
 * measure join the "unidadeMedida" association through a sub-criteria.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.Collator;
import java.util.Collections;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.beanutils.BeanComparator;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.auth.interceptor.EntidadeEmUsoExceptionInterceptor;
import cylaza.model.bean.Embalagem;
import cylaza.model.bean.EmbalagemBean;

@Stateless
@LocalBinding(jndiBinding = "EmbalagemManagerBean/local")
public class EmbalagemManagerBean implements EmbalagemManager, Serializable {

	private static final long serialVersionUID = -7728537068497173789L;

	/**
	 * Used for every write and for lookup by id, while queries go through `criteriaManager`.
	 */
	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;
	@EJB(beanName = "JBossCriteriaManagerBean")
	private CriteriaManager criteriaManager;

	public void saveOrUpdate(Embalagem instance) {
		// A null id marks an entity not yet stored, so it is persisted; any other instance is
		// merged, and the argument itself stays detached after the merge.
		if (instance.getIdEmbalagem() == null) {
			em.persist(instance);
		} else {
			em.merge(instance);
		}
	}

	@Interceptors(EntidadeEmUsoExceptionInterceptor.class)
	public void delete(Embalagem persistentInstance){
			// `remove` accepts only managed instances, so a detached argument is merged first and
			// the managed copy returned by `merge` is the one removed.
			persistentInstance = em.merge(persistentInstance);
			em.remove(persistentInstance);
	}

	public EmbalagemBean findById(Integer id){
			EmbalagemBean instance = em.find(EmbalagemBean.class, id);
			return instance;		
	}

	public List<Embalagem> findByDescription(String descricao){
			Criteria criterio = criteriaManager.createCriteria(EmbalagemBean.class);
			// The description is used as given, with no wildcards added, so a partial match needs
			// the caller to include "%", e.g. "cai%"; case is ignored.
			criterio.add(Restrictions.like("embalagem", descricao).ignoreCase());
			criterio.addOrder(Order.asc("embalagem"));
			List<Embalagem> results = criterio.list();
			// Re-sorting with a `Collator` orders by the JVM default locale's rules for accents
			// and case instead of the database collation.
			Collections.sort(results, new BeanComparator("embalagem", Collator.getInstance()));
			return results;
	}

	public List<Embalagem> findByUnidadeMedida(String descricao) {
		Criteria criterio = criteriaManager.createCriteria(EmbalagemBean.class);
		// Restricts on the joined unit's abbreviation, not on the packaging's own description.
		Criteria crUnidadeMedida = criterio.createCriteria("unidadeMedida");
		crUnidadeMedida.add(Restrictions.like("abreviacaoUnidadeMedida", descricao).ignoreCase());
		criterio.addOrder(Order.asc("embalagem"));
		List<Embalagem> results = criterio.list();
		Collections.sort(results, new BeanComparator("embalagem", Collator.getInstance()));
		return results;
	}

	public List<Embalagem> findAll() {
			Criteria criteria = criteriaManager.createCriteria(EmbalagemBean.class);
			criteria.addOrder(Order.asc("embalagem"));
			List<Embalagem> results = criteria.list();
			Collections.sort(results, new BeanComparator("embalagem", Collator.getInstance()));
			return results;
		}

	/**
	 * Unlike the other list queries, this one keeps the database order by description then factor,
	 * with no in-memory re-sort.
	 */
	public List<Embalagem> findByUnidadeMedida(Integer unidadeMedida) {
		Criteria criterio = criteriaManager.createCriteria(EmbalagemBean.class);
		Criteria unidadeCriterio = criterio.createCriteria("unidadeMedida");
		unidadeCriterio.add(Restrictions.eq("idUnidadeMedida", unidadeMedida));
		criterio.addOrder(Order.asc("embalagem"));
		criterio.addOrder(Order.asc("fatorMultiplicativo"));
		List<Embalagem> results = criterio.list();
		return results;
	}

	@SuppressWarnings("unchecked")
	public Embalagem findEmbalagem(String descricao, Integer unidadeMedida,
			BigDecimal fator) {
		Criteria criterio = criteriaManager.createCriteria(EmbalagemBean.class);
		criterio.add(Restrictions.like("embalagem", descricao).ignoreCase());
		criterio.add(Restrictions.eq("fatorMultiplicativo", fator));
		Criteria unidadeCriterio = criterio.createCriteria("unidadeMedida");
		unidadeCriterio.add(Restrictions.eq("idUnidadeMedida", unidadeMedida));
		List<EmbalagemBean> results = criterio.list();
		if (results == null || results.isEmpty()) {
			return null;
		}
		// Only the first matching row is returned; any further matches are ignored.
		return results.get(0);
	}
	
	public List<Embalagem> findAll(String descricao, Integer unidadeMedida,
			BigDecimal fator) {
		Criteria criterio = criteriaManager.createCriteria(EmbalagemBean.class);
		criterio.add(Restrictions.like("embalagem", descricao).ignoreCase());
		criterio.add(Restrictions.eq("fatorMultiplicativo", fator));
		Criteria unidadeCriterio = criterio.createCriteria("unidadeMedida");
		unidadeCriterio.add(Restrictions.eq("idUnidadeMedida", unidadeMedida));
		@SuppressWarnings("unchecked")
		List<Embalagem> results = criterio.list();
		if (results == null || results.isEmpty()) {
			// An empty match gives null, not an empty list.
			return null;
		}
		return results;
	}
	
	public Embalagem createEmbalagem() {
		return new EmbalagemBean();
	}
	
	public Embalagem findEmbalagemUmQuilo() {
		// Looks up the record with description "Quilo", unit id 1 and factor one, returning null
		// if none exists.
		return this.findEmbalagem("Quilo", 1, BigDecimal.ONE);
	}
}
