/*
 * A request manager that hands out GlideRequest builders: as() creates them, and the typed entry
 * points and load methods start from it, so callers get GlideRequest without casting. Default
 * options given to setRequestOptions are passed on as GlideOptions.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequests extends RequestManager {

    public GlideRequests(
            @NonNull Glide imageLoader,
            @NonNull Lifecycle requestTracker,
            @NonNull RequestManagerTreeNode imageViewTargetFactory,
            @NonNull Context context) {
        super(imageLoader, requestTracker, imageViewTargetFactory, context);
    }

    @CheckResult
    @Override
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class <ResourceType> resourceClass) {
        // glide and context are fields inherited from RequestManager; this manager is passed as
        // the builder's owner.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The cast holds because the base asBitmap builds its request through as(), which returns
        // GlideRequest here.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    // the shared options are created once and reused for every file request
    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        RequestBuilder<File> request = as(File.class);
        // For example, asFile().load(path) skips the memory cache for that load.
        return (GlideRequest<File>) request.apply(RequestOptions.skipMemoryCacheOf(true));
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options that are already GlideOptions are passed on as given. Any other RequestOptions,
        // such as one with centerCrop set, are copied onto a new GlideOptions first.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        // Takes the Drawable request from asDrawable(), then sets the model on it, the same way
        // GlideRequest's model setters do.
        GlideRequest<Drawable> request = asDrawable();
        request.load(string);
        return request;
    }
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        // GlideRequest.load(File) returns the same builder, so this is the drawable request from
        // asDrawable with its model set.
        return asDrawable().load(file);
    }

}
