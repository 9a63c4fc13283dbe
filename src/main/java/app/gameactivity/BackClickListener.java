/*
 * Forwards a view click to the held TransparentWebViewActivity's onBackPressed, so a tap on that
 * view acts like the back key.
 */
package app.gameactivity;

import android.view.View;

import com.cmcm.cmgame.activity.TransparentWebViewActivity;

public class BackClickListener implements View.OnClickListener {

    public final TransparentWebViewActivity activity;

    public BackClickListener(TransparentWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
