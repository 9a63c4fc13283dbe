package core.effect;

import app.effect.apply.EffectApplier;

import java.io.File;

/**
 * Which effects are already unpacked in the effect folder.
 */
public class EffectStore {

    /** True when the effect's folder holds effect.png, preview.png and config.json. */
    public static boolean isDownloaded(String effectId) {
        File dir = new File(EffectApplier.EFFECTS_ROOT + effectId);
        return new File(dir, "effect.png").exists() && new File(dir, "preview.png").exists()
                && new File(dir, "config.json").exists();
    }
}
