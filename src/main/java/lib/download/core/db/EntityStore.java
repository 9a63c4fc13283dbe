package lib.download.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.jalmelio.downloader.FileEntity;

import java.sql.SQLException;

/**
 * The download records: FileEntity rows in the database "download.db", keyed by itemId. A failed
 * statement is printed and reads as no row.
 */
public class EntityStore extends OrmLiteSqliteOpenHelper {
    public Dao<FileEntity, String> dao;

    public EntityStore(Context context) {
        super(context, "download.db", null, 1);
        try {
            dao = getDao(FileEntity.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, FileEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public FileEntity find(String itemId) {
        try {
            return dao.queryForId(itemId);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void insert(FileEntity entity) {
        try {
            dao.create(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(FileEntity entity) {
        try {
            dao.createOrUpdate(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(String itemId) {
        try {
            dao.deleteById(itemId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
