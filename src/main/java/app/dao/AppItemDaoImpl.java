package app.dao;

import app.model.AppItem;

import n.r.b;
import n.r.c;
import n.r.e;
import n.r.h;

/**
 * Holds the statements for the app_item table. Callers drive them directly through these fields.
 */
public final class AppItemDaoImpl implements AppItemDao {
    public final e database;
    public final c insertionAdapter;
    public final b deletionAdapter;

    public AppItemDaoImpl(e database) {
        this.database = database;
        this.insertionAdapter = new c(database) {
            @Override
            public void a(n.t.a.f.e statement, Object value) {
                AppItem appItem = (AppItem) value;
                String packageName = appItem.packageName;
                if (packageName == null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindString(1, packageName);
                }
                statement.e.bindLong(2, appItem.size);
                statement.e.bindLong(3, (long) appItem.type);
                statement.e.bindLong(4, appItem.whenInstalled);
                statement.e.bindLong(5, appItem.lastUpdated);
                statement.e.bindLong(6, (long) appItem.launchCount);
                String label = appItem.label;
                if (label == null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindString(7, label);
                }
            }

            @Override
            public String c() {
                // OR IGNORE skips a row that conflicts with a stored one, so an existing
                // launch_count and label stay unchanged.
                return "INSERT OR IGNORE INTO `app_item`(`packageName`,`size`,`type`,`when_installed`,`last_updated`,`launch_count`,`label`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new b(database) {
            @Override
            public void a(n.t.a.f.e statement, Object value) {
                String packageName = ((AppItem) value).packageName;
                if (packageName == null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindString(1, packageName);
                }
            }

            @Override
            public String c() {
                // Matches on packageName only. All other fields of the passed item are ignored.
                return "DELETE FROM `app_item` WHERE `packageName` = ?";
            }
        };
        new h(database) {
            @Override
            public String c() {
                return "UPDATE app_item SET label = ?, launch_count = ? WHERE packageName =?";
            }
        };
        new h(database) {
            @Override
            public String c() {
                return "DELETE FROM app_item";
            }
        };
    }
}
