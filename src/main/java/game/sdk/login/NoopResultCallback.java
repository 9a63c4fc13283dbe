/*
 * A ResultCallback whose onResult does nothing with the result it receives.
 */
package game.sdk.login;

import game.sdk.core.ResultCallback;

public class NoopResultCallback implements ResultCallback {
    @Override
    public void onResult(Boolean success, String message) {
    }
}
