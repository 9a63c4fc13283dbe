/*
 * Turns an effect description into a loaded EffectFile and reports it through EffectApplyListener.
 * apply picks a path by the pojo's runtime type. Online effects run EffectDownloadTask, which
 * reuses an already unpacked directory under EFFECTS_ROOT or else fetches the zip into the
 * EffectCacheManager disk cache and extracts it there. Local effects run LocalEffectApplyTask, and
 * the none effect is reported at once. Both tasks end in loadEffect, and each reports a result
 * code, the pojo, the parsed file and a path from onPostExecute on the main thread.
 */
package app.effect.apply;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.net.client.ApiClient;
import app.support.base.io.FileUtils;
import app.effect.api.PostEffectApi;
import app.effect.api.PostEffectCallback;
import app.effect.cache.EffectCache;
import app.effect.cache.EffectCacheManager;
import app.wallpaper.util.WallpaperUtils2;
import app.wallpaper2.effect.EffectParser;
import app.wallpaper2.effect.EffectFile;

import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.LocalEffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.NoneEffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.OnlineEffectPojo;

import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 特效应用
 */
public class EffectApplier {

    /**
     * Ends with a separator so getEffectDir can append the id directly.
     */
    public static final String EFFECTS_ROOT = WallpaperUtils2.getEffectDir().getAbsolutePath() + File.separator;

    static {
        // make sure the diy directory exists
        File dirDiy = new File(WallpaperUtils2.getEffectDir(), "diy");
        if (!dirDiy.exists()) {
            dirDiy.mkdirs();
        }
    }

    /**
     * The inner tasks read this field when they run, not when they are created, so replacing it
     * after apply changes which effect they load and report.
     */
    public EffectPojo effect;

    public EffectApplier(EffectPojo effect) {
        this.effect = effect;
    }

    public String getEffectDir() {
        // For example, id "17" gives EFFECTS_ROOT followed by "17", with no trailing separator;
        // this is where downloaded zips are unpacked.
        return EFFECTS_ROOT + effect.id;
    }

    /**
     * The task branches return at once and call the listener later, while the none branch calls it
     * synchronously on the calling thread. Any other type, including a null effect, fails every
     * instanceof test and throws.
     */
    public void apply(EffectApplyListener listener) {
        if (effect instanceof OnlineEffectPojo) {
            new EffectDownloadTask(listener).execute();
        } else if (effect instanceof LocalEffectPojo) {
            new LocalEffectApplyTask((LocalEffectPojo) effect, listener).execute();
        } else if (effect instanceof NoneEffectPojo) {
            // The none effect reports code 0, no EffectFile and the literal path "0".
            String path = "0";
            listener.onEffectApplied(0, effect, null, path);
        } else {
            throw new IllegalArgumentException("wrong params pojo : " + effect);
        }
    }

    public EffectFile loadEffect() {
        String effectPath = null;
        if (effect instanceof LocalEffectPojo) {
            effectPath = ((LocalEffectPojo) effect).getEffectPath();
        }
        // A local pojo with a null or empty path falls back to the per-id directory, as every
        // non-local pojo does.
        return EffectParser.parse(!TextUtils.isEmpty(effectPath) ? effectPath : getEffectDir());
    }

    /**
     * doInBackground fills currentPath and failed, and onPostExecute reads them to build the
     * single listener call.
     */
    public class EffectDownloadTask extends AsyncTask {

        @NonNull
        public final EffectApplyListener listener;
        /**
         * Set at the start of doInBackground, so it is reported even when the task fails.
         */
        public String currentPath;
        public boolean failed = false;

