/*
 * Builds the list of saved wallpapers on the subscribing thread, pairing each file in the
 * wallpaper directory with a display name kept in preferences under its file name. It emits at
 * most one list and never completes or errors; WallpaperFragment subscribes on the io scheduler
 * and WallpaperListConsumer gets the result on the main thread.
 */
package app.local;

import android.text.TextUtils;

import app.wallpaper.util.WallpaperUtils2;
import app.prefs.DefaultPreferences;
import app.prefs.PreferenceStore;

import com.jalmelio.mxwallpaper.feature.local.pojo.LocalBean;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Description 壁纸文件加载
 */
public class WallpaperFileLoader implements ObservableOnSubscribe<ArrayList<LocalBean>> {
    public final WallpaperFragment fragment;

    public WallpaperFileLoader(WallpaperFragment wallpaperFragment) {
        this.fragment = wallpaperFragment;
    }

    @Override
    public void subscribe(ObservableEmitter<ArrayList<LocalBean>> e) {
        //获取本地目录文件
        File[] files = WallpaperUtils2.getMxWallpaperDir().listFiles();
        ArrayList<LocalBean> localBeanList = new ArrayList<>();
        // listFiles gives null for a missing or unreadable directory; both that case and an empty
        // directory emit an empty list, so the consumer still shows the empty text.
        if (files == null || files.length == 0) {
            if (!e.isDisposed()) {
                e.onNext(localBeanList);
            }
            return;
        }

        // 读取以文件名存储的名称
        PreferenceStore sp = DefaultPreferences.getInstance();
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            String name = sp.getString(file.getName(), "");
            // A missing key or an empty stored name falls back to the absolute path, e.g. an
            // unnamed file becomes LocalBean(path, path).
            if (TextUtils.isEmpty(name)) {
                localBeanList.add(new LocalBean(file.getAbsolutePath(), file.getAbsolutePath()));
            } else {
                localBeanList.add(new LocalBean(name, file.getAbsolutePath()));
            }

        }
        // Skips emitting if onStop already disposed the load.
        if (!e.isDisposed()) {
            e.onNext(localBeanList);
        }
    }
}
