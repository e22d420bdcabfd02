package app.billing.entitlement

import app.billing.Purchase
import app.billing.entitlement.repository.BillingRepository
import app.billing.entitlement.store.EntitlementState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisburseEntitlementCoroutine(
    private val repository: BillingRepository,
    private val purchase: Purchase
) {
    suspend fun disburseNonConsumableEntitlement() {
        // Only "premium_upgrade" is granted here; any other SKU skips straight to deleting the
        // purchase's cached row below.
        when (purchase.sku) {
            "premium_upgrade" -> {
                val result = EntitlementState(true)
                // grant the item
                withContext(Dispatchers.IO) { grantPremium(repository, result) }
                // Runs after the IO block returns, so it sees whatever grantPremium left in
                // result.
                repository.localCacheBillingClient.augmentedSkuDetailsDao().update(
                    purchase.sku, !result.granted
                )
            }
        }
        // remove the disbursed purchase
        repository.localCacheBillingClient.purchaseDao().delete(purchase)
    }
}

/** Stores the premium entitlement in the premium_upgrade table. */
private fun grantPremium(repository: BillingRepository, state: EntitlementState) {
    repository.localCacheBillingClient.premiumUpgradeDao().insert(state)
}
