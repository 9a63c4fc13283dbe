/*
 * Turns the popup configuration response into two lookup tables, popup items keyed by id and popup
 * id lists keyed by scene. It installs both tables on the given PopupManager under that manager's
 * lock. After a successful install, a non-null callback triggers showing scene "1" on the
 * callback's activity. A failed request leaves the manager's tables as they were.
 */
package c.g.a.magicdialog;

import game.sdk.core.GamePopupHolder;
import app.webview.GameLauncher;
import app.webview.HttpUtil;

import com.cmcm.cmgame.magicdialog.bean.PopConfig;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.magicdialog.bean.PopSceneBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载配置回调
 *
 */
public class ConfigLoadCallback implements HttpUtil.HttpCallback {

    /**
     * Manager whose popupsById and popupIdsByScene are replaced; it also owns the lock that guards
     * them.
     */
    public final PopupManager manager;
    public final PopupManager.Callback callback;

    public ConfigLoadCallback(PopupManager manager, PopupManager.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * 拉取到了配置
     *
     * @param s 配置字符串
     */
    @Override
    public void onSuccess(String s) {
        // A body that cannot be parsed yields null and returns early, so the previous tables stay
        // in place and nothing is shown.
        PopConfig config = GameLauncher.fromJson(PopConfig.class, s);
        if (config == null) {
            return;
        }

        // The new maps are built outside the lock, so readers never see a half-filled table. With
        // duplicate ids the later item wins, since put overwrites.
        Map<String, PopItemBean> itemsById = new HashMap<>();
        List<PopItemBean> items = config.getList();
        if (items != null) {
            for (PopItemBean item : items) {
                itemsById.put(item.getPopups_id(), item);
            }
        }
        // Scenes work the same way: a repeated scene id keeps only the last list. A null id list
        // is stored as is; getPopupsForScene treats it like an absent scene.
        Map<String, List<String>> idsByScene = new HashMap<>();
        List<PopSceneBean> scenes = config.getScenes();
        if (scenes != null) {
            for (PopSceneBean scene : scenes) {
                idsByScene.put(scene.getScene_id(), scene.getPopups_ids());
            }
        }

        // Both references are swapped together under the same lock that getPopupsForScene takes,
        // so a reader gets either the old pair or the new pair, never a mix.
        synchronized (manager.lock) {
            manager.popupsById = itemsById;
            manager.popupIdsByScene = idsByScene;
        }
        // The callback is used only as a GamePopupHolder to reach its activity. Popups are then
        // shown through the singleton rather than through the manager field.
        if (callback != null) {
            GamePopupHolder holder = (GamePopupHolder) callback;
            PopupManager.getInstance().showScenePopups(holder.activity, "1");
        }
    }

    /**
     * 配置拉取失败了
     *
     * @param throwable 异常
     */
    @Override
    public void onError(Throwable throwable) {
    }
}
