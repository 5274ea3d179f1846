package cylaza.auth.criteria;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.jboss.annotation.ejb.LocalBinding;

/**
 * Hands out Hibernate Criteria on the Session of the caller's transaction-scoped persistence
 * context, so the results stay managed in the caller's transaction.
 */
@Stateless
@LocalBinding(jndiBinding = "JBossCriteriaManagerBean/local")
public class JBossCriteriaManagerBean implements CriteriaManager {

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	/**
	 * unwrap works only when Hibernate is the JPA provider; any other provider makes it throw
	 * PersistenceException.
	 */
	public Criteria createCriteria(Class<?> clazz) {
		return em.unwrap(Session.class).createCriteria(clazz);
	}
}
