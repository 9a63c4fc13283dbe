/*
 * Holds the popup configuration and picks at most one popup to show for a scene. getPopupsForScene
 * resolves a scene's popup ids to items under lock. showScenePopups runs each item through the
 * ordered ConditionRegistry rules using a pooled PopState, and posts the first item that no rule
 * rejects to the UI thread. Posting a popup records its show count and last-show time through
 * GameLauncher, and FrequencyCondition and IntervalCondition read those values back on later
 * calls.
 */
package c.g.a.magicdialog;

import android.app.Activity;

import cmgame.data.config.GameUtils;
import c.g.a.magicdialog.conditions.Condition;
import game.sdk.core.magicdialog.conditions.state.PopState;
import c.g.a.magicdialog.rules.ConditionRegistry;
import app.webview.AppContext;
import app.webview.GameLauncher;
import app.webview.SingletonHolder;
import app.webview.ThreadUtils;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热弹对话框管理器
 *
 */
public class PopupManager {
    /**
     * Endpoint for the popup list, built once from the base URL when the class is initialized.
     */
    public static final String popupListPath = AppContext.getBaseUrl() + "/operate/yunying/popups/list";
    /**
     * Lazy holder for the single PopupManager that getInstance returns.
     */
    public static final SingletonHolder<PopupManager> instanceHolder = new SingletonHolder<PopupManager>() {
        @Override
        public PopupManager create() {
            return new PopupManager();
        }
    };

    /**
     * Both maps are replaced as whole objects by ConfigLoadCallback rather than changed in place;
     * volatile plus the lock keep the pair consistent for readers.
     */
    public volatile Map<String, PopItemBean> popupsById = new HashMap<>();
    public volatile Map<String, List<String>> popupIdsByScene = new HashMap<>();
    /**
     * Zero-length array used only as a monitor for the two maps.
     */
    public final Byte[] lock = new Byte[0];

    public PopupManager() {
    }

    public static PopupManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * 显示指定场景的热弹
     *
     * @param activity 上下文
     * @param sceneId 场景ID
     */
    public void showScenePopups(Activity activity, String sceneId) {
        // Items come in the scene's configured order, and that order sets priority: the first item
        // to pass wins.
        List<PopItemBean> items = getPopupsForScene(sceneId);
        for (PopItemBean item : items) {
            // A pooled holder carries the item to each Condition and is recycled before the skip
            // below, so the pool gets it back either way.
            PopState popState = PopState.obtain();
            popState.item = item;
            boolean pass = true;
            // Any rule that matches rejects the item. For example, an item with isClicked set and
            // a stored clicked flag is skipped even when its show count is still below its
            // frequency.
            for (Condition condition : ConditionRegistry.rules) {
                if (condition.matches(popState)) {
                    pass = false;
                    break;
                }
            }
            popState.recycle();
            if (!pass) {
                continue;
            }

            // A closing or destroyed activity gets no dialog, but the loop still stops at the
            // break below, so no later item is tried.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                // The dialog is built and shown on the UI thread, which lets this method run on a
                // background thread, as ShowDialogTask allows.
                ThreadUtils.runOnUiThread(new ShowDialogRunnable(this, activity, item), true);

                String popId = item.getPopups_id();
                // Counters change when the show is posted, not after the dialog appears. For
                // example, a stored count of 2 becomes 3, and the current time in ms is saved as
                // the last-show time.
                String showCountKey = GameUtils.keyFor(popId) + "_dialog_show_count";
                int showCount = GameLauncher.getInt(showCountKey, 0);
                GameLauncher.putInt(showCountKey, showCount + 1);
                GameLauncher.putLong(GameUtils.keyFor(popId) + "_dialog_show_last",
                        System.currentTimeMillis());
            }
            // Only the first item that passes is handled per call.
            break;
        }
    }

    public final List<PopItemBean> getPopupsForScene(String sceneId) {
        List<PopItemBean> popups = new ArrayList<>();
        synchronized (lock) {
            // Both fields are only ever set together by ConfigLoadCallback; a null in either gives
            // an empty result.
            if (popupsById == null || popupIdsByScene == null) {
                return popups;
            }

            // An unknown scene or a null id list gives an empty result.
            List<String> popIds = popupIdsByScene.get(sceneId);
            if (popIds != null) {
                for (String popId : popIds) {
                    // An id missing from popupsById adds a null entry. NoPictureCondition, first
                    // in the registry, rejects a null item before any other rule reads it.
                    PopItemBean item = popupsById.get(popId);
                    popups.add(item);
                }
            }
            // The returned list is a new list, so callers can iterate it after the lock is
            // released even if the tables are swapped.
            return popups;
        }
    }

    /**
     * Marker interface; its only shown use is the cast to GamePopupHolder in ConfigLoadCallback.
     */
    public interface Callback<T> {
    }
}
