/*
 * Single-method callback with no arguments and no result, signalling completion.
 */
package game.sdk.core;

public interface CompletionCallback {
    void onComplete();
}
