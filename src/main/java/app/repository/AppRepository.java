/*
 * Reads the whole app_item table into AppItem objects, mapping each column by name through the
 * dao's database. The sync task calls getAllItems before its transaction and again inside it.
 */
package app.repository;

import android.database.Cursor;

import com.beltabex.launcher.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.internal.Intrinsics;

import app.dao.AppItemDaoImpl;
import app.model.AppItem;

public final class AppRepository {
    public final AppDatabase database;

    public AppRepository(AppDatabase appDatabase) {
        if (appDatabase == null) {
            Intrinsics.checkNotNullParameter(appDatabase, "database");
            throw null;
        }
        this.database = appDatabase;
    }

    public final List<AppItem> getAllItems() {
        AppItemDaoImpl appDao = (AppItemDaoImpl) this.database.appItemDao();
        if (appDao != null) {
            // acquire takes the SQL text and the number of bound arguments, which is 0 here.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from app_item", 0);
            Cursor cursor = appDao.database.query(query);
            try {
                // getColumnIndexOrThrow throws if any of these columns is missing, before any row
                // is read.
                int packageNameIndex = cursor.getColumnIndexOrThrow("packageName");
                int sizeIndex = cursor.getColumnIndexOrThrow("size");
                int typeIndex = cursor.getColumnIndexOrThrow("type");
                int whenInstalledIndex = cursor.getColumnIndexOrThrow("when_installed");
                int lastUpdatedIndex = cursor.getColumnIndexOrThrow("last_updated");
                int launchCountIndex = cursor.getColumnIndexOrThrow("launch_count");
                int labelIndex = cursor.getColumnIndexOrThrow("label");
                // Sized from the row count so the list does not grow while filling.
                ArrayList<AppItem> items = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The AppItem constructor rejects a null label and derives the sort key from
                    // it. Icon and color keep their defaults because the table stores neither.
                    AppItem appItem = new AppItem(cursor.getString(labelIndex));
                    String packageName = cursor.getString(packageNameIndex);
                    // A null packageName throws, and the finally block below still closes the
                    // cursor.
                    if (packageName == null) {
                        Intrinsics.checkNotNullParameter(packageName, "<set-?>");
                        throw null;
                    }
                    appItem.packageName = packageName;
                    appItem.size = cursor.getLong(sizeIndex);
                    // type and launch_count are read as int and the other numbers as long,
                    // matching the field types.
                    appItem.type = cursor.getInt(typeIndex);
                    appItem.whenInstalled = cursor.getLong(whenInstalledIndex);
                    appItem.lastUpdated = cursor.getLong(lastUpdatedIndex);
                    appItem.launchCount = cursor.getInt(launchCountIndex);
                    items.add(appItem);
                }
                return items;
            } finally {
                // The cursor is closed and the query is handed to query.release() even when a row
                // throws.
                cursor.close();
                query.release();
            }
        } else {
            throw null;
        }
    }
}
