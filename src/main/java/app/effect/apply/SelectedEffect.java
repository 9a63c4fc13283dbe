/*
 * Pairs a chosen effect with the tab it came from, plus the load result and file path that
 * EffectFragment.onEffectApplied fills in later.
 */
package app.effect.apply;

import app.wallpaper2.effect.EffectFile;

import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.NoneEffectPojo;

public class SelectedEffect {
    public final String tab;
    public final EffectPojo effectPojo;
    public EffectFile loadResult;
    public String path;

    public SelectedEffect(String tab, EffectPojo pojo) {
        this.tab = tab;
        this.effectPojo = pojo;
    }

    /**
     * For NoneEffectPojo this overwrites path with "0", which the apply button treats as no
     * effect; other effects return the stored path, null until a load has reported.
     */
    public String getEffectPath() {
        if (effectPojo instanceof NoneEffectPojo) {
            path = "0";
        }
        return path;

    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SelectEffect{");
        sb.append("tab='").append(tab).append('\'');
        sb.append(", effectPojo=").append(effectPojo);
        sb.append(", effect=").append(loadResult);
        sb.append(", effectPath='").append(getEffectPath()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
