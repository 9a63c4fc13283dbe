package app.webview;

/**
 * Whether the game pages run in the X5 WebView (false: the system WebView).
 */
public class X5Config {
    public static boolean isX5;
}
