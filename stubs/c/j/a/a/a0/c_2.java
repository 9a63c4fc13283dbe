// Stands in for ExoPlayer 2 (not served), under the short name the code uses: DefaultTrackSelector.
package c.j.a.a.a0;

public class c_2 {
    public final a_2.a_3 trackSelectionFactory;

    public c_2(a_2.a_3 trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
