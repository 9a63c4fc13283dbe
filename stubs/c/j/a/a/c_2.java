// Stands in for ExoPlayer 2 (not served), under the short name the code uses: DefaultLoadControl; MediaPlayer does its own buffering.
package c.j.a.a;

public class c_2 {
}
