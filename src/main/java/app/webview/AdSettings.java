package app.webview;

/**
 * The host app's image/ad display settings for game cards; the host sets none.
 */
public class AdSettings {
}
