/*
 * Copies a chosen wallpaper image and effect directory into the app's own wallpaper and effect
 * directories on a background thread, then records the new paths and removes older entries.
 * doInBackground reads wallpaperPath, wallpaperId and effectDirPath from the SetWallpaperActivity,
 * stages copies under temporary names, and renames them into place only after the copies succeed.
 * It returns the effect path and the wallpaper path, or null on failure. onPostExecute saves those
 * paths, deletes other entries in both directories through the two filters, broadcasts the change
 * and finishes the activity.
 */
package app.wallpaper2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.base.text.util.StringHelper;
import app.support.base.io.FileUtils;
import app.widget.intent.StringUtil;

import com.nb.wpfinger.core.SetWallpaperActivity;

import java.io.File;

public class ApplyEffectTask extends AsyncTask<Context, Void, String[]> {
    public Context context;
    public final SetWallpaperActivity activity;

    public ApplyEffectTask(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public String[] doInBackground(Context... contexts) {
        // The context is kept in a field because onPostExecute reads it on the main thread after
        // this method returns.
        context = contexts[0];
        File srcWallpaper = new File(activity.wallpaperPath);
        String wallpaperId = activity.wallpaperId;
        // An id such as "abc" gives "abc.jpg", while a null or empty id falls back to the fixed
        // unknown name.
        String desWallpaper = TextUtils.isEmpty(wallpaperId) ? "unknown_wallpaper_id.jpg" : StringHelper.concat(wallpaperId, ".jpg");
        File desWallpaperFile = new File(StringUtil.getWallpaperDir(context), desWallpaper);
        // The copy is skipped only when the destination already exists and is the very file the
        // activity points at, so re-applying the current wallpaper never copies a file onto
        // itself.
        boolean showCpWallpaper = !desWallpaperFile.exists() || !desWallpaperFile.getAbsolutePath().equals(activity.wallpaperPath);
        // The wallpaper is copied to a temporary file first and renamed into place once everything succeeded
        File effectWallpaper = new File(StringUtil.getWallpaperDir(context), "tmpWallpaper" + ".jpeg");
        // When no wallpaper copy is needed, that step counts as already succeeded.
        boolean success = true;
        if (showCpWallpaper) {
            success = false;
            try {
                FileUtils.copyFile(srcWallpaper, effectWallpaper);
                success = true;
            } catch (Exception ignored) {}
        }

        String[] paths = new String[2];
        if (success) {
            // The effect is copied only if its source exists and no effect of the same name is
            // already in the effect directory.
            boolean showCpEffect = StringUtil.fileExists(activity.effectDirPath);
            File srcEffect = new File(activity.effectDirPath);
            File desEffect = new File(StringUtil.getEffectDir(context), srcEffect.getName());
            // The millisecond suffix gives each attempt its own staging directory name.
            File tmpEffect = new File(StringUtil.getEffectDir(context), srcEffect.getName() + "-" + System.currentTimeMillis());
            if (showCpEffect) {
                showCpEffect = !StringUtil.fileExists(desEffect.getAbsolutePath());
            }

            if (showCpEffect) {
                FileUtils.delete(desEffect);
                success = FileUtils.copyRecursively(srcEffect, tmpEffect);
            }

            if (success) {
                if (showCpWallpaper) {
                    // Renames run only after every copy worked, so a failed copy never appears
                    // under the final name.
                    success = effectWallpaper.renameTo(desWallpaperFile);
                }
                if (showCpEffect) {
                    // The non-short-circuit & still attempts the effect rename even when the
                    // wallpaper rename failed.
                    success = success & tmpEffect.renameTo(desEffect);
                }
                if (success) {
                    // When the effect was not copied, the source directory path is reported
                    // unchanged.
                    paths[0] = showCpEffect ? desEffect.getAbsolutePath() : activity.effectDirPath;
                    paths[1] = desWallpaperFile.getAbsolutePath();
                }
            } else {
                FileUtils.delete(tmpEffect);
            }
        } else {
            // The wallpaper copy failed, so its partial temp file is dropped.
            effectWallpaper.delete();
        }

        // Null tells onPostExecute to report failure.
        return success ? paths : null;
    }

    @Override
    public void onPostExecute(String[] paths) {
        if (paths != null) {
            Context c = context;
            StringUtil.saveEffectPath(c, paths[0]);
            StringUtil.saveWallpaperPath(c, paths[1]);

            // Remove everything except the newly applied wallpaper and effect
            File wallpaperDir = StringUtil.getWallpaperDir(c);
            File str1 = new File(paths[1]);
            // With "abc.jpg" applied, "abc.jpg" stays and entries such as "old.jpg" or
            // "tmpWallpaper.jpeg" are deleted.
            File[] oldWallpapers = wallpaperDir.listFiles(new PreviewFileFilter(this, str1));
            // listFiles gives null when the directory cannot be listed, and then nothing is
            // deleted.
            if (oldWallpapers != null) {
                for (File oldWallpaper : oldWallpapers) {
                    if (oldWallpaper.isFile()) {
                        oldWallpaper.delete();
                    } else if (oldWallpaper.isDirectory()) {
                        FileUtils.delete(oldWallpaper);
                    }
                }
            }

            File effectDir = StringUtil.getEffectDir(c);
            File str2 = new File(paths[0]);
            // Effect entries whose path lacks the applied effect's name are removed, whether files
            // or whole directories.
            File[] oldDirs = effectDir.listFiles(new OldWallpaperFilter(this, str2));
            if (oldDirs != null) {
                for (File oldDir : oldDirs) {
                    if (oldDir.isFile()) {
                        oldDir.delete();
                    } else if (oldDir.isDirectory()) {
                        FileUtils.delete(oldDir);
                    }
                }
            }
            StringUtil.setWallpaperUpdated(context, true);
            activity.setResult(Activity.RESULT_OK);
            Intent intent = new Intent("action_wp_effect_change");
            // Setting the package limits the broadcast to receivers in this app.
            intent.setPackage(c.getPackageName());
            c.sendBroadcast(intent);
        } else {
            // Result code 256 marks the failure case for the caller.
            activity.setResult(256);
        }

        // The activity is finished on both success and failure.
        activity.finish();
    }
}
