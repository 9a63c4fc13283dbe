/*
 * UI-thread task that builds a MagicPopDialog on the stored activity and shows the given popup
 * item with it. PopupManager posts this task once the item has passed every condition.
 */
package c.g.a.magicdialog;

import android.app.Activity;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.magicdialog.ui.MagicPopDialog;

/**
 * 实现显示对话框
 *
 */
public class ShowDialogRunnable implements Runnable {
    public final Activity activity;
    public final PopItemBean item;

    public ShowDialogRunnable(PopupManager manager, Activity activity, PopItemBean item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        new MagicPopDialog(activity)
                .showPopup(item);
    }
}
