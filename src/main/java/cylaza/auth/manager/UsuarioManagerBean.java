/*
 * Stateless session bean that resolves the current user. It queries UsuarioBean for the row whose
 * login equals the name of the container's caller principal.
 */
package cylaza.auth.manager;

import java.util.List;

import javax.annotation.Resource;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.bean.UsuarioBean;

/**
 * The active user is the one whose login is the caller principal's name; null when there is none.
 */
@Stateless
@LocalBinding(jndiBinding = "UsuarioManagerBean/local")
public class UsuarioManagerBean implements UsuarioManager {

	@Resource
	private SessionContext sessionContext;

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	@SuppressWarnings("unchecked")
	public UsuarioBean getUsuarioAtivo() {
		Query query = em.createQuery("from UsuarioBean where login = :login");
		// The name comes from the EJB security context and must match the stored login exactly.
		// For example, principal "admin" matches only login "admin".
		query.setParameter("login", sessionContext.getCallerPrincipal().getName());
		List<UsuarioBean> results = query.getResultList();
		// getResultList avoids the exception getSingleResult would throw on no match. When several
		// rows share a login, the first row returned wins.
		return results.isEmpty() ? null : results.get(0);
	}
}
