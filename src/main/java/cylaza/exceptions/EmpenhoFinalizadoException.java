/*
 * Checked exception holding only a message; callers must declare or catch it.
 */
package cylaza.exceptions;

public class EmpenhoFinalizadoException extends Exception {

	private static final long serialVersionUID = 1L;

	public EmpenhoFinalizadoException(String message) {
		super(message);
	}
}
