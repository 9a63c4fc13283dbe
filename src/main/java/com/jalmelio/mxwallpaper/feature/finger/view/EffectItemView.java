/*
 * Image view that loads a picture from a URL into itself with Glide.
 */
package com.jalmelio.mxwallpaper.feature.finger.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class EffectItemView extends AppCompatImageView {

    public EffectItemView(final Context context) {
        super(context);
    }

    public EffectItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns without loading when the view's context is a destroyed Activity, because Glide
     * rejects requests tied to a destroyed activity. Otherwise the image loads asynchronously,
     * with no placeholder drawable shown while it arrives.
     */
    public void setImageUrl(String url) {
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            // target activity has destroyed.
            return;
        }
        RequestManager requests = Glide.with(context);
        RequestBuilder<Drawable> builder = requests.load(url).placeholder((Drawable) null);
        builder.into(this);
    }
}
