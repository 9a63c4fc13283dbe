/*
 * Shows the result of a QQ share to the user as a long toast, using the activity held by the
 * ShareManager it was built with.
 */
package app.share;

import android.app.Activity;
import android.widget.Toast;

import com.jalmelio.mxwallpaper.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 自定义分享回调
 */
public class ShareListener implements IUiListener {

    /**
     * The activity is read from the manager at each callback, so toasts go to whichever activity
     * the manager holds when the SDK calls back.
     */
    public final ShareManager manager;

    public ShareListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(Object o) {
        // 处理分享成功的逻辑
        Activity activity = this.manager.activity;
        Toast.makeText(activity, activity.getResources().getString(
                R.string.shared_success), Toast.LENGTH_LONG).show();
    }

    /**
     * Every share error, whatever the UiError contains, shows the same share_no_qq message.
     */
    @Override
    public void onError(UiError error) {
        // 处理分享失败的逻辑
        Activity activity = this.manager.activity;
        Toast.makeText(activity, activity.getResources().getString(
                R.string.share_no_qq), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {
        // 处理分享取消的逻辑
        Activity activity = this.manager.activity;
        Toast.makeText(activity, activity.getResources().getString(
                R.string.share_canceled_send), Toast.LENGTH_LONG).show();
    }
}
