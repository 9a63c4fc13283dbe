package com.jalmelio.mxwallpaper.feature.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import com.jalmelio.mxwallpaper.feature.home.pojo.ItemCover;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;

import stubserver.Await;
import stubserver.Files;

@RunWith(RobolectricTestRunner.class)
public class PotraitPreviewActivityTest {

    /** The phone's media store: each inserted picture is a file in the cache folder. */
    public static class Album extends ContentProvider {
        static File dir;

        public boolean onCreate() {
            dir = new File(getContext().getCacheDir(), "album");
            return dir.mkdirs() || dir.isDirectory();
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return new MatrixCursor(projection);
        }

        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, dir.list().length + 1);
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(dir, uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
        }

        public String getType(Uri uri) { return "image/jpeg"; }

        public int delete(Uri uri, String selection, String[] args) { return 0; }

        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPortraitIsDownloadedAndSavedToTheAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildContentProvider(Album.class).create(MediaStore.AUTHORITY);
        PreviewInfo info = new PreviewInfo();
        info.id = "a001";
        info.title = "头像";
        info.cover = new ItemCover(Files.image("a001", 120, 120).get("url").getAsString());
        info.cover.mime = "image/png";

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PotraitPreviewActivity.launch(info, list, "", "sort");
        PotraitPreviewActivity activity = Robolectric.buildActivity(PotraitPreviewActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, activity.localTagView.getVisibility());
        activity.downloadView.performClick();
        Await.until("the toast", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("已保存至手机相册", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Album.dir, "1").length() > 0);
        assertTrue(activity.getTargetFile().exists());
    }
}
