// Stands in for ExoPlayer 2 (not served), under the short name the code uses: TrackGroupArray, only named in a listener method.
package c.j.a.a.y;

public class l {
}
