package com.jalmelio.mxwallpaper.feature.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jalmelio.mxwallpaper.R;

import app.home.ad.HomeAdLoader;
import app.preview.PreviewAdBinder;

/**
 * Preview of one portrait (avatar): the emoji preview's download, album and share, on a layout with
 * an ad slot below the picture that PreviewAdBinder fills with the first preview ad.
 */
public class PotraitPreviewActivity extends EmojiPreviewActivity {
    public HomeAdLoader adLoader;
    public ViewGroup adContainer;

    /** A remote portrait: downloaded on demand. */
    public static void launch(PreviewInfo info, Context context, String firstTag, String channel) {
        start(info, context, firstTag, channel, null);
    }

    /** With a path, a portrait already on disk: nothing to download. */
    public static void start(PreviewInfo info, Context context, String firstTag, String channel, String path) {
        Intent intent = new Intent(context, PotraitPreviewActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("type", channel);
        intent.putExtra("first", firstTag);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID == R.layout.activity_emoji_preview ? R.layout.activity_potrait_preview : layoutResID);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adContainer = findViewById(R.id.ad_container);
        adLoader = new HomeAdLoader(this, "YOUR_AD_PLACEMENT_ID", HomeAdLoader.TYPE_PREVIEW, 1, new PreviewAdBinder(this));
    }
}
