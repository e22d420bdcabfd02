/*
 * Stores and removes purchase_table rows through Room adapters. Only id and the JSON are written,
 * not the sku. delete matches on id alone, so the Purchase must carry the id that insert returned.
 * Each call runs in its own transaction, which commits only when the adapter call returns.
 */
package app.billing.entitlement.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.billing.Purchase;

public final class PurchaseDaoImpl implements PurchaseDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Purchase> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Purchase> deletionAdapter;

    public PurchaseDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Purchase>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Purchase purchase) {
                // With nullif in the SQL, an id of 0 asks SQLite for a new id, and any other id is
                // written as given.
                statement.bindLong(1, purchase.id);
                statement.bindString(2, purchase.data);
            }

            @Override
            public String createQuery() {
                // An id of 0 becomes NULL, so SQLite assigns the next id.
                return "INSERT OR REPLACE INTO `purchase_table` (`id`,`data`) VALUES (nullif(?, 0),?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Purchase>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Purchase purchase) {
                // Only id is bound, so a Purchase still at 0 deletes nothing unless a row has id
                // 0.
                statement.bindLong(1, purchase.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `purchase_table` WHERE `id` = ?";
            }
        };
    }

    @Override
    public long insert(Purchase purchase) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The new row id is returned after setTransactionSuccessful, but the commit itself
            // happens in finally.
            long id = insertionAdapter.insertAndReturnId(purchase);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(Purchase purchase) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows removed; that count is not used.
            deletionAdapter.handle(purchase);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
