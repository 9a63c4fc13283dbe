/*
 * Caches images in two tiers: an in-memory map of bitmaps keyed by URL and requested size, and a
 * disk cache under a fixed external-storage folder keyed by an MD5 hex of the URL alone. Creating
 * the shared instance starts a background thread that opens the disk cache. Every disk read or
 * write holds the lock and waits on it until that opening has set diskReady, so calls made during
 * startup block rather than miss. isDiskCacheUsable reopens the disk cache in the background when
 * the folder becomes unusable.
 */
package app.imagecache;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.LruCache;

import app.imagecache.disk.DiskLruCache;
import app.wallpaper.util.WallpaperUtils2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageCache {

  public static ImageCache instance;
  public static String cacheDir = Environment.getExternalStorageDirectory().toString()
      + "/acmewall/picture/pic/";
  /**
   * Guards diskCache and diskReady; the disk methods wait on it until initDiskCache notifies.
   */
  public final Object lock = new Object();
  public LruCache<String, Bitmap> memCache;
  public DiskLruCache diskCache;
  /**
   * Stays true once set, even when opening failed, so waiting calls are released whether or not a
   * cache was opened.
   */
  public boolean diskReady = false;

  public ImageCache() {
    Log.d("image", "initMemCache");
    // One eighth of the max heap in KB, the units of sizeOf, capped at 32 MB. For example, a
    // 512 MB heap gives 65536, which the cap reduces to 32768.
    final int memClass = Math.round(0.125f * Runtime.getRuntime().maxMemory() / 1024);
    final int cacheSize = memClass > 32 * 1024 ? 32 * 1024 : memClass;
    memCache = new BitmapMemCache(this, cacheSize);
    // Opens the disk cache off the calling thread; disk methods called in the meantime block on
    // lock until diskReady is set.
    new Thread(new Runnable() {
      @Override public void run() {
        initDiskCache(false);
      }
    }).start();
  }

  public static ImageCache getInstance() {
    if (instance == null) {
      synchronized (ImageCache.class) {
        if (instance == null) {
          instance = new ImageCache();
        }
      }
    }
    return instance;
  }

  /**
   * When the folder is missing, unreadable or unwritable, this returns false at once and starts a
   * forced reopen on a new thread without waiting for it; each such call starts another thread.
   */
  public boolean isDiskCacheUsable() {
    if (diskCache == null) {
      return false;
    }
    final File dir = new File(cacheDir);

    if (!dir.exists() || !dir.canRead() || !dir.canWrite()) {
      // Reopen the disk cache in the background
      new Thread(new Runnable() {
        @Override public void run() {
          initDiskCache(true);
        }
      }).start();
      return false;
    }
    return true;
  }

  /**
   * Memory keys include the size, so one URL decoded at two sizes makes two entries, e.g.
   * "a.jpg#W200#H100".
   */
  public final String buildMemKey(String url, int width, int height) {
    return url + "#W" + width + "#H" + height;
  }

  public void initDiskCache(boolean force) {
    Log.d("image", "initDiskCache");
    long diskCacheSize = -1;
    synchronized (lock) {
      // Opens only when there is no cache, its journal writer is gone, or force is set; otherwise
      // it just marks the cache ready.
      if (diskCache == null || diskCache.journalWriter == null || force) {
        try {
          if (diskCache != null && force) {
            diskCache.close();
          }
        } catch (IOException e) {
          Log.d("image", "mDiskLruCache delete=" + e);
        }

        final File cacheDir = new File(ImageCache.cacheDir);
        if (!cacheDir.exists()) {
          Log.d("image", "mkdirs for diskcache");
          cacheDir.mkdirs();
        }
        // Below 10 MB usable no cache is opened; otherwise the size starts at 400 MB and halves
        // until it fits, e.g. 300 MB usable gives 200 MB and 90 MB gives 50 MB.
        long space = cacheDir.getUsableSpace();
        if (space < 10 * 1024 * 1024) {
          diskCacheSize = -1;
        } else {
          diskCacheSize = 400 * 1024 * 1024;
          while (diskCacheSize > space) {
            diskCacheSize /= 2;
          }
        }
        Log.d("image", "initDiskCache diskCacheSize ＝ " + diskCacheSize);

        if (diskCacheSize > 0) {
          try {
            diskCache = DiskLruCache.open(cacheDir, 2, 1, diskCacheSize);
          } catch (IOException e) {
            diskCache = null;
            WallpaperUtils2.logException(e);
          }
        } else {
          //异常
          WallpaperUtils2.logWithCaller("disk space not enough! space = " + cacheDir.getUsableSpace());
        }
      }
      // Set and notified after every attempt, so threads blocked in the disk methods wake even
      // when opening failed.
      diskReady = true;
      lock.notifyAll();
    }
  }

  /**
   * Looks up the URL's hash and decodes entry stream 0 at the requested size; returns null on a
   * miss, on an I/O error or when there is no disk cache.
   */
  public Object getBitmapFromDiskCache(String imageUrl, int width, int height) {
    //get from disk cache
    Log.d("image", "getBitmapFromDiskCache url = " + imageUrl
        + " width = " + width
        + " height = " + height);
    String key = hashKey(imageUrl);
    InputStream inputStream = null;
    Object result = null;
    synchronized (lock) {
      while (!diskReady) {
        try {
          lock.wait();
        } catch (InterruptedException e) {
          WallpaperUtils2.logException(e);
        }
      }
      if (diskCache != null) {
        try {
          final DiskLruCache.Snapshot snapshot = diskCache.get(key);
          if (snapshot != null) {
            inputStream = snapshot.streams[0];
          }
          if (inputStream != null) {
            result = WallpaperUtils2.decodeGifOrImage(inputStream, width, height);
          }
        } catch (final IOException e) {

        } finally {
          if (inputStream != null) {
            try {
              inputStream.close();
            } catch (IOException e) {
              //nothing
            }
          }
        }
      }
    }
    return result;
  }

  /**
   * Does the same lookup but reads the entry as a zip and decodes its preview.png; I/O errors are
   * logged and give null.
   */
  public Bitmap getBitmapFromZipDiskCache(String imageUrl, int width, int height) {
    //get from disk cache
    Log.d("image", "getBitmapFromZipDiskCache url = " + imageUrl
        + " width = " + width
        + " height = " + height);
    String key = hashKey(imageUrl);
    InputStream inputStream = null;
    Bitmap b = null;
    synchronized (lock) {
      while (!diskReady) {
        try {
          lock.wait();
        } catch (InterruptedException e) {
          WallpaperUtils2.logException(e);
        }
      }
      if (diskCache != null) {
        try {
          final DiskLruCache.Snapshot snapshot = diskCache.get(key);
          if (snapshot != null) {
            inputStream = snapshot.streams[0];
          }
          if (inputStream != null) {
            b = WallpaperUtils2.decodeZipEntry((FileInputStream) inputStream, "preview.png");
          }
        } catch (final IOException e) {
          WallpaperUtils2.logException(e);
        } finally {
          if (inputStream != null) {
            try {
              inputStream.close();
            } catch (IOException e) {
              WallpaperUtils2.logException(e);
            }
          }
        }
      }
    }
    return b;
  }

  public void addBitmapToMemCache(Bitmap bitmap, String imageUrl, int width, int height) {
    Log.d("image", "addBitmapToMemCache url = " + imageUrl
        + " width = " + width
        + " height = " + height);
    // Empty or null URLs and null bitmaps are ignored.
    if (!TextUtils.isEmpty(imageUrl) && bitmap != null && memCache != null) {
      memCache.put(buildMemKey(imageUrl, width, height), bitmap);
    }
  }

  /**
   * Returns the 32-character lowercase hex MD5 of the key's bytes in the platform charset, or the
   * decimal hashCode if MD5 is unavailable.
   */
  public final String hashKey(String key) {
    String cacheKey;
    try {
      final MessageDigest mDigest = MessageDigest.getInstance("MD5");
      mDigest.update(key.getBytes());
      final byte[] digest = mDigest.digest();

      StringBuilder sb = new StringBuilder();
      for (byte b : digest) {
        String hex = Integer.toHexString(0xFF & b);
        // Pads single-digit bytes so each byte takes two characters, e.g. 0x0A becomes "0a".
        if (hex.length() == 1) {
          sb.append('0');
        }
        sb.append(hex);
      }
      cacheKey = sb.toString();
    } catch (NoSuchAlgorithmException e) {
      cacheKey = String.valueOf(key.hashCode());
    }
    return cacheKey;
  }

  /**
   * Copies the whole stream into entry 0 under the URL's hash and commits it; the caller's stream
   * is closed afterwards, and errors are logged, not thrown.
   */
  public void addStreamToDiskCache(String imageUrl, InputStream inputStream) {
    Log.d("image", "addStreamToDiskCache url = " + imageUrl);
    //add item to disk cache
    synchronized (lock) {
      while (!diskReady) {
        try {
          lock.wait();
        } catch (final InterruptedException e) {
          WallpaperUtils2.logException(e);
        }
      }
      if (diskCache != null) {
        final String key = hashKey(imageUrl);
        DiskLruCache.Editor editor = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        try {
          // A null editor means nothing is written.
          editor = diskCache.edit(key, -1);
          if (editor != null) {
            in = new BufferedInputStream(inputStream);
            out = new BufferedOutputStream(editor.newOutputStream(0));
            // Reads and writes one byte at a time; the buffering keeps this from reaching the
            // underlying streams per byte.
            for(int b = in.read(); b != -1 ; b = in.read()){
              out.write(b);
            }
            out.flush();
            editor.commit();
          }
        } catch (final Exception e) {
          WallpaperUtils2.logException(e);
        } finally {
          try {
            if (in != null) {
              in.close();
            }
            if (out != null) {
              out.close();
            }
          } catch (IOException e) {
            WallpaperUtils2.logException(e);
          }
        }
      }
    }
  }

}
