/*
 * Checked exception holding only a message; callers must declare or catch it.
 */
package cylaza.exceptions;

public class ModificacaoConcorrenteException extends Exception {

	private static final long serialVersionUID = 1L;

	public ModificacaoConcorrenteException(String message) {
		super(message);
	}
}
