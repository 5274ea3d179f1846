/*
 * Checked exception holding only a message; callers must declare or catch it.
 */
package cylaza.exceptions;

public class EmpenhoAbertoException extends Exception {

	private static final long serialVersionUID = 1L;

	public EmpenhoAbertoException(String message) {
		super(message);
	}
}
