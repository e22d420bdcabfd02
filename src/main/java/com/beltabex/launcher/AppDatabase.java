/*
 * Declares the Room database for app items and returns one shared instance per process.
 * Companion.getInstance builds it lazily into the file drut_app and caches it in the volatile
 * instance field.
 */
package com.beltabex.launcher;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.dao.AppItemDao;

public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;
    public static final AppDatabase.Companion Companion = new AppDatabase.Companion(null);

    public abstract AppItemDao appItemDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public final AppDatabase getInstance(Context context) {
            AppDatabase db = AppDatabase.instance;
            if (db == null) {
                // Locks on the single Companion object, so concurrent first calls run one at a
                // time and the re-read below keeps the database from being built twice.
                synchronized (this) {
                    db = AppDatabase.instance;
                    if (db == null) {
                        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "drut_app");
                        // do not require migrations
                        builder.fallbackToDestructiveMigration();
                        db = AppDatabase.instance = builder.build();
                    }
                }
            }
            return db;
        }
    }
}
