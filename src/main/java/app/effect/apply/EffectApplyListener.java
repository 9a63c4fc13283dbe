package app.effect.apply;

import androidx.annotation.NonNull;

import app.wallpaper2.effect.EffectFile;

import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;

/**
 * Receives EffectApplier results; effect is null whenever what is not 0, and for NoneEffectPojo.
 */
public interface EffectApplyListener {

    /**
     * @param what 0 on success, 1 if the download failed, 2 if the effect could not be loaded
     */
    void onEffectApplied(int what, @NonNull EffectPojo pojo, EffectFile effect, String localPath);
}
