/*
 * Adds no behaviour of its own: only the subscriptions query it is given sets it apart, and it
 * refreshes on the same table invalidations.
 */
package app.billing.entitlement.local.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * The subscriptions of AugmentedSkuDetails as LiveData: InappSkuDetailsLiveData over the
 * subscriptions query.
 */
public final class SubsSkuDetailsLiveData extends InappSkuDetailsLiveData {
    public SubsSkuDetailsLiveData(AugmentedSkuDetailsDaoImpl dao, RoomDatabase database, RoomSQLiteQuery query) {
        super(dao, database, query);
    }
}
