package app.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.e.a.o.f_2;
import c.e.a.o.l;
import c.e.a.o.n.k;
import c.e.a.o.p.c.m;
import c.e.a.s.a_2;
import c.e.a.s.g_2;

/**
 * Each override casts the superclass result to GlideOptions, so a result of any other type throws
 * ClassCastException at the cast.
 */
public final class GlideOptions extends g_2 implements Cloneable {


    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull k strategy) {
        return (GlideOptions) super.a(strategy);
    }

    // sets the flag directly and returns this same instance
    @NonNull
    @Override
    public a_2 b() {
        t = true;
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 b(boolean sizeMultiplier) {
        return (GlideOptions) super.b(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 c() {
        return (GlideOptions) super.c();
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 d() {
        return (GlideOptions) super.d();
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 e() {
        return (GlideOptions) super.e();
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull c.e.a.g_2 priority) {
        return (GlideOptions) super.a(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@DrawableRes int resourceId) {
        return (GlideOptions) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(boolean isCacheable) {
        return (GlideOptions) super.a(isCacheable);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(int width, int height) {
        return (GlideOptions) super.a(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull f_2 option) {
        return (GlideOptions) super.a(option);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull c.e.a.o.g_2 option, @NonNull Object value) {
        return (GlideOptions) super.a(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull Class resourceClass) {
        return (GlideOptions) super.a(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull m strategy) {
        return (GlideOptions) super.a(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions a(@NonNull a_2<?> options) {
        // This override declares GlideOptions as its return type, so callers get that type without
        // casting.
        return (GlideOptions) super.a(options);
    }

    @NonNull
    @Override
    public a_2 a() {
        return (GlideOptions) super.a();
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@NonNull l transformation) {
        // Calls the two-argument overload on this object rather than on super, always passing
        // true.
        return (GlideOptions) a(transformation, true);
    }

    @CheckResult
    @NonNull
    @Override
    public a_2 a(@Nullable Drawable drawable) {
        return (GlideOptions) super.a(drawable);
    }

    @CheckResult
    @Override
    public a_2 clone() {
        // Public override so callers outside the hierarchy can copy options. The cast requires the
        // copy to be a GlideOptions.
        return (GlideOptions) super.clone();
    }
}
