package app.effect.cache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Disk cache of downloaded effect zips: entry "key" value i is the file key.i in the folder.
 * An edit writes to key.i.tmp and becomes visible on commit.
 */
public class EffectCache {
    public final File directory;

    public EffectCache(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }

    /** Null when the entry was never committed. */
    public synchronized Snapshot get(String key) {
        File file = new File(directory, key + ".0");
        return file.exists() ? new Snapshot(key) : null;
    }

    /** expectedSequence -1 accepts any state of the entry. */
    public synchronized Editor edit(String key, long expectedSequence) {
        directory.mkdirs();
        return new Editor(key);
    }

    public class Snapshot {
        public final String key;

        public Snapshot(String key) {
            this.key = key;
        }

        public File getFile(int index) {
            return new File(directory, key + "." + index);
        }
    }

    public class Editor {
        public final String key;
        public int written = -1;

        public Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws FileNotFoundException {
            written = index;
            return new FileOutputStream(new File(directory, key + "." + index + ".tmp"));
        }

        public void commit() {
            synchronized (EffectCache.this) {
                if (written >= 0) {
                    File target = new File(directory, key + "." + written);
                    target.delete();
                    new File(directory, key + "." + written + ".tmp").renameTo(target);
                }
            }
        }
    }
}
