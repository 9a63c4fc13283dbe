package app.wallpaper.main.feature.finger;

import androidx.fragment.app.Fragment;

import com.jalmelio.mxwallpaper.feature.finger.page.EffectInfoWrapper;

/**
 * Base of the effect chooser and its category pages: the effect to show first, the page's first
 * URL and its tab key; each is null unless a subclass knows it.
 */
public class BaseCategoryFragment extends Fragment {

    public EffectInfoWrapper getEffectInfo() {
        return null;
    }

    public String getOrgUrl() {
        return null;
    }

    public String getTab() {
        return null;
    }
}
