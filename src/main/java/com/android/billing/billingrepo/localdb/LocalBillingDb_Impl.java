package com.android.billing.billingrepo.localdb;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

import n.r.f;

import app.billing.entitlement.local.dao.AugmentedSkuDetailsDao;
import app.billing.entitlement.local.dao.AugmentedSkuDetailsDaoImpl;
import app.billing.entitlement.local.dao.PremiumUpgradeDao;
import app.billing.entitlement.local.dao.PremiumUpgradeDaoImpl;
import app.billing.entitlement.local.dao.PurchaseDao;
import app.billing.entitlement.local.dao.PurchaseDaoImpl;

/**
 * The tables this class creates, drops and checks must stay in step with each other and with the
 * names listed in c().
 */
public final class LocalBillingDb_Impl extends LocalBillingDb {

    public volatile PurchaseDao purchaseDao;

    public volatile AugmentedSkuDetailsDao augmentedSkuDetailsDao;

    public volatile PremiumUpgradeDao premiumUpgradeDao;

    /**
     * These names must match the tables created in the first callback. A table left out of this
     * list is missed by whatever consumes it.
     */
    @Override
    public n.r.d c() {
        return new n.r.d(this, "AugmentedSkuDetails", "purchase_table", "premium_upgrade");
    }

    @Override
    public n.t.a.c a(n.r.a configuration) {
        // The same hash string appears in the master-table insert below and as the first string
        // after this callback. If the schema changes, both must change together.
        f _openHelper = new f(configuration, new f.a(1) {
            @Override
            public void a(n.t.a.b _db) {
                ((n.t.a.f.a) _db).e
                        .execSQL("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
                n.t.a.f.a _frameworkDb = (n.t.a.f.a) _db;
                // AUTOINCREMENT means SQLite never reuses an id, even after its row is deleted.
                // Inserts may leave id as 0 and let SQLite assign it.
                _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
                // Here id is a plain primary key without AUTOINCREMENT, so the caller picks it.
                // Writing the same id again targets the existing row.
                _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `premium_upgrade` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. INSERT OR REPLACE keeps it a single row if this
                // code runs again.
                _frameworkDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3b0aa05302cd8699749c2d0cb892d0ad\")");
            }

            // Only the three entity tables are dropped; room_master_table stays.
            @Override
            public void b(n.t.a.b _db) {
                ((n.t.a.f.a) _db).e.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
                n.t.a.f.a _frameworkDb = (n.t.a.f.a) _db;
                _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `purchase_table`");
                _frameworkDb.e.execSQL("DROP TABLE IF EXISTS `premium_upgrade`");
            }

            @Override
            public void c(n.t.a.b _db) {
                // A null list means no callbacks are registered. The size is read once, so a
                // callback added during the loop is not visited.
                if (LocalBillingDb_Impl.this.g != null) {
                    for (int _i = 0, _size = LocalBillingDb_Impl.this.g.size(); _i < _size; _i++) {
                        LocalBillingDb_Impl.this.g.get(_i).a();
                    }
                }
            }

            @Override
            public void d(n.t.a.b _db) {
                // The opened database is stored before d.a and the callbacks run, so they run
                // after it is set.
                LocalBillingDb_Impl.this.a_3 = _db;
                LocalBillingDb_Impl.this.d.a(_db);
                if (LocalBillingDb_Impl.this.g != null) {
                    for (int _i = 0, _size = LocalBillingDb_Impl.this.g.size(); _i < _size; _i++) {
                        LocalBillingDb_Impl.this.g.get(_i).b();
                    }
                }
            }

            // Compares each live table with the expected layout and throws IllegalStateException
            // on the first mismatch, so later tables go unchecked. The message prints both
            // layouts.
            @Override
            public void e(n.t.a.b _db) {
                final HashMap<String, n.r.j.a.a_2> _columnsAugmentedSkuDetails = new HashMap<String, n.r.j.a.a_2>(7);
                // The flag and number follow the CREATE statement. NOT NULL columns get true, and
                // only the primary-key column, sku, gets 1. Here the capacity of 7 equals the
                // column count.
                _columnsAugmentedSkuDetails.put("canPurchase", new n.r.j.a.a_2("canPurchase", "INTEGER", true, 0));
                _columnsAugmentedSkuDetails.put("sku", new n.r.j.a.a_2("sku", "TEXT", true, 1));
                _columnsAugmentedSkuDetails.put("type", new n.r.j.a.a_2("type", "TEXT", false, 0));
                _columnsAugmentedSkuDetails.put("price", new n.r.j.a.a_2("price", "TEXT", false, 0));
                _columnsAugmentedSkuDetails.put("title", new n.r.j.a.a_2("title", "TEXT", false, 0));
                _columnsAugmentedSkuDetails.put("description", new n.r.j.a.a_2("description", "TEXT", false, 0));
                _columnsAugmentedSkuDetails.put("originalJson", new n.r.j.a.a_2("originalJson", "TEXT", false, 0));
                final HashSet<n.r.j.a.b> _foreignKeysAugmentedSkuDetails = new HashSet<n.r.j.a.b>(0);
                final HashSet<n.r.j.a.d> _indicesAugmentedSkuDetails = new HashSet<n.r.j.a.d>(0);
                final n.r.j.a _infoAugmentedSkuDetails = new n.r.j.a("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails);
                final n.r.j.a _existingAugmentedSkuDetails = n.r.j.a.a(_db, "AugmentedSkuDetails");
                // A missing table or any difference in a column, foreign key or index fails here.
                // Since the expected sets are empty, an extra index also counts as a mismatch.
                if (! _infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle AugmentedSkuDetails(com.android.billing.billingrepo.localdb.AugmentedSkuDetails).\n"
                            + " Expected:\n" + _infoAugmentedSkuDetails + "\n"
                            + " Found:\n" + _existingAugmentedSkuDetails);
                }
                final HashMap<String, n.r.j.a.a_2> _columnsPurchaseTable = new HashMap<String, n.r.j.a.a_2>(2);
                _columnsPurchaseTable.put("id", new n.r.j.a.a_2("id", "INTEGER", true, 1));
                _columnsPurchaseTable.put("data", new n.r.j.a.a_2("data", "TEXT", true, 0));
                final HashSet<n.r.j.a.b> _foreignKeysPurchaseTable = new HashSet<n.r.j.a.b>(0);
                final HashSet<n.r.j.a.d> _indicesPurchaseTable = new HashSet<n.r.j.a.d>(0);
                final n.r.j.a _infoPurchaseTable = new n.r.j.a("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
                final n.r.j.a _existingPurchaseTable = n.r.j.a.a(_db, "purchase_table");
                if (! _infoPurchaseTable.equals(_existingPurchaseTable)) {
                    throw new IllegalStateException("Migration didn't properly handle purchase_table(com.android.billing.billingrepo.localdb.CachedPurchase).\n"
                            + " Expected:\n" + _infoPurchaseTable + "\n"
                            + " Found:\n" + _existingPurchaseTable);
                }
                final HashMap<String, n.r.j.a.a_2> _columnsPremiumUpgrade = new HashMap<String, n.r.j.a.a_2>(2);
                _columnsPremiumUpgrade.put("entitled", new n.r.j.a.a_2("entitled", "INTEGER", true, 0));
                _columnsPremiumUpgrade.put("id", new n.r.j.a.a_2("id", "INTEGER", true, 1));
                final HashSet<n.r.j.a.b> _foreignKeysPremiumUpgrade = new HashSet<n.r.j.a.b>(0);
                final HashSet<n.r.j.a.d> _indicesPremiumUpgrade = new HashSet<n.r.j.a.d>(0);
                final n.r.j.a _infoPremiumUpgrade = new n.r.j.a("premium_upgrade", _columnsPremiumUpgrade, _foreignKeysPremiumUpgrade, _indicesPremiumUpgrade);
                final n.r.j.a _existingPremiumUpgrade = n.r.j.a.a(_db, "premium_upgrade");
                if (! _infoPremiumUpgrade.equals(_existingPremiumUpgrade)) {
                    throw new IllegalStateException("Migration didn't properly handle premium_upgrade(com.android.billing.billingrepo.localdb.PremiumUpgrade).\n"
                            + " Expected:\n" + _infoPremiumUpgrade + "\n"
                            + " Found:\n" + _existingPremiumUpgrade);
                }
            }
        }, "3b0aa05302cd8699749c2d0cb892d0ad", "3fdc5bc88bc024f56d2ac72eab436faf");
        // Build the SQLite open helper from the configuration
        Context context = configuration.b;
        String name = configuration.c;
        // A null context is rejected before the helper is built. The name comes from
        // configuration.c and is passed on unchecked.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        if ((n.t.a.f.c) configuration.a == null) {
            // throw null raises a NullPointerException, so a null configuration.a stops the build
            // here.
            throw null;
        }
        return new n.t.a.f.b(context, name, _openHelper);
    }

    @Override
    public AugmentedSkuDetailsDao augmentedSkuDetailsDao() {
        if (augmentedSkuDetailsDao != null) {
            return augmentedSkuDetailsDao;
        } else {
            // Every DAO getter locks this database instance, so they share one monitor. Each DAO
            // is built at most once per database.
            synchronized(this) {
                if(augmentedSkuDetailsDao == null) {
                    augmentedSkuDetailsDao = new AugmentedSkuDetailsDaoImpl(this);
                }
                return augmentedSkuDetailsDao;
            }
        }
    }

    @Override
    public PurchaseDao purchaseDao() {
        if (purchaseDao != null) {
            return purchaseDao;
        } else {
            synchronized(this) {
                if(purchaseDao == null) {
                    purchaseDao = new PurchaseDaoImpl(this);
                }
                return purchaseDao;
            }
        }
    }

    @Override
    public PremiumUpgradeDao premiumUpgradeDao() {
        if (premiumUpgradeDao != null) {
            return premiumUpgradeDao;
        } else {
            synchronized(this) {
                if(premiumUpgradeDao == null) {
                    premiumUpgradeDao = new PremiumUpgradeDaoImpl(this);
                }
                return premiumUpgradeDao;
            }
        }
    }
}
