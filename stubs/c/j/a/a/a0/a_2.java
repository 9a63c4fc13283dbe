// Stands in for ExoPlayer 2 (not served), under the short name the code uses: AdaptiveTrackSelection; a_3 is its Factory. MediaPlayer picks the tracks itself.
package c.j.a.a.a0;

import c.j.a.a.b0.k;

public class a_2 {
    public static class a_3 {
        public final k bandwidthMeter;

        public a_3(k bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
