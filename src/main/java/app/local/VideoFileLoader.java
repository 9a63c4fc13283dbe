/*
 * Builds the list of saved videos on the subscribing thread, pairing each file in the video
 * directory with a display name kept in preferences under its file name. It emits at most one list
 * and never calls onComplete or onError; VideoFragment subscribes on the io scheduler and
 * VideoListConsumer receives the list on the main thread.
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
 * Description 获取视频文件
 */
public class VideoFileLoader implements ObservableOnSubscribe<ArrayList<LocalBean>> {
    public final VideoFragment fragment;

    public VideoFileLoader(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public void subscribe(ObservableEmitter<ArrayList<LocalBean>> e) {
        // listFiles returns null for a missing or unreadable directory; that case and an empty
        // directory both emit an empty list.
        File[] files = WallpaperUtils2.getMxVideoDir().listFiles();
        ArrayList<LocalBean> localBeanList = new ArrayList<>();
        if (files == null || files.length == 0) {
            if (!e.isDisposed()) {
                e.onNext(localBeanList);
            }
            return;
        }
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
