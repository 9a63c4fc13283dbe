package com.nb.wpfinger.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.widget.intent.StringUtil;

public class MagicProvider extends ContentProvider {

    public Context context;
    public static String authority;


    /**
     * Scans the providers declared by this package and takes the authority of the first whose
     * class name equals this class. If none matches or the package lookup fails, the cached value
     * stays "" and, being empty, the scan runs again on the next call.
     */
    public static String getAuthority(Context context) {

        if (TextUtils.isEmpty(authority)) {
            String found = "";
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
                ProviderInfo[] providers = packageInfo.providers;
                for (ProviderInfo pInfo : providers) {
                    if (pInfo.name.equals(MagicProvider.class.getName())) {
                        found = pInfo.authority;
                        break;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            authority = found;
        }

        return authority;
    }



    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {

        // With no argument, returns the stored effect path, or "" when none was saved.
        if(method.equals("effect_path")){
            Bundle bundle = new Bundle();
            if(TextUtils.isEmpty(arg)) {
                String effectPath = getContext().getSharedPreferences(
                    "wall_finger.spf",
                    Context.MODE_PRIVATE)
                    .getString("effect_path", "");


                bundle.putString("res",effectPath);
            }else{
                bundle.putBoolean("res",true);

            }
            return bundle;
        }

        if(method.equals("effect_open")){
            Bundle bundle = new Bundle();
            // In read mode a missing key reads as true, so effects count as on until something
            // stores false.
            if(TextUtils.isEmpty(arg)) {
                Boolean isOn = getContext().getSharedPreferences(
                    "wall_finger.spf",
                    Context.MODE_PRIVATE)
                    .getBoolean("effect_open", true);

                bundle.putBoolean("res",isOn);
            }else{
                // Boolean.valueOf gives true only for "true" in any letter case; "1" or "yes"
                // store false.
                boolean isOn = Boolean.valueOf(arg);

                StringUtil.setEffectOpen(getContext(),isOn);
                bundle.putBoolean("res",true);

            }
            return bundle;
        }


        if(method.equals("wallpaper_path")){
            Bundle bundle = new Bundle();
            if(TextUtils.isEmpty(arg)) {
                String effectPath = getContext().getSharedPreferences(
                    "wall_finger.spf",
                    Context.MODE_PRIVATE)
                    .getString("wallpaper_path", "");


                bundle.putString("res",effectPath);
            }else{
                bundle.putBoolean("res",true);

            }
            return bundle;
        }


        // Unknown method names go to the base ContentProvider.call, which returns null.
        return super.call(method, arg, extras);
    }

    @Override
    public boolean onCreate() {
        context=getContext();
        // The authority must be known before addURI; uriMatcher, an instance field, is already
        // built by the time onCreate runs.
        MagicProvider.authority =getAuthority(context);
        // The * matches exactly one path segment, so ".../path_data_share/effect_path" gives code
        // 0x100 while ".../path_data_share/a/b" gives NO_MATCH.
        uriMatcher.addURI(MagicProvider.authority, "path_data_share/*", 0x100);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        MatrixCursor cursor = null;
        int code = uriMatcher.match(uri);
        if (code == 0x100) {
            String path =uri.getLastPathSegment();
            if ("effect_path".equals(uri.getLastPathSegment())) {
            }
        }
        return cursor;
    }


    public final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);



    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        int code = uriMatcher.match(uri);
        if (code == 0x100) {
            String path =uri.getLastPathSegment();
        }

        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }
}
