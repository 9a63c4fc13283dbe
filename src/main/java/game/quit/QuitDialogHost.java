/*
 * Services the quit dialog depends on: a context for inflating and resources, dismissing without
 * quitting, launching a game by id, and quitting.
 */
package game.quit;

import android.content.Context;

import androidx.annotation.NonNull;

public interface QuitDialogHost {

    @NonNull Context getContext();

    void dismissWithoutQuit();

    void launchGame(String gameId);

    void quit();

}
