// Stands in for ExoPlayer 2 (not served), under the short name the code uses: TrackSelectionArray, only named in a listener method.
package c.j.a.a.a0;

public class g_2 {
}
