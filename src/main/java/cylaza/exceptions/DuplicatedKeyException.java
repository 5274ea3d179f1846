/*
 * Unchecked exception that the container passes to the client unwrapped while marking the current
 * transaction for rollback.
 */
package cylaza.exceptions;

import javax.ejb.ApplicationException;

@ApplicationException(rollback = true)
public class DuplicatedKeyException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DuplicatedKeyException(String message) {
		super(message);
	}
}
