package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.e.a.j;
import c.e.a.k;
import c.e.a.p.h_2;
import c.e.a.p.m;
import c.e.a.s.g_2;

import java.io.File;

public class GlideRequests extends k {

    public GlideRequests(
            @NonNull c.e.a.c_2 imageLoader,
            @NonNull h_2 requestTracker,
            @NonNull m imageViewTargetFactory,
            @NonNull Context context) {
        super(imageLoader, requestTracker, imageViewTargetFactory, context);
    }

    @CheckResult
    @Override
    @NonNull
    public <ResourceType> j<ResourceType> a(@NonNull Class <ResourceType> resourceClass) {
        // Every typed request is built as a GlideRequest, which is what lets the other methods
        // here cast their results to GlideRequest.
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @CheckResult
    @NonNull
    @Override
    public j<Bitmap> b() {
        return (GlideRequest<Bitmap>) a(Bitmap.class).a_6(l);
    }

    // the shared options are created once and reused for every file request
    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        j<File> request = a(File.class);
        if (g_2.A == null) {
            g_2.A = new g_2().a(true).a();
        }
        return (GlideRequest<File>) request.a_6(g_2.A);
    }

    @CheckResult
    @NonNull
    @Override
    public j<Drawable> c() {
        return (GlideRequest<Drawable>) super.c();
    }

    @Override
    public void a(@NonNull g_2 requestOptions) {
        // Options that are not already GlideOptions are copied into a new GlideOptions first, so
        // the superclass always receives a GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideOptions().a(requestOptions));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public j<Drawable> a(@Nullable String string) {
        // Takes the Drawable request from c(), then sets G and J on it directly, the same way
        // GlideRequest's model setters do.
        j<Drawable> request = (GlideRequest<Drawable>) c();
        request.G = string;
        request.J = true;
        return request;
    }
    @CheckResult
    @NonNull
    @Override
    public j<Drawable> a(@Nullable File file) {
        return (GlideRequest<Drawable>) c().a(file);
    }

}
