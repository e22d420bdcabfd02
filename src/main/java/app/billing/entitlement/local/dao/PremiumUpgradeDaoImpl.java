/*
 * Writes EntitlementState into premium_upgrade through a Room insertion adapter. With INSERT OR
 * REPLACE, a row that conflicts with the new one is replaced rather than failing the insert.
 * insert wraps the write in a transaction that commits only when the adapter returns without
 * throwing.
 */
package app.billing.entitlement.local.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.billing.entitlement.store.EntitlementState;

public final class PremiumUpgradeDaoImpl implements PremiumUpgradeDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<EntitlementState> insertionAdapter;

    public PremiumUpgradeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EntitlementState>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, EntitlementState state) {
                // The field is named granted but its column is entitled, so a rename on either
                // side must keep this binding in step.
                statement.bindLong(1, state.granted ? 1 : 0);
                statement.bindLong(2, state.id);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `premium_upgrade` (`entitled`,`id`) VALUES (?,?)";
            }
        };
    }

    @Override
    public void insert(EntitlementState state) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(state);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
