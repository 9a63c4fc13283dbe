/*
 * Receives the outcome of applying a widget theme from the editor activity. On success it either
 * shows a toast and records in preferences which widget type was applied, or, when no widget
 * instances exist, shows the introduction instead. onStart only logs, and onFailed shows a failure
 * toast and logs the throwable.
 */
package app.drawable;

import com.jalmelio.widget.WidgetEditorActivity;
import com.jalmelio.widget.utils.LogUtils;
import com.jalmelio.widget.utils.ToastUtils;
import com.jalmelio.widget.utils.WidgetPreference;
import com.jalmelio.widget.utils.WidgetUtils;

import app.widget.theme.ThemeType;
import app.widget.theme2.WidgetThemeApplier;

public class ThemeApplyCallbackImpl implements WidgetThemeApplier.ApplyCallback {

    public final WidgetEditorActivity activity;

    public ThemeApplyCallbackImpl(WidgetEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        LogUtils.e("EDIT apply onSuc--hasInstances=" + WidgetUtils.hasInstances(activity));
        // hasInstances is called twice, once for the log above and once for this branch.
        if (WidgetUtils.hasInstances(activity)) {
            // toast
            ToastUtils.shortToast(activity, StringIds.editor_apply_theme_succeed);
            // 设置当前已应用的widget = 0A 或 1B
            int type = 0;
            // Only TYPE_B stores 1; any other widgetType is stored as 0.
            if (activity.widgetType == ThemeType.TYPE_B) {
                type = 1;
            }
            WidgetPreference.getInstance().putInt("current_appliedtheme_widget_type", type);
        } else {
            // The introduction is shown with the never-remind option hidden, and only while the
            // activity is not finishing.
            if (!activity.isFinishing()) {
                activity.showIntroduce(false);
            }
        }
    }

    @Override
    public void onStart() {
        LogUtils.d("edit", "EDIT apply onStart");
    }

    @Override
    public void onFailed(Throwable throwable) {
        ToastUtils.shortToast(activity, StringIds.editor_apply_theme_failed);
        LogUtils.d("edit", "EDIT apply onFailed=" + throwable);
    }
}
