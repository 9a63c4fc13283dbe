package app.effect.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.wallpaper2.effect.EffectFile;

import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.LocalEffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.OnlineEffectPojo;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Await;

/** Loading an effect: a download the server doesn't have is a network error (1), a broken folder a file error (2). */
@RunWith(RobolectricTestRunner.class)
public class EffectApplierTest {
    int code = -1;
    EffectFile loaded;

    void apply(EffectPojo pojo) {
        new EffectApplier(pojo).apply((what, p, effect, path) -> {
            code = what;
            loaded = effect;
        });
        Await.until("the effect's answer", () -> code != -1);
    }

    @Test
    public void downloadsAnOnlineEffectAndReportsAMissingOne() throws Exception {
        OnlineEffectPojo online = new OnlineEffectPojo();
        online.id = "6150644bc9f1880fdecf97fa";
        online.fileUrl = "https://contents.example/files/effect/6150644bc9f1880fdecf97fa.zip";
        apply(online);
        assertEquals(0, code);
        assertNotNull(loaded);
        assertEquals(EffectApplier.EFFECTS_ROOT + online.id, loaded.path);

        code = -1;
        OnlineEffectPojo gone = new OnlineEffectPojo();
        gone.id = "000000000000000000000000";
        gone.fileUrl = "https://contents.example/files/effect/000000000000000000000000.zip";
        apply(gone);
        assertEquals(1, code);
        assertNull(loaded);
    }

    @Test
    public void reportsAFolderWithoutItsSpriteSheet() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken");
        dir.mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, "config.json"))) {
            w.write("{\"frames\":4}");
        }
        apply(LocalEffectPojo.createByPath(dir.getAbsolutePath()));
        assertEquals(2, code);
        assertTrue(new File(dir, "config.json").exists());
    }
}
