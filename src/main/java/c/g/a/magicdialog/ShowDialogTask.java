/*
 * Named task that runs PopupManager.showScenePopups for one activity and scene id. Because that
 * method posts the dialog to the UI thread itself, this task can run on a background thread.
 */
package c.g.a.magicdialog;

import android.app.Activity;

import app.webview.NamedRunnable;

public class ShowDialogTask implements NamedRunnable {
    public final PopupManager manager;
    public final Activity activity;
    public final String sceneId;

    public ShowDialogTask(PopupManager manager, Activity activity, String sceneId) {
        this.manager = manager;
        this.activity = activity;
        this.sceneId = sceneId;
    }

    @Override
    public void run() {
        this.manager.showScenePopups(activity, sceneId);
    }

    @Override
    public String getName() {
        // Fixed task name reported through NamedRunnable.getName.
        return "asynShowMagicDialog";
    }
}
