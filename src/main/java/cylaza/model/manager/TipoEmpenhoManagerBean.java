/*
 * Stateless EJB for reading TipoEmpenho entities and creating new instances; listing goes through
 * a Criteria supplied by the injected CriteriaManager, and lookup by key goes through the
 * EntityManager.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.criterion.Order;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.model.bean.TipoEmpenho;
import cylaza.model.bean.TipoEmpenhoBean;

/**
 * <p>
 * Classe responsável por gerenciar implementar funcionalidades de consulta dos
 * dados da entidade TipoEmpenho.
 * </p>
 */
@Stateless
@LocalBinding(jndiBinding = "TipoEmpenhoManagerBean/local")
public class TipoEmpenhoManagerBean implements TipoEmpenhoManager, Serializable {

	private static final long serialVersionUID = -8743368335140074104L;

	@EJB(beanName = "JBossCriteriaManagerBean")
	private CriteriaManager criteriaManager;

	@PersistenceContext(unitName = "cylazaService")
	EntityManager em;

	/*
	 * (non-Javadoc)
	 * 
	 * @see TipoEmpenhoManager#findAll()
	 */
	public List<TipoEmpenho> findAll() {
		// Sorted ascending by the tipoEmpenho property, so callers get the list already ordered by
		// that value.
		List<TipoEmpenho> results = criteriaManager.createCriteria(TipoEmpenho.class).addOrder(Order.asc("tipoEmpenho")).list();
		return results;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cylaza.model.manager.TipoEmpenhoManager#findById(java.lang.Integer)
	 */
	public TipoEmpenho findById(Integer id) {
		// em.find returns null when the id has no row.
		return em.find(TipoEmpenhoBean.class, id);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cylaza.model.manager.TipoEmpenhoManager#createTipoEmpenho()
	 */
	public TipoEmpenho createTipoEmpenho() {
		// Only builds the object; nothing in this bean stores it.
		return new TipoEmpenhoBean();
	}

}
