/*
 * Supplies an EffectInfoWrapper to whichever component holds the provider.
 */
package app.effect.apply;

import com.jalmelio.mxwallpaper.feature.finger.page.EffectInfoWrapper;

public interface EffectInfoProvider {

    EffectInfoWrapper getEffectInfo();
}
