// Stands in for ExoPlayer 2 (not served), under the short name the code uses: ExoPlaybackException, a failure to play.
package c.j.a.a;

public class e_2 extends Exception {
    public e_2(String message, Throwable cause) {
        super(message, cause);
    }
}
