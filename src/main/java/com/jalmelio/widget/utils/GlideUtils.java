/*
 * Loads an image from a URL into an ImageView with Glide.
 */
package com.jalmelio.widget.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtils {
    public static void glideload(Context context, String url, ImageView imageView) {
        // Memory and disk caching are both turned off, so every call loads the image from its
        // source again.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);

    }

}
