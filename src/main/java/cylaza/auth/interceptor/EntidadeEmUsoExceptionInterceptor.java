/*
 * EJB around-invoke interceptor with the same structure as the duplicate-key one, but it matches
 * SQLState 23503. It runs the method and flushes so foreign-key failures surface inside the call,
 * then maps them to EntidadeEmUsoException and rethrows everything else as is.
 */
package cylaza.auth.interceptor;

import java.sql.SQLException;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import cylaza.exceptions.EntidadeEmUsoException;

/**
 * Turns a foreign-key violation (the entity is still referenced) into an EntidadeEmUsoException.
 */
public class EntidadeEmUsoExceptionInterceptor {

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	@AroundInvoke
	public Object intercept(InvocationContext ctx) throws Exception {
		// Checked exceptions thrown by the target method are not caught and pass straight through.
		try {
			Object result = ctx.proceed();
			// Without this flush, a delete of a still-referenced row would fail only at commit,
			// outside this try.
			em.flush();
			return result;
		} catch (RuntimeException e) {
			// Searches every cause because the driver's SQLException sits beneath provider
			// exceptions. The original chain is not attached to the new exception.
			for (Throwable t = e; t != null; t = t.getCause()) {
				if (t instanceof SQLException && "23503".equals(((SQLException) t).getSQLState())) {
					throw new EntidadeEmUsoException("O registro esta em uso e nao pode ser excluido.");
				}
			}
			throw e;
		}
	}
}
