/*
 * When run, calls fullScroll with FOCUS_DOWN on the editor's contentScroll, which Android only
 * allows on the main thread that owns that view.
 */
package app.drawable;

import android.widget.ScrollView;

import com.jalmelio.widget.WidgetEditorActivity;

/**
 * 将编辑页面内容滚动到底部
 */
public class ScrollToBottomRunnable implements Runnable {

    public final WidgetEditorActivity activity;

    public ScrollToBottomRunnable(WidgetEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contentScroll.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
