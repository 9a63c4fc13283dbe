/*
 * Shared base for the quit dialog. It stores the host and the game id provider, and inflates the
 * dialog layout once in the constructor. Its helpers let subclasses reach the host's context, its
 * resources and views inside the inflated layout.
 */
package game.quit;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import game.sdk.core.LayoutRes;

/**
 * 退出游戏对话框
 */
public abstract class QuitDialogBase {

    public QuitDialogHost host;
    public final View view;
    public GameIdProvider provider;

    public QuitDialogBase(@NonNull QuitDialogHost host, @NonNull GameIdProvider provider) {
        this.host = host;
        this.provider = provider;
        // The layout is inflated once, with no parent, so the root gets no layout params from a
        // container. host.getContext() must already be usable when the dialog is constructed.
        this.view = LayoutInflater.from(host.getContext()).inflate(LayoutRes.cmgame_sdk_dialog_game_quit_none_ad, null);
    }

    public Context getContext() { return host.getContext(); }

    public Resources getResources() { return getContext().getResources(); }

    /**
     * The cast is unchecked. It returns null when the id is absent, and a T that doesn't match the
     * real view type throws ClassCastException at the caller's assignment.
     */
    public <T extends View> T findView(@IdRes int id) { return (T) view.findViewById(id); }

}
