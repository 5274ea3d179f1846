/*
 * Checked base exception of the dining-hall manager's write methods.
 */
package cylaza.refeitorio.service;

public class RefeitorioServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public RefeitorioServiceException(String message) {
		super(message);
	}
}
