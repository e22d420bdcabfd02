/*
 * Implements the billing database over three tables, AugmentedSkuDetails, purchase_table and
 * premium_upgrade, at schema version 1. Room calls createOpenHelper, and the RoomOpenHelper
 * delegate built there creates, drops or validates the tables once the database is actually
 * opened. On open it records the handle and starts invalidation tracking before any registered
 * callback runs. The DAO accessors each build their DAO lazily, once per database object, and
 * cache it in a volatile field. clearAllTables empties all three tables in one transaction.
 */
package com.android.billing.billingrepo.localdb;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.billing.entitlement.local.dao.AugmentedSkuDetailsDao;
import app.billing.entitlement.local.dao.AugmentedSkuDetailsDaoImpl;
import app.billing.entitlement.local.dao.PremiumUpgradeDao;
import app.billing.entitlement.local.dao.PremiumUpgradeDaoImpl;
import app.billing.entitlement.local.dao.PurchaseDao;
import app.billing.entitlement.local.dao.PurchaseDaoImpl;

/**
 * The tables this class creates, drops and checks must stay in step with each other and with the
 * names listed in createInvalidationTracker().
 */
public final class LocalBillingDb_Impl extends LocalBillingDb {

    /**
     * Null until purchaseDao() first runs; volatile so the accessor's unlocked null check sees a
     * fully constructed DAO.
     */
    public volatile PurchaseDao purchaseDao;

    /**
     * Cached by augmentedSkuDetailsDao() under the same lazy scheme.
     */
    public volatile AugmentedSkuDetailsDao augmentedSkuDetailsDao;

