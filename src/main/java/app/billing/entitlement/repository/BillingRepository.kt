/*
 * Ties the Play billing client to the local database. startDataSourceConnections builds the client
 * with this object as both the purchase listener and the connection listener. When setup succeeds,
 * it fetches the in-app details for premium_upgrade and upserts them on an IO coroutine, and the
 * details LiveData picks them up. Completed purchase updates are filtered to PURCHASED, stored so
 * they get a row id, and handed to DisburseEntitlementCoroutine. Both callbacks read the lateinit
 * localCacheBillingClient, which throws if it is not yet set.
 */
package app.billing.entitlement.repository

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import app.billing.entitlement.DisburseEntitlementCoroutine
import app.billing.entitlement.repository.model.AugmentedSkuDetails
import com.android.billing.billingrepo.localdb.LocalBillingDb
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.SkuDetailsSource

/**
 * Connects to the billing client, keeps the product's details in the local billing database and
 * disburses the entitlement of each paid purchase.
 */
class BillingRepository(@JvmField val application: Application) : PurchasesUpdatedListener,
    BillingClientStateListener {
    /**
     * Set by startDataSourceConnections, so calling endDataSourceConnections first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playStoreBillingClient: BillingClient
    lateinit var localCacheBillingClient: LocalBillingDb

    /** Opens the local billing database (localCacheBillingClient) on first use. */
    @Suppress("UNCHECKED_CAST")
    val inappSkuDetailsListLiveData: LiveData<List<AugmentedSkuDetails>> by lazy {
        // The cast checks only that the result is a LiveData; its element type is not checked
        // until items are read.
        SkuDetailsSource(0, this).invoke() as LiveData<List<AugmentedSkuDetails>>
    }

    /** Connects the billing client. The view model reads inappSkuDetailsListLiveData first, which opens the database. */
    fun startDataSourceConnections() {
        playStoreBillingClient = BillingClient.newBuilder(application).enablePendingPurchases()
            .setListener(this).build()
        // The result arrives later in onBillingSetupFinished; nothing here waits for it.
        playStoreBillingClient.startConnection(this)
    }

    fun endDataSourceConnections() {
        playStoreBillingClient.endConnection()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // On failure no details are queried, so the stored details stay as they were.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "Billing setup failed: ${billingResult.debugMessage}")
            return
        }
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(PREMIUM_UPGRADE))
            .setType(BillingClient.SkuType.INAPP).build()
        playStoreBillingClient.querySkuDetailsAsync(params) { result, skuDetailsList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                // This is a new scope that no lifecycle owns, so the writes are not cancelled with
                // the view model; Dispatchers.IO keeps the DAO's blocking writes off the calling
                // thread.
                CoroutineScope(Job() + Dispatchers.IO).launch {
                    skuDetailsList.forEach { localCacheBillingClient.augmentedSkuDetailsDao().insertOrUpdate(it) }
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        Log.w(TAG, "Billing service disconnected")
    }

    /** Only paid purchases are stored and disbursed. */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A cancelled or failed flow, or an OK result with a null list, stores and disburses
        // nothing.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            Log.i(TAG, "Purchase not completed: ${billingResult.responseCode}")
            return
        }
        CoroutineScope(Job() + Dispatchers.IO).launch {
            // Pending purchases are skipped, so only PURCHASED ones reach the database.
            purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach {
                val purchase = app.billing.Purchase(it)
                // The id is still 0, so the insert assigns a new row id. Storing it back lets
                // PurchaseDao.delete, which matches on id, find this row later.
                purchase.id = localCacheBillingClient.purchaseDao().insert(purchase)
                // Runs inside the same IO coroutine, one purchase after another.
                DisburseEntitlementCoroutine(this@BillingRepository, purchase).disburseNonConsumableEntitlement()
            }
        }
    }

    companion object {
        private const val TAG = "BillingRepository"
        private const val PREMIUM_UPGRADE = "premium_upgrade"

        @JvmStatic
        fun getLocalCacheBillingClient(repository: BillingRepository) = repository.localCacheBillingClient
    }
}
