/*
 * Checked exception that carries a message and, optionally, a wrapped cause.
 */
package app.error;

public class LoadException extends Exception {

	public static final long serialVersionUID = 1L;

	public LoadException(String message) {
		super(message);
	}

	public LoadException(String message, Throwable cause) {
		super(message, cause);
	}
}