    /**
     * Cached by premiumUpgradeDao() under the same lazy scheme.
     */
    public volatile PremiumUpgradeDao premiumUpgradeDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Observers are told of changes only to the tables named here, so queries on a table left
        // out of this list would never be refreshed after writes.
        return new InvalidationTracker(this, "AugmentedSkuDetails", "purchase_table", "premium_upgrade");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the builder in LocalBillingDb does not
        // allow main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        // The three deletes share one transaction: if any of them throws, setTransactionSuccessful
        // is skipped and endTransaction rolls all of them back, so the tables are never left
        // partly cleared.
        beginTransaction();
        try {
            _db.execSQL("DELETE FROM `AugmentedSkuDetails`");
            _db.execSQL("DELETE FROM `purchase_table`");
            _db.execSQL("DELETE FROM `premium_upgrade`");
            setTransactionSuccessful();
        } finally {
            // Runs whether or not a delete threw, so the connection never stays inside an open
            // transaction.
            endTransaction();
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. When the file on disk has another version and no migration is
        // registered, the fallbackToDestructiveMigration set in LocalBillingDb makes Room call
        // dropAllTables and then createAllTables, so all cached billing data is lost.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // sku is the sole primary key, so the table holds at most one row per sku; type,
                // price, title, description and originalJson may be null.
                _db
                        .execSQL("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
                SupportSQLiteDatabase _frameworkDb = (SupportSQLiteDatabase) _db;
                // AUTOINCREMENT makes SQLite hand out ever-increasing ids that are not reused
                // after rows are deleted.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
                // id is the primary key, so each id has exactly one entitled row.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `premium_upgrade` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The row with id 42 holds the identity hash, which RoomOpenHelper compares with
                // the hash given to its constructor when it opens the file; the two must stay
                // equal or opening fails.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3b0aa05302cd8699749c2d0cb892d0ad\")");
            }

            // Drops only the three data tables; room_master_table stays, and its row is
            // overwritten by INSERT OR REPLACE when createAllTables runs.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                ((SupportSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
                SupportSQLiteDatabase _frameworkDb = (SupportSQLiteDatabase) _db;
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `purchase_table`");
                _frameworkDb.execSQL("DROP TABLE IF EXISTS `premium_upgrade`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks holds the callbacks added on the database builder and is null-checked
                // because none may be registered; each callback gets onCreate only when the file
                // is created for the first time.
                if (LocalBillingDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = LocalBillingDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        LocalBillingDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database is stored before internalInitInvalidationTracker and the callbacks run, so they run
                // after it is set.
                LocalBillingDb_Impl.this.mDatabase = _db;
                LocalBillingDb_Impl.this.internalInitInvalidationTracker(_db);
                if (LocalBillingDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = LocalBillingDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        LocalBillingDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Builds the expected shape of each table and compares it with what TableInfo.read
            // finds in the file, throwing IllegalStateException with both shapes on the first
            // mismatch, so a migration that left a table wrong fails at open rather than at a
            // later query. Column arguments are name, SQLite type, NOT NULL flag and primary-key
            // position, where 0 means not part of the key.
            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsAugmentedSkuDetails = new HashMap<String, TableInfo.Column>(7);
                // Flags match the CREATE statement: canPurchase and sku are NOT NULL and sku is
                // key column 1; the other five columns are nullable with position 0.
                _columnsAugmentedSkuDetails.put("canPurchase", new TableInfo.Column("canPurchase", "INTEGER", true, 0));
                _columnsAugmentedSkuDetails.put("sku", new TableInfo.Column("sku", "TEXT", true, 1));
                _columnsAugmentedSkuDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsAugmentedSkuDetails.put("price", new TableInfo.Column("price", "TEXT", false, 0));
                _columnsAugmentedSkuDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsAugmentedSkuDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsAugmentedSkuDetails.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0));
                // Both sets are empty because the table declares no foreign keys or indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAugmentedSkuDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAugmentedSkuDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAugmentedSkuDetails = new TableInfo("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails);
                final TableInfo _existingAugmentedSkuDetails = TableInfo.read(_db, "AugmentedSkuDetails");
                if (! _infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle AugmentedSkuDetails(com.android.billing.billingrepo.localdb.AugmentedSkuDetails).\n"
                            + " Expected:\n" + _infoAugmentedSkuDetails + "\n"
                            + " Found:\n" + _existingAugmentedSkuDetails);
                }
                final HashMap<String, TableInfo.Column> _columnsPurchaseTable = new HashMap<String, TableInfo.Column>(2);
                // id is NOT NULL and key column 1, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT
                // NULL; data is NOT NULL and not part of the key.
                _columnsPurchaseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPurchaseTable.put("data", new TableInfo.Column("data", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPurchaseTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPurchaseTable = new TableInfo("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
                final TableInfo _existingPurchaseTable = TableInfo.read(_db, "purchase_table");
                if (! _infoPurchaseTable.equals(_existingPurchaseTable)) {
                    throw new IllegalStateException("Migration didn't properly handle purchase_table(com.android.billing.billingrepo.localdb.CachedPurchase).\n"
                            + " Expected:\n" + _infoPurchaseTable + "\n"
                            + " Found:\n" + _existingPurchaseTable);
                }
                final HashMap<String, TableInfo.Column> _columnsPremiumUpgrade = new HashMap<String, TableInfo.Column>(2);
                // Both columns are NOT NULL; id is the only key column.
                _columnsPremiumUpgrade.put("entitled", new TableInfo.Column("entitled", "INTEGER", true, 0));
                _columnsPremiumUpgrade.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPremiumUpgrade = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPremiumUpgrade = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPremiumUpgrade = new TableInfo("premium_upgrade", _columnsPremiumUpgrade, _foreignKeysPremiumUpgrade, _indicesPremiumUpgrade);
                final TableInfo _existingPremiumUpgrade = TableInfo.read(_db, "premium_upgrade");
                if (! _infoPremiumUpgrade.equals(_existingPremiumUpgrade)) {
                    throw new IllegalStateException("Migration didn't properly handle premium_upgrade(com.android.billing.billingrepo.localdb.PremiumUpgrade).\n"
                            + " Expected:\n" + _infoPremiumUpgrade + "\n"
                            + " Found:\n" + _existingPremiumUpgrade);
                }
            }
        }, "3b0aa05302cd8699749c2d0cb892d0ad", "3fdc5bc88bc024f56d2ac72eab436faf");
        // Build the SQLite open helper from the configuration
        Context context = configuration.context;
        // name is purchase_db, the file name passed to Room.databaseBuilder in LocalBillingDb.
        String name = configuration.name;
        // A null context is rejected before the helper is built. The name comes from
        // configuration.name and is passed on unchecked.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        if ((SupportSQLiteOpenHelper.Factory) configuration.sqliteOpenHelperFactory == null) {
            // throw null raises a NullPointerException, so a null configuration.sqliteOpenHelperFactory stops the build
            // here.
            throw null;
        }
        // _openHelper is passed as the callback, so the create, open and validation steps above
        // run only when the returned helper first opens the database, not during this call.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openHelper).build());
    }

    /**
     * Double-checked lazy creation: the unlocked read returns the cached DAO cheaply, and the null
     * check is repeated under the lock so that two threads racing here build only one
     * AugmentedSkuDetailsDaoImpl.
     */
    @Override
    public AugmentedSkuDetailsDao augmentedSkuDetailsDao() {
        if (augmentedSkuDetailsDao != null) {
            return augmentedSkuDetailsDao;
        } else {
            synchronized(this) {
                if(augmentedSkuDetailsDao == null) {
                    augmentedSkuDetailsDao = new AugmentedSkuDetailsDaoImpl(this);
                }
                return augmentedSkuDetailsDao;
            }
        }
    }

    /**
     * Same scheme for PurchaseDaoImpl; all three accessors lock on this database object, so they
     * also serialize with each other.
     */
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

    /**
     * Same scheme for PremiumUpgradeDaoImpl.
     */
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
