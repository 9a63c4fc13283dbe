/*
 * Main-thread receiver for the wallpaper loader's list. It appends the list to the adapter's items
 * and refreshes the grid; when nothing was found, it marks the fragment empty and shows the
 * empty-wallpaper text.
 */
package app.local;

import android.view.View;

import app.local.ui.LocalAdapter;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.local.pojo.LocalBean;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * Description 壁纸加载完成
 */
public class WallpaperListConsumer implements Consumer {
    public final WallpaperFragment fragment;

    public WallpaperListConsumer(WallpaperFragment wallpaperFragment) {
        this.fragment = wallpaperFragment;
    }

    @Override
    public void accept(Object obj) {
        ArrayList<LocalBean> locals = (ArrayList<LocalBean>) obj;
        LocalAdapter adapter = fragment.adapter;
        // This appends and does not replace, so any items already in the adapter are kept.
        adapter.items.addAll(locals);
        fragment.adapter.notifyDataSetChanged();
        if (locals == null || locals.size() == 0) {
            fragment.empty = true;
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyView.setText(R.string.empty_local_wallpaper);
        }
    }
}
