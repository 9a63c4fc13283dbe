/*
 * Opens a SQLite database at schema version 1 through SQLiteOpenHelper and, on first creation,
 * builds a prompt_info table with one row per game holding a last-shown time and a shown count.
 */
package app.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class ShortcutGuideDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "cmgame_shortcut_guide.db";
    private static final int DB_VERSION = 1;

    public ShortcutGuideDbHelper(@Nullable Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * IF NOT EXISTS makes a repeated create harmless; gameId is the primary key, so a second plain
     * insert for the same game conflicts.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //游戏标识，上次显示时间，已显示次数
        db.execSQL("CREATE TABLE IF NOT EXISTS prompt_info" +
                "(gameId VARCHAR(64) PRIMARY KEY, lastTime TIMESTAMP, count INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
