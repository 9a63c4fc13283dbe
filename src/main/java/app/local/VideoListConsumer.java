/*
 * Main-thread receiver for the video loader's list. It appends the list to the adapter's items and
 * refreshes the grid; when nothing was found, it marks the fragment empty and shows the
 * empty-video text.
 */
package app.local;

import android.view.View;

import app.local.ui.LocalAdapter;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.local.pojo.LocalBean;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * Description 视频加载完毕
 */
public class VideoListConsumer implements Consumer {
    public final VideoFragment fragment;

    public VideoListConsumer(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public void accept(Object obj) {
        ArrayList<LocalBean> localBeanList = (ArrayList)obj;
        LocalAdapter adapter = fragment.adapter;
        // This appends and does not replace, so any items already in the adapter stay.
        adapter.items.addAll(localBeanList);
        fragment.adapter.notifyDataSetChanged();
        if (localBeanList == null || localBeanList.size() == 0) {
            fragment.empty = true;
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.emptyView.setText(R.string.empty_local_video);
        }
    }
}
