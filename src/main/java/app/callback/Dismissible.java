/*
 * Declares an empty interface that types can implement without gaining any methods.
 */
package app.callback;

public interface Dismissible {
}
