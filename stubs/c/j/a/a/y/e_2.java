// Stands in for ExoPlayer 2 (not served), under the short name the code uses: LoopingMediaSource: its source played over and over.
package c.j.a.a.y;

public class e_2 {
    public final d_2 source;

    public e_2(d_2 source) {
        this.source = source;
    }
}
