/*
 * Bare checked exception with only the implicit no-argument constructor, so it carries no message.
 */
package base.exception;

public class DataNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;
}
