/*
 * EJB around-invoke interceptor that runs the target method and then flushes the shared
 * persistence context. It rethrows a unique-violation SQLException found anywhere in a runtime
 * exception's cause chain as DuplicatedKeyException, and rethrows any other failure unchanged.
 */
package cylaza.auth.interceptor;

import java.sql.SQLException;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import cylaza.exceptions.DuplicatedKeyException;

/**
 * Turns a unique-key violation into a DuplicatedKeyException.
 */
public class DuplicatedKeyExceptionInterceptor {

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	@AroundInvoke
	public Object intercept(InvocationContext ctx) throws Exception {
		// Only RuntimeException is translated; checked exceptions from the target method propagate
		// untouched.
		try {
			Object result = ctx.proceed();
			// Flushing inside the try makes pending inserts hit the database now, so a violation
			// is raised here rather than at commit, after this method has returned.
			em.flush();
			return result;
		} catch (RuntimeException e) {
			// The SQLException may be wrapped several layers deep by the persistence provider. The
			// replacement exception keeps only its message, not this cause.
			for (Throwable t = e; t != null; t = t.getCause()) {
				if (t instanceof SQLException && "23505".equals(((SQLException) t).getSQLState())) {
					throw new DuplicatedKeyException("Ja existe um registro com esta chave.");
				}
			}
			throw e;
		}
	}
}
