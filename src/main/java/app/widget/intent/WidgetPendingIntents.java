package app.widget.intent;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.widget.theme.ThemeType;

import com.jalmelio.widget.intent.WidgetTransActivity;

/**
 * PendingIntent 创建工具类
 * <p>
 * 提供微件各种 PendingIntent 的创建方法
 */
public class WidgetPendingIntents {

    /**
     * One counter is shared by all three factories so every PendingIntent gets its own request
     * code. Intents that differ only in extras compare equal, so with a shared code
     * FLAG_UPDATE_CURRENT would overwrite the extras of an earlier one.
     */
    public static int requestCode = 100;

    /**
     * 创建节点标签点击 PendingIntent
     * <p>
     * 用于处理微件节点的点击事件
     *
     * @param context 应用上下文
     * @param tag     节点标签
     * @return PendingIntent
     */
    public static PendingIntent createNodeTagIntent(Context context, String tag) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK is required because the activity is launched from a PendingIntent, outside any
        // activity.
        intent.setClass(context.getApplicationContext(), WidgetTransActivity.class);
        intent.putExtra("node_tag_key", tag);
        // The data mirrors the extras, so a request code reused after a restart cannot match an
        // intent that carries different extras.
        intent.setData(Uri.fromParts("widget", "node_tag/" + tag, null));

        // Wraps back to 100 well before the post-increment could pass Integer.MAX_VALUE.
        if (requestCode > Integer.MAX_VALUE - 1000) {
            requestCode = 100;
        }

        return PendingIntent.getActivity(
                context,
                requestCode++,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    /**
     * 创建进入编辑模式 PendingIntent
     * <p>
     * 用于进入微件编辑页面
     *
     * @param context 应用上下文
     * @param type    微件类型
     * @return PendingIntent
     */
    public static PendingIntent createEnterEditIntent(Context context, ThemeType type) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context.getApplicationContext(), WidgetTransActivity.class);
        intent.putExtra("is_enter_edit", true);
        // The type travels as its constant name, e.g. "TYPE_A". A null type throws here.
        intent.putExtra("widget_type", type.name());
        intent.setData(Uri.fromParts("widget", "enter_edit/" + type.name(), null));

        if (requestCode > Integer.MAX_VALUE - 1000) {
            requestCode = 100;
        }

        return PendingIntent.getActivity(
                context,
                requestCode++,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    /**
     * 创建引导点击 PendingIntent
     * <p>
     * 用于处理引导页面的点击事件
     *
     * @param context 应用上下文
     * @return PendingIntent
     */
    public static PendingIntent createGuideClickIntent(Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context.getApplicationContext(), WidgetTransActivity.class);
        intent.putExtra("is_guide_click", true);
        intent.setData(Uri.fromParts("widget", "guide_click", null));

        if (requestCode > Integer.MAX_VALUE - 1000) {
            requestCode = 100;
        }

        return PendingIntent.getActivity(
                context,
                requestCode++,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }
}
