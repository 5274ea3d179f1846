/*
 * Stateless EJB giving read access to TipoCredito entities: findAll lists them all through a
 * Criteria from the injected CriteriaManager, and findById loads one by key through the
 * EntityManager.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.model.bean.TipoCredito;
import cylaza.model.bean.TipoCreditoBean;

/**
 * <p>
 * Classe responsável por gerenciar implementar funcionalidades de consulta dos
 * dados da entidade TIPOCREDITO/ClasseEconomica.
 * </p>
 */
@Stateless
@LocalBinding(jndiBinding = "TipoCreditoManagerBean/local")
public class TipoCreditoManagerBean implements TipoCreditoManager, Serializable {

	private static final long serialVersionUID = -8431272317893614777L;

	@EJB(beanName = "JBossCriteriaManagerBean")
	private CriteriaManager criteriaManager;

	@PersistenceContext(unitName = "cylazaService")
	EntityManager em;

	/*
	 * (non-Javadoc)
	 * 
	 * @see cylaza.model.manager.TipoCreditoManager#findAll()
	 */
	public List<TipoCredito> findAll() {
		// No ordering is added, so the order of this list is not defined here.
		List<TipoCredito> results = criteriaManager.createCriteria(TipoCredito.class).list();
		return results;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cylaza.model.manager.TipoCreditoManager#findById(java.lang.Integer)
	 */
	public TipoCredito findById(Integer id) {
		// Returns null when no TipoCreditoBean has this id.
		return em.find(TipoCreditoBean.class, id);
	}

}
