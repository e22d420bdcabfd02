/*
 * Holds the Room statements for the app_item table. An insert adapter binds all seven AppItem
 * columns and skips conflicting rows, and a delete adapter is keyed on packageName. Callers reach
 * the database and both adapters through the public fields and wrap each insert or delete in their
 * own transaction.
 */
package app.dao;

import app.model.AppItem;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AppItemDaoImpl implements AppItemDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final EntityDeletionOrUpdateAdapter deletionAdapter;

    public AppItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                AppItem appItem = (AppItem) value;
                String packageName = appItem.packageName;
                if (packageName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, packageName);
                }
                statement.bindLong(2, appItem.size);
                // The int fields are widened because integer binding takes a long.
                statement.bindLong(3, (long) appItem.type);
                statement.bindLong(4, appItem.whenInstalled);
                statement.bindLong(5, appItem.lastUpdated);
                statement.bindLong(6, (long) appItem.launchCount);
                String label = appItem.label;
                if (label == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, label);
                }
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a row that conflicts with a unique constraint is skipped, and
                // the stored row, including its launch count, stays unchanged.
                return "INSERT OR IGNORE INTO `app_item`(`packageName`,`size`,`type`,`when_installed`,`last_updated`,`launch_count`,`label`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                // Only packageName is bound, so any stored row with that package name is deleted
                // whatever its other columns hold.
                String packageName = ((AppItem) value).packageName;
                if (packageName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, packageName);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `app_item` WHERE `packageName` = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE app_item SET label = ?, launch_count = ? WHERE packageName =?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM app_item";
            }
        };
    }
}
