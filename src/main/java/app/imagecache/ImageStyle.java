/*
 * Lists three drawing styles: plain, round and round-cornered.
 */
package app.imagecache;

public enum ImageStyle {
  NORMAL,
  ROUND,
  ROUND_CORNER
}
