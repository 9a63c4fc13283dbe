/*
 * Card view contract: load and show the ad for a given ad id.
 */
package app.cube.flowad;

import cube.context.CubeComponent;

public interface FlowAdView extends CubeComponent {
    void loadAd(String adId);
}
