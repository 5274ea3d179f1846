/*
 * Checked exception for a duplicate dining hall, caught too by handlers of
 * RefeitorioServiceException.
 */
package cylaza.refeitorio.service;

public class RefeitorioDuplicadoException extends RefeitorioServiceException {

	private static final long serialVersionUID = 1L;

	public RefeitorioDuplicadoException(String message) {
		super(message);
	}
}
