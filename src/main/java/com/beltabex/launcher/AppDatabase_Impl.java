/*
 * Implements the app-item database: one app_item table keyed by packageName, at schema version 2.
 * Room calls createOpenHelper, and its delegate creates, drops or validates the table once the
 * file is opened; on open it records the handle and starts invalidation tracking before registered
 * callbacks run. appItemDao() builds one AppItemDaoImpl lazily and caches it. clearAllTables
 * deletes every row inside a transaction.
 */
package com.beltabex.launcher;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AppItemDao;
import app.dao.AppItemDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Null until appItemDao() first runs; volatile for that method's unlocked check.
     */
    public volatile AppItemDao appItemDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only app_item is tracked, so only writes to it notify observers.
        return new InvalidationTracker(this, "app_item");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since AppDatabase's builder does not allow main-thread
        // queries.
        assertNotMainThread();
        beginTransaction();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the transaction back.
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `app_item`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2. With the destructive fallback set in AppDatabase, a file at another
        // version with no registered migration is dropped and recreated, losing every stored item.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // packageName is the key, so there is at most one row per package; every column is
                // NOT NULL, so an insert must supply label and all numeric fields.
                _db
                        .execSQL("CREATE TABLE IF NOT EXISTS `app_item` (`packageName` TEXT NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `when_installed` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, `launch_count` INTEGER NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                // The row with id 42 stores the identity hash that RoomOpenHelper checks against
                // its constructor argument on open; they must match.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9525b3fe9a3ca8f78038d7011b186d6a\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // room_master_table is kept; createAllTables overwrites its row with INSERT OR
                // REPLACE.
                _db.execSQL("DROP TABLE IF EXISTS `app_item`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Null-checked because no builder callbacks may be registered; each one gets
                // onCreate only when the file is first created.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // The database is stored before internalInitInvalidationTracker and before the callbacks.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Compares the expected app_item shape with the one TableInfo.read finds and throws
            // IllegalStateException showing both on a mismatch, so a bad migration fails at open.
            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsAppItem = new HashMap<String, TableInfo.Column>(7);
                // Arguments are name, SQLite type, NOT NULL flag and primary-key position;
                // packageName is key column 1, every other column 0, and all seven are NOT NULL as
                // in the CREATE statement.
                _columnsAppItem.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1));
                _columnsAppItem.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                _columnsAppItem.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsAppItem.put("when_installed", new TableInfo.Column("when_installed", "INTEGER", true, 0));
                _columnsAppItem.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0));
                _columnsAppItem.put("launch_count", new TableInfo.Column("launch_count", "INTEGER", true, 0));
                _columnsAppItem.put("label", new TableInfo.Column("label", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAppItem = new TableInfo("app_item", _columnsAppItem, _foreignKeysAppItem, _indicesAppItem);
                final TableInfo _existingAppItem = TableInfo.read(_db, "app_item");
                if (! _infoAppItem.equals(_existingAppItem)) {
                    throw new IllegalStateException("Migration didn't properly handle app_item(com.beltabex.launcher.model.AppItem).\n"
                            + " Expected:\n" + _infoAppItem + "\n"
                            + " Found:\n" + _existingAppItem);
                }
            }
        }, "9525b3fe9a3ca8f78038d7011b186d6a", "dd5c6047832103a6cdd3e31321fbfc7f");
        // Build the SQLite open helper from the configuration
        Context context = configuration.context;
        // name is drut_app, the file name given to Room.databaseBuilder in AppDatabase.
        String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // throw null gives a NullPointerException when configuration.sqliteOpenHelperFactory is null.
        if (configuration.sqliteOpenHelperFactory == null) {
            throw null;
        }
        // _openHelper is the callback, so table creation and validation run only when the returned
        // helper first opens the file.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build());
    }

    /**
     * Double-checked lazy creation: the repeated null check under the lock means racing threads
     * build only one AppItemDaoImpl.
     */
    @Override
    public AppItemDao appItemDao() {
        if (appItemDao != null) {
            return appItemDao;
        } else {
            synchronized(this) {
                if(appItemDao == null) {
                    appItemDao = new AppItemDaoImpl(this);
                }
                return appItemDao;
            }
        }
    }
}
