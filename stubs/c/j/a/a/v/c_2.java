// Stands in for ExoPlayer 2 (not served), under the short name the code uses: DefaultExtractorsFactory; MediaPlayer reads the containers itself.
package c.j.a.a.v;

public class c_2 {
}
