/*
 * A request builder whose overrides return GlideRequest, so a load chain keeps this type from
 * start to finish. GlideRequests creates it through as(); callers then set options, a model
 * through the load methods, and listeners. The model setters hand back this same builder, while
 * load(Drawable) also applies options. loadResource and loadString are typed shortcuts for
 * placeholder(int) and load(String).
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * TranscodeType is the resource type the request delivers, such as Drawable, Bitmap or File.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Arguments go straight to RequestBuilder; GlideRequests.as passes its glide instance, itself,
     * the class and its context.
     */
    public GlideRequest(
            @NonNull Glide imageLoader,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(imageLoader, requestManager, transcodeClass, context);
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Copies the builder so the copy can be changed without touching this one.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        // With true, the memory cache is skipped; GlideRequests.asFile sets the same through its
        // options.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> signature(@NonNull Key option) {
        return (GlideRequest<TranscodeType>) super.signature(option);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Options set here belong to this request only, not to the manager's defaults.
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Sets the resource class to decode, for example Bitmap.class.
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        // The strategy decides how a large source image is scaled down while decoding.
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // The transformation is required: Glide's transform(transformation) passes true to its
        // two-argument overload.
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // The model setters set the model on this same request and return it. No new request is
        // made.
        super.load(model);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String model) {
        super.load(model);
        return this;
    }
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // The given options are merged into this builder's own options.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    // takes the drawable as the model and applies options built from DiskCacheStrategy.NONE
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable thumbnail) {
        // The cast to Object picks RequestBuilder's load(Object) overload, and the super call
        // keeps it from reaching this class's override.
        super.load((Object) thumbnail);
        // Unlike the other model setters, this returns what apply gives back rather than this
        // builder.
        return apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
    }
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File model) {
        super.load(model);
        return this;
    }
    // null listeners are ignored; the list is created on first use
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        if (listener != null) {
            super.addListener(listener);
        }
        // Returns this builder whether or not a listener was added, so the chain continues either
        // way.
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadResource(@DrawableRes int resId) {
        // Same as placeholder(int) but typed as GlideRequest, so chained calls need no cast.
        return (GlideRequest<TranscodeType>) super.placeholder(resId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadString(@Nullable String resId) {
        // Unlike load(String), this is not an override, so it is reachable only through a
        // GlideRequest reference. It sets the string model and returns this builder.
        super.load(resId);
        return this;
    }

}
