/*
 * Two theme kinds that select separate asset, directory and preference names.
 */
package app.widget.theme;

public enum ThemeType {
    TYPE_A,
    TYPE_B;

    ThemeType() {
    }
}
