/*
 * Carries per-cube state (an id string, an AdCache reference and a name), and clone or copy
 * returns a shallow field-for-field duplicate that shares the same AdCache.
 */
package cube.context;

import android.util.Log;

import app.webview.AdCache;

public class CubeContext implements Cloneable {
    public String cubeId = "";

    public AdCache dataSource = null;

    public String name;

    public CubeContext(String name) {
        this.name = name;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public CubeContext copy() {
        try {
            CubeContext clone = (CubeContext)super.clone();
            clone.dataSource = dataSource;
            return clone;
        } catch (Exception e) {
            Log.e("CubeContext", "context clone", e);
            return this;
        }
    }
}
