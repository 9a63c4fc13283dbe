// Stands in for ExoPlayer 2 (not served), under the short name the code uses: DefaultBandwidthMeter; MediaPlayer measures nothing for the app.
package c.j.a.a.b0;

public class k {
}
