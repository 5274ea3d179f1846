/*
 * Unchecked application exception raised by EntidadeEmUsoExceptionInterceptor; throwing it rolls
 * back the transaction and reaches the client unwrapped.
 */
package cylaza.exceptions;

import javax.ejb.ApplicationException;

@ApplicationException(rollback = true)
public class EntidadeEmUsoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public EntidadeEmUsoException(String message) {
		super(message);
	}
}
