/*
 * Callback that receives a boxed Boolean outcome, which may be null, and a message string.
 */
package game.sdk.core;

public interface ResultCallback {
    void onResult(Boolean success, String message);
}
