/*
 * Declares the Room database for billing data and hands out one shared instance per process.
 * Callers go through Companion.getInstance, which builds the database on first use and caches it
 * in the volatile instance field. The three abstract accessors, implemented by
 * LocalBillingDb_Impl, give callers the DAOs.
 */
package com.android.billing.billingrepo.localdb;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.billing.entitlement.local.dao.AugmentedSkuDetailsDao;
import app.billing.entitlement.local.dao.PremiumUpgradeDao;
import app.billing.entitlement.local.dao.PurchaseDao;

public abstract class LocalBillingDb extends RoomDatabase {
    /**
     * Volatile so that a thread reading it outside the lock sees either null or a fully built
     * database, never a half-published one.
     */
    public static volatile LocalBillingDb instance;
    public static final LocalBillingDb.Companion Companion = new LocalBillingDb.Companion(null);

    public abstract AugmentedSkuDetailsDao augmentedSkuDetailsDao();

    public abstract PurchaseDao purchaseDao();

    public abstract PremiumUpgradeDao premiumUpgradeDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public final LocalBillingDb getInstance(Context context) {
            LocalBillingDb db = LocalBillingDb.instance;
            if (db == null) {
                synchronized (this) {
                    // Re-read under the lock, so a thread that waited here reuses the database the
                    // first thread built instead of building a second one.
                    db = LocalBillingDb.instance;
                    if (db == null) {
                        Context applicationContext = context.getApplicationContext();
                        RoomDatabase.Builder<LocalBillingDb> builder = Room.databaseBuilder(applicationContext, LocalBillingDb.class, "purchase_db");
                        // do not require migrations
                        builder.fallbackToDestructiveMigration();
                        RoomDatabase database = builder.build();
                        db = LocalBillingDb.instance = (LocalBillingDb) database;
                    }
                }
            }
            return db;
        }
    }
}
