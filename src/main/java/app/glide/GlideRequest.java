package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.e.a.g_2;
import c.e.a.j;
import c.e.a.k;
import c.e.a.o.l;
import c.e.a.o.p.c.m;
import c.e.a.s.a_2;
import c.e.a.s.f_2;

import java.io.File;
import java.util.ArrayList;

/**
 * Each override casts the superclass result to GlideRequest, so a result of any other type throws
 * ClassCastException.
 */
public class GlideRequest<TranscodeType> extends j<TranscodeType> implements Cloneable {

    public GlideRequest(
            @NonNull c.e.a.c_2 imageLoader,
            @NonNull k requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(imageLoader, requestManager, transcodeClass, context);
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // The cast requires the superclass copy to be a GlideRequest.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(boolean isCacheable) {
        return (GlideRequest<TranscodeType>) super.a(isCacheable);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull c.e.a.o.n.k strategy) {
        return (GlideRequest<TranscodeType>) super.a(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 b(boolean sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.b(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 c() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 d() {
        return (GlideRequest<TranscodeType>) super.d();
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 e() {
        return (GlideRequest<TranscodeType>) super.e();
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull g_2 priority) {
        return (GlideRequest<TranscodeType>) super.a(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull c.e.a.o.f_2 option) {
        return (GlideRequest<TranscodeType>) super.a(option);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull c.e.a.o.g_2 option, @NonNull Object value) {
        return (GlideRequest<TranscodeType>) super.a(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull Class resourceClass) {
        return (GlideRequest<TranscodeType>) super.a(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull m strategy) {
        return (GlideRequest<TranscodeType>) super.a(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull a_2 options) {
        return (GlideRequest<TranscodeType>) super.a_6(options);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull l transformation) {
        // Delegates to the two-argument overload on this object, not on super, always passing
        // true.
        return (GlideRequest<TranscodeType>) a(transformation, true);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.a(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public j<TranscodeType> a(@Nullable Object model) {
        // The model setters assign G and set J to true on this same request and return it. No new
        // request is made.
        G = model;
        J = true;
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public j<TranscodeType> a(@Nullable String model) {
        G = model;
        J = true;
        return this;
    }
    @CheckResult
    @NonNull
    @Override
    public j<TranscodeType> a_6(@NonNull a_2<?> options) {
        return (GlideRequest<TranscodeType>) super.a_6(options);
    }

    // takes the drawable as the model and applies options built from c.e.a.o.n.k.a
    @CheckResult
    @NonNull
    @Override
    public j<TranscodeType> b(@Nullable Drawable thumbnail) {
        G = thumbnail;
        J = true;
        return (GlideRequest<TranscodeType>) a_6(c.e.a.s.g_2.b(c.e.a.o.n.k.a));
    }
    @CheckResult
    @NonNull
    @Override
    public j<TranscodeType> a(@Nullable File model) {
        G = model;
        J = true;
        return this;
    }
    // null listeners are ignored; the list is created on first use
    @CheckResult
    @NonNull
    @Override
    public j<TranscodeType> a(@Nullable f_2 listener) {
        if (listener != null) {
            if (H == null) {
                H = new ArrayList<>();
            }
            // Listeners accumulate in call order. Adding the same listener twice stores it twice.
            H.add(listener);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadResource(@DrawableRes int resId) {
        // Same as a(int) but typed as GlideRequest, so chained calls need no cast.
        return (GlideRequest<TranscodeType>) super.a(resId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadString(@Nullable String resId) {
        // The argument is stored as the model exactly as the String setter stores it. It is not
        // resolved as a resource id, whatever the parameter name.
        G = resId;
        J = true;
        return this;
    }

}
