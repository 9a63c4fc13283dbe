/*
 * Drives a pay dialog that hosts a WebView. After a page finishes it dismisses the dialog 500 ms
 * later, and after any load, HTTP or SSL error it does so 2000 ms later. Dismissal also happens
 * straight away when the base class launches the pay intent. Every path goes through
 * onDismissRequested, which closes the dialog and destroys the check WebView only while the game
 * activity is alive and the dialog is showing.
 */
package c.g.a.membership;

import android.app.Activity;
import android.app.Dialog;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import game.support.util.text.TextHelper;

import com.cmcm.cmgame.membership.MembershipGameJsForGame;

public class PayWebViewClient extends PayUrlWebViewClient {

    /**
     * Supplies the activity whose state gates dismissal.
     */
    public final MembershipGameJsForGame jsForGame;
    public final Dialog dialog;
    /**
     * WebView destroyed together with the dialog.
     */
    public final WebView check;

    public PayWebViewClient(MembershipGameJsForGame game, Activity activity, Dialog dialog, WebView check) {
        super(activity);
        this.jsForGame = game;
        this.dialog = dialog;
        this.check = check;
    }

    @Override
    public void onDismissRequested() {
        // Repeated requests are harmless. For example, a page finish and an error schedule two
        // calls; whichever runs first closes the dialog, and the second finds it no longer showing
        // and does nothing.
        if (!jsForGame.activity.isDestroyed() && !jsForGame.activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
            check.destroy();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        TextHelper.log("gpay pagefinished ", url, "MemberCenter");
        // Short delay after a successful load.
        scheduleDismiss(500);
    }

    @Override
    public void onReceivedError(
            WebView view, WebResourceRequest request, WebResourceError error
                               ) {
        Log.i("MemberCenter", TextHelper.builder("gpay error ").append(error.getErrorCode())
                .append(" : ").append((Object) error.getDescription()).toString());

        // Longer delay after a load error.
        scheduleDismiss(2000);
    }

    @Override
    public void onReceivedHttpError(
            WebView view, WebResourceRequest request, WebResourceResponse errorResponse
                                   ) {
        Log.i("MemberCenter", TextHelper.builder("gpay http error ").append(request.getUrl())
                .append(" : ").append(errorResponse.getReasonPhrase()).toString());

        scheduleDismiss(2000);
    }

    @Override
    public void onReceivedSslError(
            WebView view, SslErrorHandler handler, SslError error
                                  ) {
        Log.i("MemberCenter", "gpay ssl error " + error);

        scheduleDismiss(2000);
    }

    private void scheduleDismiss(int d) {
        // The delay runs on the main looper, so the dialog and WebView are touched on the UI
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        onDismissRequested();
                    }
                }, d
                                                       );
    }
}
