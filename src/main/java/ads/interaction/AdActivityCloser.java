package ads.interaction;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Closes the ad SDK's own screens (e.g. once the user has become a member and is owed no more ads).
 */
public class AdActivityCloser {
    public static final String[] AD_ACTIVITIES = {
            "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity"};

    /** Finishes every running activity of the app whose class is one of names. */
    public static void finishActivities(Application application, String[] names) {
        if (application == null || names == null) return;
        List<String> list = Arrays.asList(names);
        try {
            Field activities = ActivityThread.class.getDeclaredField("mActivities");
            activities.setAccessible(true);
            for (Object record : ((Map<?, ?>) activities.get(ActivityThread.currentActivityThread())).values()) {
                Field field = record.getClass().getDeclaredField("activity");
                field.setAccessible(true);
                Activity activity = (Activity) field.get(record);
                if (activity != null && list.contains(activity.getClass().getName())) activity.finish();
            }
        } catch (Exception e) {
            Log.e("gamesdk_AdCloser", "finishActivities", e);
        }
    }
}
