/*
 * Wraps a WidgetTransActivity in a Runnable whose run passes it to the static
 * WidgetTransActivity.closeActivity, so closing can be handed off as a task.
 */
package app.widget.intent;

import com.jalmelio.widget.intent.WidgetTransActivity;

/**
 * Activity 关闭的 Runnable
 */
public class ActivityFinishRunnable implements Runnable {
    public final WidgetTransActivity activity;

    /**
     * 构造函数
     *
     * @param activity 要关闭的 Activity
     */
    public ActivityFinishRunnable(WidgetTransActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WidgetTransActivity.closeActivity(activity);
    }
}
