/*
 * IOException subtype whose constructors attach a cause through initCause instead of passing it to
 * the superclass constructor.
 */
package app.json2;

import java.io.IOException;

public final class JsonIOException extends IOException {

	public static final long serialVersionUID = 1L;

	public JsonIOException(String message) {
		super(message);
	}

	public JsonIOException(String message, Throwable cause) {
		super(message);
		initCause(cause);
	}

	public JsonIOException(Throwable cause) {
		// Unlike the Throwable(cause) constructor, this leaves the message null rather than
		// deriving it from the cause.
		initCause(cause);
	}
}
