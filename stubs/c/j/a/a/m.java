// Stands in for ExoPlayer 2 (not served), under the short name the code uses: PlaybackParameters (speed and pitch), only named in a listener method.
package c.j.a.a;

public class m {
}
