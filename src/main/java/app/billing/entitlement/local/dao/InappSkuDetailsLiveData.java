/*
 * Builds a Room LiveData that reruns the given query through the DAO each time the
 * AugmentedSkuDetails table is invalidated. The object is its own Callable: Room calls call() on
 * its query executor, outside a transaction because of the false flag, and call() delegates to
 * dao.query. The query is released only when this wrapper is finalized.
 */
package app.billing.entitlement.local.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.concurrent.Callable;

import app.billing.entitlement.repository.model.AugmentedSkuDetails;

/**
 * Products of AugmentedSkuDetails (the rows its query selects) as LiveData, queried again whenever
 * the table changes. SubsSkuDetailsLiveData is the same for the subscriptions query.
 */
public class InappSkuDetailsLiveData implements Callable<List<AugmentedSkuDetails>> {
    private final AugmentedSkuDetailsDaoImpl dao;
    private final RoomSQLiteQuery query;
    public final LiveData<List<AugmentedSkuDetails>> liveData;

    public InappSkuDetailsLiveData(AugmentedSkuDetailsDaoImpl dao, RoomDatabase database, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
        this.liveData = database.getInvalidationTracker().createLiveData(new String[]{"AugmentedSkuDetails"}, false, this);
    }

    @Override
    public List<AugmentedSkuDetails> call() {
        return dao.query(query);
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
