package game.sdk.core.ad.model;

import android.view.ViewGroup;

/**
 * Where a wrapped ad goes: the host view group, the width in dp the ad may take (0: the loader's
 * default) and the id reports name the place by.
 */
public class AdContainer {
    public ViewGroup viewGroup;
    public int width;
    public String containerId = "";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public AdContainer adContainer = new AdContainer();
    }
}
