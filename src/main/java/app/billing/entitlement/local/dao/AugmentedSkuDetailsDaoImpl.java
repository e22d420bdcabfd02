/*
 * Runs the SQL behind AugmentedSkuDetailsDao on a Room database and reads the rows back. Each
 * write acquires a shared compiled statement, binds its arguments, runs it in its own transaction
 * and releases the statement in finally. The upsert carries an existing row's canPurchase over
 * through a subquery, while update changes only that flag. query maps any cursor that has the
 * seven named columns to AugmentedSkuDetails, and the LiveData wrappers call it on each refresh.
 */
package app.billing.entitlement.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import app.billing.entitlement.repository.model.AugmentedSkuDetails;

public final class AugmentedSkuDetailsDaoImpl implements AugmentedSkuDetailsDao {
    public final RoomDatabase database;
    public final SharedSQLiteStatement insertOrUpdateStatement;
    public final SharedSQLiteStatement updateStatement;

    public AugmentedSkuDetailsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertOrUpdateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The subquery is evaluated before the row is written, so a stored row's
                // canPurchase carries over. COALESCE turns a missing row into 1, so a new product
                // starts purchasable and a stored 0 stays 0. Parameter 1 feeds the subquery;
                // parameters 2 to 7 are the columns.
                return "INSERT OR REPLACE INTO AugmentedSkuDetails (canPurchase, sku, type, price, title, description, originalJson) "
                        + "VALUES (COALESCE((SELECT canPurchase FROM AugmentedSkuDetails WHERE sku = ?), 1), ?, ?, ?, ?, ?, ?)";
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE AugmentedSkuDetails SET canPurchase = ? WHERE sku = ?";
            }
        };
    }

    @Override
    public void insertOrUpdate(SkuDetails skuDetails) {
        // Room's check that this blocking call is not made from inside a suspending Room
        // transaction.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = insertOrUpdateStatement.acquire();
        // The sku is bound twice: first for the subquery's WHERE and then as the inserted column.
        statement.bindString(1, skuDetails.getSku());
        statement.bindString(2, skuDetails.getSku());
        statement.bindString(3, skuDetails.getType());
        statement.bindString(4, skuDetails.getPrice());
        statement.bindString(5, skuDetails.getTitle());
        statement.bindString(6, skuDetails.getDescription());
        statement.bindString(7, skuDetails.getOriginalJson());
        database.beginTransaction();
        try {
            statement.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The release runs after endTransaction and also when the insert throws, so the next
            // acquire can reuse this statement instead of compiling another.
            insertOrUpdateStatement.release(statement);
        }
    }

    @Override
    public void update(String sku, boolean canPurchase) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateStatement.acquire();
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and query reads any
        // non-zero value as true.
        statement.bindLong(1, canPurchase ? 1 : 0);
        statement.bindString(2, sku);
        database.beginTransaction();
        try {
            // A sku with no row changes nothing and raises no error.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStatement.release(statement);
        }
    }

    /** The rows a SELECT * FROM AugmentedSkuDetails query gives. */
    public List<AugmentedSkuDetails> query(RoomSQLiteQuery query) {
        // The cursor is not copied and has no cancellation signal; finally closes it whether the
        // mapping finishes or throws.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Indices are looked up by name once, so the query may order its columns freely; a
            // missing column throws before any row is read.
            int canPurchase = CursorUtil.getColumnIndexOrThrow(cursor, "canPurchase");
            int sku = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
            int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int price = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int originalJson = CursorUtil.getColumnIndexOrThrow(cursor, "originalJson");
            List<AugmentedSkuDetails> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(new AugmentedSkuDetails(cursor.getInt(canPurchase) != 0, cursor.getString(sku),
                        cursor.getString(type), cursor.getString(price), cursor.getString(title),
                        cursor.getString(description), cursor.getString(originalJson)));
            }
            return rows;
        } finally {
            cursor.close();
        }
    }
}
