package com.beltabex.launcher;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

import n.r.f;

import app.dao.AppItemDao;
import app.dao.AppItemDaoImpl;

/**
 * The single table app_item is keyed by packageName, so each package has at most one row.
 */
public final class AppDatabase_Impl extends AppDatabase {

    public volatile AppItemDao appItemDao;

    @Override
    public n.r.d c() {
        return new n.r.d(this, "app_item");
    }

    @Override
    public n.t.a.c a(n.r.a configuration) {
        f _openHelper = new f(configuration, new f.a(2) {
            @Override
            public void a(n.t.a.b _db) {
                ((n.t.a.f.a) _db).e
                        .execSQL("CREATE TABLE IF NOT EXISTS `app_item` (`packageName` TEXT NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `when_installed` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, `launch_count` INTEGER NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                n.t.a.f.a _frameworkDb = (n.t.a.f.a) _db;
                _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first string after the callback. Update both together
                // when app_item changes.
                _frameworkDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9525b3fe9a3ca8f78038d7011b186d6a\")");
            }

            @Override
            public void b(n.t.a.b _db) {
                ((n.t.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `app_item`");
            }

            @Override
            public void c(n.t.a.b _db) {
                if (AppDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.g.get(_i).a();
                    }
                }
            }

            // The database is stored before d.a and before the callbacks.
            @Override
            public void d(n.t.a.b _db) {
                AppDatabase_Impl.this.a_3 = _db;
                AppDatabase_Impl.this.d.a(_db);
                if (AppDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.g.get(_i).b();
                    }
                }
            }

            // Checks that app_item matches the CREATE statement above and throws
            // IllegalStateException otherwise. All seven columns are NOT NULL, and packageName is
            // primary-key position 1.
            @Override
            public void e(n.t.a.b _db) {
                final HashMap<String, n.r.j.a.a_2> _columnsAppItem = new HashMap<String, n.r.j.a.a_2>(7);
                _columnsAppItem.put("packageName", new n.r.j.a.a_2("packageName", "TEXT", true, 1));
                _columnsAppItem.put("size", new n.r.j.a.a_2("size", "INTEGER", true, 0));
                _columnsAppItem.put("type", new n.r.j.a.a_2("type", "INTEGER", true, 0));
                _columnsAppItem.put("when_installed", new n.r.j.a.a_2("when_installed", "INTEGER", true, 0));
                _columnsAppItem.put("last_updated", new n.r.j.a.a_2("last_updated", "INTEGER", true, 0));
                _columnsAppItem.put("launch_count", new n.r.j.a.a_2("launch_count", "INTEGER", true, 0));
                _columnsAppItem.put("label", new n.r.j.a.a_2("label", "TEXT", true, 0));
                final HashSet<n.r.j.a.b> _foreignKeysAppItem = new HashSet<n.r.j.a.b>(0);
                final HashSet<n.r.j.a.d> _indicesAppItem = new HashSet<n.r.j.a.d>(0);
                final n.r.j.a _infoAppItem = new n.r.j.a("app_item", _columnsAppItem, _foreignKeysAppItem, _indicesAppItem);
                final n.r.j.a _existingAppItem = n.r.j.a.a(_db, "app_item");
                if (! _infoAppItem.equals(_existingAppItem)) {
                    throw new IllegalStateException("Migration didn't properly handle app_item(com.beltabex.launcher.model.AppItem).\n"
                            + " Expected:\n" + _infoAppItem + "\n"
                            + " Found:\n" + _existingAppItem);
                }
            }
        }, "9525b3fe9a3ca8f78038d7011b186d6a", "dd5c6047832103a6cdd3e31321fbfc7f");
        // Build the SQLite open helper from the configuration
        Context context = configuration.b;
        String name = configuration.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // throw null gives a NullPointerException when configuration.a is null.
        if ((n.t.a.f.c) configuration.a == null) {
            throw null;
        }
        return new n.t.a.f.b(context, name, _openHelper);
    }

    /**
     * The check runs before locking to skip the monitor once set. The check under the lock ensures
     * only one AppItemDaoImpl is built.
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
