/*
 * Opens the effect apply screen for one effect and records a browse event. start bundles the
 * caller's position, a background URL and the effect into one "params" Bundle; onCreate passes
 * that Bundle untouched as the arguments of the hosted EffectFragment, so the keys written here
 * are the ones the fragment has to read.
 */
package com.jalmelio.mxwallpaper.feature.finger.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.effect.apply.EffectFragment;
import app.wallpaper.util.WallpaperUtils2;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.common.activities.BaseActivity;

import java.util.HashMap;

public class FingerEffectForWallpaperApplyActivity extends BaseActivity {
    public EffectFragment effectFragment;

    public static void start(Activity activity, int position, String bgUrl, EffectInfoWrapper effectInfo) {
        Intent intent = new Intent(activity, FingerEffectForWallpaperApplyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", position);
        bundle.putString("bgUrl", bgUrl);
        bundle.putParcelable("effect_info", effectInfo);
        intent.putExtra("params", bundle);
        activity.startActivity(intent);

        // The event is sent after the launch; effectInfo must be non-null or this step throws once
        // the activity has already been started.
        HashMap<String, String> dataMap = new HashMap<>();
        // Key "default" is reported as channel "recommend"; any other key, null included, as
        // "sort".
        dataMap.put("Channel", "default".equals(effectInfo.categoryKey) ? "recommend" : "sort");
        dataMap.put("FirstTag", effectInfo.categoryKey);
        WallpaperUtils2.reportAgentEvent(activity, "Wallpaper_Hand_Browse_YYN", dataMap);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finger_effect_for_wallpaper_apply_activity);
        Bundle bundle = getIntent().getBundleExtra("params");

        effectFragment = new EffectFragment();
        effectFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, effectFragment).commitNow();
        findViewById(R.id.back).setOnClickListener((v) -> finish());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
