/*
 * Runs the intercepted call, flushes the persistence context before returning, and on a runtime
 * failure walks the cause chain for an optimistic-lock or stale-state exception.
 */
package cylaza.model.interceptor;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.persistence.EntityManager;
import javax.persistence.OptimisticLockException;
import javax.persistence.PersistenceContext;

import org.hibernate.StaleStateException;

import cylaza.exceptions.ModificacaoConcorrenteException;

/**
 * Turns an optimistic-lock failure (the record was changed since it was read) into a
 * ModificacaoConcorrenteException.
 */
public class DBExceptionInterceptor {

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	@AroundInvoke
	public Object intercept(InvocationContext ctx) throws Exception {
		try {
			Object result = ctx.proceed();
			// Flushing inside the try makes pending updates reach the database now, so a version
			// conflict is raised here and translated instead of surfacing later outside this
			// handler.
			em.flush();
			return result;
		} catch (RuntimeException e) {
			// Checks e itself, then each cause; a wrapper whose cause is a StaleStateException is
			// still translated.
			for (Throwable t = e; t != null; t = t.getCause()) {
				if (t instanceof OptimisticLockException || t instanceof StaleStateException) {
					throw new ModificacaoConcorrenteException("O registro foi alterado por outro usuario.");
				}
			}
			// Any other runtime failure is rethrown unchanged; checked exceptions are not caught
			// here.
			throw e;
		}
	}
}
