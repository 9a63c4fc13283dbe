/*
 * Callback that receives an effect pojo together with its source URL.
 */
package app.effect.apply;

import androidx.annotation.NonNull;

import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;

public interface EffectReadyListener {

    void onEffectReady(@NonNull String sourceURL, @NonNull EffectPojo pojo);
}