        public EffectDownloadTask(@NonNull EffectApplyListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPostExecute(Object result) {
            EffectFile effectFile = (EffectFile) result;
            // Codes: 0 when an EffectFile was parsed; 1 when failed is set because no zip could be
            // obtained or extracted; 2 when parsing returned null. For example, an unsuccessful
            // HTTP response leaves filePath null, sets failed, and yields 1.
            int what = 0;
            if (effectFile == null) {
                if (failed) {
                    what = 1;
                } else {
                    what = 2;
                }
            }
            listener.onEffectApplied(what, effect, effectFile, currentPath);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            currentPath = getEffectDir();
            boolean hasDownloaded = false;
            File dir = new File(currentPath);
            // The effect counts as already unpacked only when its directory holds all three of
            // effect.png, preview.png and config.json. A partial directory goes through the
            // download and extract path again.
            if (dir.exists() && dir.isDirectory()) {
                String[] children = dir.list();
                if (children != null) {
                    List childList = Arrays.asList(children);
                    hasDownloaded = childList.contains("effect.png")
                            && childList.contains("preview.png")
                            && childList.contains("config.json");
                }
            }

            //load effect info
            EffectFile effectFile = null;
            if (hasDownloaded) {
                effectFile = loadEffect();
            } else {
                //下载或copy数据
                EffectCacheManager cacheManager = EffectCacheManager.getInstance();
                EffectCache cache = cacheManager.diskCache;
                EffectCache.Snapshot snapshot;
                // The snapshot is fetched only when a disk cache exists, and its first file must
                // still exist on disk for the zip to count as cached.
                boolean cached = cache != null
                        && (snapshot = cache.get(cacheManager.getCacheKey(effect.fileUrl))) != null
                        && snapshot.getFile(0).exists();
                // When the zip is not cached, a request naming the effect id is enqueued
                // asynchronously. This method neither waits for it nor reads its result.
                if (!cached) {
                    String id = effect.id;
                    String url = "https://contents.example/json.php?do=Resource.TouchEffects.Down";
                    ApiClient.getInstance().retrofit
                            .create(PostEffectApi.class)
                            .fetchPostEffect(url, id)
                            .enqueue(new PostEffectCallback());
                }

                // fetch the zip into the disk cache unless it is already there
                EffectCacheManager downloadManager = EffectCacheManager.getInstance();
                String fileUrl = effect.fileUrl;
                String filePath = null;
                // With no disk cache at all, filePath stays null and the task ends with code 1.
                if (downloadManager.diskCache != null) {
                    EffectCache.Snapshot fileSnapshot = downloadManager.diskCache.get(downloadManager.getCacheKey(fileUrl));
                    // A download happens only when the snapshot is missing or its file is gone.
                    if (fileSnapshot == null || !fileSnapshot.getFile(0).exists()) {
                        boolean downloaded = false;
                        if (downloadManager.diskCache != null) {
                            File cacheDir = new File(EffectCacheManager.CACHE_DIR);
                            if (!cacheDir.exists()) {
                                cacheDir.mkdirs();
                            }
                            OutputStream out = null;
                            InputStream in = null;
                            try {
                                Request request = new Request.Builder().url(fileUrl).get().build();
                                Response response = downloadManager.httpClient.newCall(request).execute();
                                if (response.isSuccessful()) {
                                    byte[] buffer = new byte[4096];
                                    // A null editor skips the copy and leaves downloaded false.
                                    EffectCache.Editor editor = downloadManager.diskCache.edit(downloadManager.getCacheKey(fileUrl), -1L);
                                    if (editor != null) {
                                        out = editor.newOutputStream(0);
                                        in = response.body().byteStream();
                                        int read;
                                        // Copies the body in 4096-byte chunks into stream 0 of the
                                        // entry, then commits so the following get can find it.
                                        while ((read = in.read(buffer)) != -1) {
                                            out.write(buffer, 0, read);
                                        }
                                        editor.commit();
                                        downloaded = true;
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Both streams are closed even after an IOException; errors while
                                // closing are only logged.
                                try {
                                    if (out != null) {
                                        out.close();
                                    }
                                    if (in != null) {
                                        in.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Re-reads the snapshot after a commit. Every failed path leaves it null,
                        // so filePath stays null.
                        fileSnapshot = downloaded
                                ? downloadManager.diskCache.get(downloadManager.getCacheKey(fileUrl))
                                : null;
                    }
                    if (fileSnapshot != null) {
                        File cachedFile = fileSnapshot.getFile(0);
                        if (cachedFile.exists()) {
                            filePath = cachedFile.getAbsolutePath();
                        }
                    }
                }

                if (filePath != null) {
                    // An IOException from opening or reading the zip clears filePath, so the task
                    // fails with code 1 instead of attempting a parse.
                    try {
                        unzipTo(filePath);
                        effectFile = loadEffect();
                    } catch (IOException e) {
                        e.printStackTrace();
                        filePath = null;
                    }
                }
                if (filePath == null) {
                    effectFile = null;
                    failed = true;
                }
            }
            return effectFile;
        }

        /**
         * Extracts the zip into the effect directory.
         */
        public final void unzipTo(String zipPath) throws IOException {
            String dirPath = getEffectDir() + "/";
            File dirFile = new File(dirPath);
            if (dirFile.exists()) {
                dirFile.delete();
            }
            dirFile.mkdirs();
            // The empty .nomedia marker keeps the Android media scanner from indexing the
            // extracted images.
            new File(dirPath + ".nomedia").createNewFile();

            ZipFile zf = new ZipFile(zipPath);
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                String filePath = dirPath + entryName;
                // Entries whose canonical path falls outside the effect directory are skipped, for
                // example names containing "..".
                if (!isInsideDir(dirFile, new File(filePath))) {
                    continue;
                }
                File outFile = new File(filePath);
                if (entry.isDirectory()) {
                    outFile.mkdirs();
                    continue;
                }
                // Parents are created first because zip entries need not list their directories
                // before their files.
                outFile.getParentFile().mkdirs();
                outFile.createNewFile();
                InputStream in = zf.getInputStream(entry);
                OutputStream out = null;
                try {
                    // The in and out streams are closed per entry in the finally block, whether or
                    // not the copy succeeded.
                    out = new FileOutputStream(dirPath + File.separator + entryName);//创建文件
                    FileUtils.copyStream(in, out, null, null, null);
                } catch (IOException e) {
                    // an entry that fails to extract is skipped
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            // ignored
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            // ignored
                        }
                    }
                }
            }
            zf.close();
        }

        private boolean isInsideDir(File dir, File file) throws IOException {
            // Appending the separator makes a sibling such as "42x" fail the prefix test against
            // "42". It also makes the directory itself count as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        }
    }

    /**
     * Parses off the main thread through loadEffect, which reads the outer effect, while the
     * reported path comes from localEffect. apply passes the same object for both.
     */
    public class LocalEffectApplyTask extends AsyncTask {

        public final LocalEffectPojo localEffect;
        @NonNull
        public final EffectApplyListener listener;

        public LocalEffectApplyTask(LocalEffectPojo localEffectPojo,
                                    EffectApplyListener listener) {
            this.listener = listener;
            this.localEffect = localEffectPojo;
        }

        @Override
        public void onPostExecute(Object result) {
            EffectFile effectFile = (EffectFile) result;
            String what = "ApplyLocalEffectTask onPostExecute effect=" + effectFile;
            int code;
            // Only two codes occur here: 0 on a parsed file, 2 when parsing returns null; 1 is
            // never reported.
            if (effectFile != null) {
                code = 0;
            } else {
                code = 2;
            }
            // The reported path is the local pojo's own path, even when it is empty and loadEffect
            // fell back to the id directory.
            what = localEffect.getEffectPath();
            listener.onEffectApplied(code, effect, effectFile, what);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return loadEffect();
        }
    }

}
