/*
 * Starts an in-app purchase when a settings preference is clicked. The constructor creates the
 * EntitlementViewModel. Each click looks up that view model again and adds a one-shot observer to
 * its SKU details list. When the list arrives, its first entry becomes BillingFlowParams, and the
 * buy intent is requested from the Play billing client inline, with checks for readiness, SKU,
 * type and supported features. A successful response opens ProxyBillingActivity with the returned
 * pending intent. A non-zero buy-intent response goes to the purchases-updated listener, and every
 * other failure ends in broadcastFailureAndReturnBillingResponse.
 */
package app.launcher.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.preference.Preference;

import app.billing.entitlement.repository.BillingRepository;
import app.billing.entitlement.repository.model.AugmentedSkuDetails;
import app.billing.entitlement.viewmodel.EntitlementViewModel;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientImpl.BuyIntentRequest;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.util.BillingHelper;
import com.beltabex.launcher.SettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment fragment;

    public PurchaseClickListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
        // Creating the view model connects billing, which stores the product details while settings is open.
        new ViewModelProvider(fragment).get(EntitlementViewModel.class);
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        // The fragment's own store and default factory are what ViewModelProvider(fragment) uses,
        // so this returns the view model created in the constructor for as long as that store
        // lives.
        ViewModelStore store = fragment.getViewModelStore();
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        ViewModel viewModelInstance = new ViewModelProvider(store, factory).get(EntitlementViewModel.class);
        // The message is Kotlin's text for the source expression; a null view model would throw
        // here.
        Intrinsics.checkNotNullExpressionValue(viewModelInstance, "ViewModelProvider(this@S\u2026ingViewModel::class.java)");
        EntitlementViewModel viewModel = (EntitlementViewModel) viewModelInstance;

        // observeForever needs no lifecycle owner, so the observer stays until it removes itself;
        // if the live data already holds a list, onChanged runs at once.
        viewModel.skuDetailsLiveData.observeForever(new Observer() {
            @Override
            public void onChanged(Object value) {
                // Once per click: later changes of the list (after a purchase) start no new purchase.
                viewModel.skuDetailsLiveData.removeObserver(this);
                // The value is the list of AugmentedSkuDetails published by the view model.
                List augmentedSkuDetails = (List) value;
                Activity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                Intrinsics.checkNotNullExpressionValue(augmentedSkuDetails, "it");
                // Only the first SKU is bought; an empty list gives null and the check below
                // throws, so no purchase starts.
                AugmentedSkuDetails details = (AugmentedSkuDetails) CollectionsKt.firstOrNull(augmentedSkuDetails);
                if (details == null) {
                    Intrinsics.checkNotNullParameter(details, "augmentedSkuDetails");
                    throw null;
                }
                // A missing repository throws a bare NullPointerException.
                BillingRepository billingRepository = viewModel.billingRepository;
                if (billingRepository == null) {
                    throw null;
                }
                // The stored JSON is parsed again into SkuDetails, which supplies the sku, type
                // and optional token fields read below.
                SkuDetails skuDetails = new SkuDetails(details.skuDetailsJson);
                // The params are filled field by field instead of through a builder; only
                // skuDetails gets a value.
                BillingFlowParams billingFlowParams = new BillingFlowParams();
                billingFlowParams.skuDetails = skuDetails;
                // oldSku, oldSkuPurchaseToken, accountId and developerId are null, vrPurchaseFlow is false and replaceSkusProrationMode is 0, so hasOldSku and hasExtraParams
                // below are always false for this flow.
                billingFlowParams.oldSku = null;
                billingFlowParams.oldSkuPurchaseToken = null;
                billingFlowParams.accountId = null;
                billingFlowParams.vrPurchaseFlow = false;
                billingFlowParams.replaceSkusProrationMode = 0;
                billingFlowParams.developerId = null;
                Intrinsics.checkNotNullExpressionValue(billingFlowParams, "BillingFlowParams.newBui\u2026setOldSku(oldSku).build()");
                // playStoreBillingClient is a late-initialised Kotlin property; if it was never
                // assigned, UninitializedPropertyAccessException is thrown.
                BillingClient playBillingClient = billingRepository.playStoreBillingClient;
                if (playBillingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playStoreBillingClient");
                    throw null;
                }
                // The cast to the concrete client gives access to its feature flags, listeners and
                // executeAsync, which are used below.
                BillingClientImpl client = (BillingClientImpl) playBillingClient;
                // br holds the failure result for the final broadcast; the success path and the
                // non-zero response path return before it is used.
                BillingResult br;
                // If client.isReady() is false, nothing is built and BillingResults.SERVICE_DISCONNECTED is reported at the end.
                if (!client.isReady()) {
                    br = BillingResults.SERVICE_DISCONNECTED;
                } else {
                    SkuDetails typeSkuDetails = billingFlowParams.skuDetails;
                    // Type and SKU come from the same skuDetails, so without details both are
                    // null.
                    String skuType = typeSkuDetails == null ? null : typeSkuDetails.parsedJson.optString("type");
                    SkuDetails idSkuDetails = billingFlowParams.skuDetails;
                    String sku = idSkuDetails == null ? null : idSkuDetails.getSku();
                    SkuDetails selectedSkuDetails = billingFlowParams.skuDetails;
                    // A rewardToken key in the details JSON is only accepted when
                    // client.iabV6Supported is set, as checked below.
                    boolean hasRewardToken = selectedSkuDetails != null && selectedSkuDetails.parsedJson.has("rewardToken");
                    // The checks run in a fixed order: SKU, type, subscription support, then
                    // subscription-update and extra-param support. The first one that fails sets
                    // br.
                    if (sku == null) {
                        BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU can't be null.");
                        br = BillingResults.NULL_SKU;
                    } else if (skuType == null) {
                        BillingHelper.logWarn("BillingClient", "Please fix the input params. SkuType can't be null.");
                        br = BillingResults.NULL_SKU_TYPE;
                    } else if (skuType.equals("subs") && !client.subscriptionsSupported) {
                        BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions.");
                        br = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                    } else {
                        // An oldSku that is set needs client.subscriptionUpdateSupported.
                        boolean hasOldSku = billingFlowParams.oldSku != null;
                        // Any one of the vr flag, account id, developer id or a non-zero replaceSkusProrationMode counts
                        // as extra params.
                        boolean hasExtraParams = billingFlowParams.vrPurchaseFlow || billingFlowParams.accountId != null
                                || billingFlowParams.developerId != null || billingFlowParams.replaceSkusProrationMode != 0;
                        if (hasOldSku && !client.subscriptionUpdateSupported) {
                            BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions update.");
                            br = BillingResults.SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED;
                        } else if (hasExtraParams && !client.iabV6Supported || hasRewardToken && !client.iabV6Supported) {
                            BillingHelper.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.");
                            br = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                        } else {
                            // The capacity is the sku and type lengths plus 41 for the fixed text;
                            // for example, sku "pro" and type "inapp" give 3 + 5 + 41 = 49.
                            BillingHelper.logVerbose("BillingClient",
                                    new StringBuilder(sku.length() + 41 + skuType.length())
                                    .append("Constructing buy intent for ").append(sku)
                                    .append(", item type: ").append(skuType).toString());
                            Callable buyIntentCallable;
                            // With client.iabV6Supported, every optional parameter goes into one Bundle.
                            // Without it, only the old-SKU or plain callable is used.
                            if (client.iabV6Supported) {
                                boolean supportsExtendedBuy = client.iabV9Supported;
                                boolean pendingPurchasesEnabled = client.enablePendingPurchases;
                                String billingLibraryVersion = client.qualifiedVersionNumber;
                                // Each key is added only when its value is set. With the values
                                // from this flow, the bundle holds the library version plus, where
                                // present, the pending-purchases flag, skuDetailsToken and the
                                // reward fields.
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", billingLibraryVersion);
                                int prorationMode = billingFlowParams.replaceSkusProrationMode;
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.accountId)) {
                                    bundle.putString("accountId", billingFlowParams.accountId);
                                }
                                if (billingFlowParams.vrPurchaseFlow) {
                                    bundle.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.oldSku)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{billingFlowParams.oldSku})));
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.oldSkuPurchaseToken)) {
                                    bundle.putString("oldSkuPurchaseToken", billingFlowParams.oldSkuPurchaseToken);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.developerId)) {
                                    bundle.putString("developerId", billingFlowParams.developerId);
                                }
                                // The pending-purchases flag is sent only when the client supports
                                // the v9 API and pending purchases were enabled on it.
                                if (supportsExtendedBuy && pendingPurchasesEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                // sku is non-null only when billingFlowParams.skuDetails is non-null, so
                                // selectedSkuDetails cannot be null here.
                                if (!selectedSkuDetails.parsedJson.optString("skuDetailsToken").isEmpty()) {
                                    bundle.putString("skuDetailsToken", selectedSkuDetails.parsedJson.optString("skuDetailsToken"));
                                }
                                if (hasRewardToken) {
                                    bundle.putString("rewardToken", selectedSkuDetails.parsedJson.optString("rewardToken"));
                                    // childDirected and underAgeOfConsent are sent only for reward
                                    // products, and only when non-zero.
                                    int childDirected = client.childDirected;
                                    if (childDirected != 0) {
                                        bundle.putInt("childDirected", childDirected);
                                    }
                                    int underAgeOfConsent = client.underAgeOfConsent;
                                    if (underAgeOfConsent != 0) {
                                        bundle.putInt("underAgeOfConsent", underAgeOfConsent);
                                    }
                                }
                                // The API version is 9 when client.iabV9Supported is set, else 7 with the vr
                                // flag, else 6. Here vrPurchaseFlow is false, so it is 9 or 6.
                                int apiVersion = client.iabV9Supported ? 9 : billingFlowParams.vrPurchaseFlow ? 7 : 6;
                                // This request form carries the chosen API version and the extras
                                // bundle.
                                buyIntentCallable = new BuyIntentRequest(client, apiVersion, sku, skuType, bundle);
                            } else if (hasOldSku) {
                                buyIntentCallable = new BuyIntentRequest(client, billingFlowParams, sku);
                            } else {
                                // oldSku is null in this flow, so without v6 support this plain
                                // sku and type request is the one used.
                                buyIntentCallable = new BuyIntentRequest(client, sku, skuType);
                            }
                            // The request runs through the client's executeAsync with a 5000 ms
                            // limit, and get below also waits at most 5000 ms.
                            Future future = client.executeAsync(buyIntentCallable, 5000L, null);
                            try {
                                // get blocks the thread running the observer, which LiveData calls
                                // on the main thread, for up to 5 s; a timeout or cancellation
                                // goes to the first catch.
                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                // The response code and debug message are read from the returned
                                // bundle; 0 is the billing OK code.
                                int responseCode = BillingHelper.getResponseCodeFromBundle(buyIntentBundle, "BillingClient");
                                String debugMessage = BillingHelper.getDebugMessageFromBundle(buyIntentBundle, "BillingClient");
                                // A non-zero response goes to the listener and returns, so
                                // client.broadcastFailureAndReturnBillingResponse(br) below is not called for it.
                                if (responseCode != 0) {
                                    BillingHelper.logWarn("BillingClient",
                                            new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                            .append(responseCode).toString());
                                    // The result is built from the bundle's code and message and
                                    // passed to the listener with a null purchase list.
                                    BillingResult.Builder resultBuilder = BillingResult.newBuilder();
                                    resultBuilder.responseCode = responseCode;
                                    resultBuilder.debugMessage = debugMessage;
                                    BillingResult responseResult = resultBuilder.build();
                                    client.purchasesUpdatedListener.onPurchasesUpdated(responseResult, null);
                                    return;
                                }
                                // On success the returned PendingIntent is launched through
                                // ProxyBillingActivity, which reports back to client.onPurchaseFinishedReceiver.
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("result_receiver", client.onPurchaseFinishedReceiver);
                                // The PendingIntent under the bundle's BUY_INTENT key is handed on
                                // unchanged, and ProxyBillingActivity starts it.
                                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                                BillingResult okResult = BillingResults.OK;
                                return;
                            } catch (TimeoutException | CancellationException exception) {
                                BillingHelper.logWarn("BillingClient",
                                        new StringBuilder(sku.length() + 68)
                                        .append("Time out while launching billing flow: ; for sku: ").append(sku)
                                        .append("; try to reconnect").toString());
                                br = BillingResults.SERVICE_TIMEOUT;
                            } catch (Exception exception) {
                                BillingHelper.logWarn("BillingClient",
                                        new StringBuilder(sku.length() + 69)
                                        .append("Exception while launching billing flow: ; for sku: ").append(sku)
                                        .append("; try to reconnect").toString());
                                br = BillingResults.SERVICE_DISCONNECTED;
                            }
                        }
                    }
                }
                // Reached on every failure except a non-zero buy-intent response: client not
                // ready, bad input, unsupported feature, timeout or exception.
                client.broadcastFailureAndReturnBillingResponse(br);
            }
        });
        // Returns true at once, before any purchase result exists, so the click counts as handled.
        return true;
    }
}
