/*
 * Ties the billing repository's lifetime to this view model. Kotlin initialises properties in
 * order, so skuDetailsLiveData reads the lazy details before init starts the client connection.
 * onCleared then closes that connection. Both fields are JvmField, so Java callers read them
 * directly.
 */
package app.billing.entitlement.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.billing.entitlement.repository.BillingRepository
import app.billing.entitlement.repository.model.AugmentedSkuDetails

/**
 * The settings screen's billing: connects the repository while it lives and offers the in-app
 * products' details.
 */
class EntitlementViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val billingRepository = BillingRepository(application)

    @JvmField
    val skuDetailsLiveData: LiveData<List<AugmentedSkuDetails>> = billingRepository.inappSkuDetailsListLiveData

    init {
        billingRepository.startDataSourceConnections()
    }

    override fun onCleared() {
        billingRepository.endDataSourceConnections()
    }
}
