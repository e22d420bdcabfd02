/*
 * Supplies LiveData lists of cached SKU details from the billing repository's local database, with
 * kind 0 for in-app products and kind 1 for subscriptions. Each invocation makes sure the
 * repository holds a local database handle. It then fetches the AugmentedSkuDetails DAO and wraps
 * a Room query filtered by type, returning the wrapper's liveData.
 */
package unnamed;

import com.android.billing.billingrepo.localdb.LocalBillingDb;

import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.billing.entitlement.repository.BillingRepository;
import app.billing.entitlement.local.dao.AugmentedSkuDetailsDaoImpl;
import app.billing.entitlement.local.dao.InappSkuDetailsLiveData;
import app.billing.entitlement.local.dao.SubsSkuDetailsLiveData;

public final class SkuDetailsSource extends Lambda implements Function0 {
    /**
     * repository is typed Object and cast to BillingRepository in both branches.
     */
    public final Object repository;
    public final int kind;

    public SkuDetailsSource(int kind, Object repository) {
        super(0);
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        BillingRepository billingRepository;
        AugmentedSkuDetailsDaoImpl dao;
        switch (kind) {
            case 0: {
                billingRepository = (BillingRepository) repository;
                // The database handle is created from the repository's application only when the
                // field is still null, and it is stored so that later calls skip creation.
                if (billingRepository.localCacheBillingClient == null) {
                    billingRepository.localCacheBillingClient = LocalBillingDb.Companion.getInstance(billingRepository.application);
                }
                dao = (AugmentedSkuDetailsDaoImpl) BillingRepository.getLocalCacheBillingClient((BillingRepository) repository).augmentedSkuDetailsDao();
                if (dao == null) {
                    throw null;
                }
                // The query has no bind arguments, hence the count of 0; acquire takes the query
                // object from Room's shared pool.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AugmentedSkuDetails WHERE type = 'inapp'", 0);
                // Only the wrapper's liveData field reaches the caller.
                return new InappSkuDetailsLiveData(dao, dao.database, query).liveData;
            }
            case 1: {
                billingRepository = (BillingRepository) repository;
                if (billingRepository.localCacheBillingClient == null) {
                    billingRepository.localCacheBillingClient = LocalBillingDb.Companion.getInstance(billingRepository.application);
                }
                dao = (AugmentedSkuDetailsDaoImpl) BillingRepository.getLocalCacheBillingClient((BillingRepository) repository).augmentedSkuDetailsDao();
                if (dao == null) {
                    throw null;
                }
                // Same steps as kind 0, differing only in the 'subs' type filter and the wrapper
                // class.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AugmentedSkuDetails WHERE type = 'subs'", 0);
                return new SubsSkuDetailsLiveData(dao, dao.database, query).liveData;
            }
            default: {
                throw null;
            }
        }
    }
}
