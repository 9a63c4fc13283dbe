/*
 * Holds decoded bitmaps in a least-recently-used map whose budget is counted in kilobytes of pixel
 * data, and keeps a reference to the owning ImageCache.
 */
package app.imagecache;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class BitmapMemCache extends LruCache<String, Bitmap> {
  public final ImageCache owner;

  public BitmapMemCache(ImageCache imageCache, int cacheSize) {
    super(cacheSize);
    owner = imageCache;
  }

  // Entry size in kilobytes, at least 1
  @Override public int sizeOf(String key, Bitmap value) {
    // Integer division truncates, e.g. 4000 row bytes times 300 rows gives 1,200,000 / 1024 =
    // 1171.
    final int size = value.getRowBytes() * value.getHeight() / 1024;
    return size == 0 ? 1 : size;
  }
}
