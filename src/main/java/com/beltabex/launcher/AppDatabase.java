package com.beltabex.launcher;

import android.content.Context;

import n.b.k.t;
import n.r.e;

import app.dao.AppItemDao;

/**
 * One database file, "drut_app". Take it from Companion.getInstance; building it anywhere else
 * would open a second instance on the same file.
 */
public abstract class AppDatabase extends e {
    public static volatile AppDatabase instance;
    public static final AppDatabase.Companion Companion = new AppDatabase.Companion(null);

    public abstract AppItemDao appItemDao();

    public static final class Companion {
        public Companion(p.o.c.e marker) {}

        public final AppDatabase getInstance(Context context) {
            AppDatabase db = AppDatabase.instance;
            if (db == null) {
                synchronized (this) {
                    db = AppDatabase.instance;
                    if (db == null) {
                        // The application context is used so the singleton never holds a
                        // short-lived context.
                        e.a builder = t.a(context.getApplicationContext(), AppDatabase.class, "drut_app");
                        // do not require migrations
                        builder.g = false;
                        e database = builder.a();
                        db = AppDatabase.instance = (AppDatabase) database;
                    }
                }
            }
            return db;
        }
    }
}
