package app.launcher.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.Preference;

import app.billing.entitlement.repository.BillingRepository;
import app.billing.entitlement.repository.model.AugmentedSkuDetails;
import app.billing.entitlement.viewmodel.EntitlementViewModel;
import text.helpers.TextHelper;
import com.android.billingclient.api.ProxyBillingActivity;
import com.beltabex.launcher.SettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Starts a purchase of the first offered product each time the settings preference it is attached
 * to is clicked.
 */
public final class PurchaseClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment fragment;

    public PurchaseClickListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        // Looks up or creates the fragment's EntitlementViewModel in its view-model store.
        n.m.i0 store = fragment.getViewModelStore();
        n.m.e0 factory = fragment.getDefaultViewModelProviderFactory();
        String canonicalName = EntitlementViewModel.class.getCanonicalName();
        // getCanonicalName() returns null for local and anonymous classes, which could not form a
        // stable key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the fixed prefix plus the canonical name, so every lookup for this class uses
        // the same store slot.
        String key = TextHelper.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        n.m.c0 viewModelInstance = store.a.get(key);
        // An existing entry of the right type is reused. The factory only sees it if it is an
        // n.m.h0.
        if (EntitlementViewModel.class.isInstance(viewModelInstance)) {
            if (factory instanceof n.m.h0) {
                ((n.m.h0) factory).a(viewModelInstance);
            }
        } else {
            if (factory instanceof n.m.f0) {
                viewModelInstance = ((n.m.f0) factory).a(key, EntitlementViewModel.class);
            } else {
                viewModelInstance = factory.a(EntitlementViewModel.class);
            }
            // Storing under the key replaces any older entry, and that older entry is passed to
            // b().
            n.m.c0 previousViewModel = store.a.put(key, viewModelInstance);
            if (previousViewModel != null) {
                previousViewModel.b();
            }
        }
        p.o.c.h.a(viewModelInstance, "ViewModelProvider(this@S\u2026ingViewModel::class.java)");
        EntitlementViewModel viewModel = (EntitlementViewModel) viewModelInstance;

        // The purchase runs when the product list value arrives, not at click time.
        viewModel.skuDetailsLiveData.a(new n.m.v() {
            @Override
            public void a(Object value) {
                List augmentedSkuDetails = (List) value;
                Activity activity = fragment.requireActivity();
                p.o.c.h.a(activity, "requireActivity()");
                p.o.c.h.a(augmentedSkuDetails, "it");
                // A null product aborts the purchase with a NullPointerException before any
                // billing call.
                AugmentedSkuDetails details = (AugmentedSkuDetails) p.l.a.a(augmentedSkuDetails);
                if (details == null) {
                    p.o.c.h.a("augmentedSkuDetails");
                    throw null;
                }
                BillingRepository billingRepository = viewModel.billingRepository;
                if (billingRepository == null) {
                    throw null;
                }
                o.a.b.a.d0 skuDetails = new o.a.b.a.d0(details.skuDetailsJson);
                o.a.b.a.w billingFlowParams = new o.a.b.a.w();
                billingFlowParams.a = skuDetails;
                // b, c, d and g are null, e is false and f is 0, so hasOldSku and hasExtraParams
                // below are always false for this flow.
                billingFlowParams.b = null;
                billingFlowParams.c = null;
                billingFlowParams.d = null;
                billingFlowParams.e = false;
                billingFlowParams.f = 0;
                billingFlowParams.g = null;
                p.o.c.h.a(billingFlowParams, "BillingFlowParams.newBui\u2026setOldSku(oldSku).build()");
                o.a.b.a.d playBillingClient = billingRepository.playStoreBillingClient;
                if (playBillingClient == null) {
                    p.o.c.h.b("playStoreBillingClient");
                    throw null;
                }
                o.a.b.a.n_2 client = (o.a.b.a.n_2) playBillingClient;
                o.a.b.a.x br;
                // If client.a() is false, nothing is built and y.n is reported at the end.
                if (!client.a()) {
                    br = o.a.b.a.y.n;
                } else {
                    o.a.b.a.d0 typeSkuDetails = billingFlowParams.a;
                    String skuType = typeSkuDetails == null ? null : typeSkuDetails.b.optString("type");
                    o.a.b.a.d0 idSkuDetails = billingFlowParams.a;
                    String sku = idSkuDetails == null ? null : idSkuDetails.a();
                    o.a.b.a.d0 selectedSkuDetails = billingFlowParams.a;
                    boolean hasRewardToken = selectedSkuDetails != null && selectedSkuDetails.b.has("rewardToken");
                    // Checks run in order, and only the first failing one logs and sets br.
                    if (sku == null) {
                        o.a.b.c.a.b("BillingClient", "Please fix the input params. SKU can't be null.");
                        br = o.a.b.a.y.k;
                    } else if (skuType == null) {
                        o.a.b.c.a.b("BillingClient", "Please fix the input params. SkuType can't be null.");
                        br = o.a.b.a.y.l;
                    } else if (skuType.equals("subs") && !client.j) {
                        o.a.b.c.a.b("BillingClient", "Current client doesn't support subscriptions.");
                        br = o.a.b.a.y.p;
                    } else {
                        boolean hasOldSku = billingFlowParams.b != null;
                        // Any one of the vr flag, account id, developer id or a non-zero f counts
                        // as extra params.
                        boolean hasExtraParams = billingFlowParams.e || billingFlowParams.d != null
                                || billingFlowParams.g != null || billingFlowParams.f != 0;
                        if (hasOldSku && !client.k) {
                            o.a.b.c.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                            br = o.a.b.a.y.q;
                        } else if (hasExtraParams && !client.l || hasRewardToken && !client.l) {
                            o.a.b.c.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                            br = o.a.b.a.y.g;
                        } else {
                            o.a.b.c.a.a("BillingClient",
                                    new StringBuilder(sku.length() + 41 + skuType.length())
                                    .append("Constructing buy intent for ").append(sku)
                                    .append(", item type: ").append(skuType).toString());
                            Callable buyIntentCallable;
                            // With client.l, every optional parameter goes into one Bundle.
                            // Without it, only the old-SKU or plain callable is used.
                            if (client.l) {
                                boolean supportsExtendedBuy = client.n;
                                boolean pendingPurchasesEnabled = client.p;
                                String billingLibraryVersion = client.b;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", billingLibraryVersion);
                                int prorationMode = billingFlowParams.f;
                                // A prorationMode of 0 is left out of the bundle, and so are empty
                                // strings below.
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.d)) {
                                    bundle.putString("accountId", billingFlowParams.d);
                                }
                                if (billingFlowParams.e) {
                                    bundle.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{billingFlowParams.b})));
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                    bundle.putString("oldSkuPurchaseToken", billingFlowParams.c);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.g)) {
                                    bundle.putString("developerId", billingFlowParams.g);
                                }
                                if (supportsExtendedBuy && pendingPurchasesEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                // sku is non-null only when billingFlowParams.a is non-null, so
                                // selectedSkuDetails cannot be null here.
                                if (!selectedSkuDetails.b.optString("skuDetailsToken").isEmpty()) {
                                    bundle.putString("skuDetailsToken", selectedSkuDetails.b.optString("skuDetailsToken"));
                                }
                                // childDirected and underAgeOfConsent are sent only with a reward
                                // token, and only when non-zero.
                                if (hasRewardToken) {
                                    bundle.putString("rewardToken", selectedSkuDetails.b.optString("rewardToken"));
                                    int childDirected = client.f;
                                    if (childDirected != 0) {
                                        bundle.putInt("childDirected", childDirected);
                                    }
                                    int underAgeOfConsent = client.g;
                                    if (underAgeOfConsent != 0) {
                                        bundle.putInt("underAgeOfConsent", underAgeOfConsent);
                                    }
                                }
                                // The API version is 9 when client.n is set, else 7 with the vr
                                // flag, else 6. Here e is false, so it is 9 or 6.
                                int apiVersion = client.n ? 9 : billingFlowParams.e ? 7 : 6;
                                buyIntentCallable = new o.a.b.a.r(client, apiVersion, sku, skuType, bundle);
                            } else if (hasOldSku) {
                                buyIntentCallable = new o.a.b.a.s(client, billingFlowParams, sku);
                            } else {
                                buyIntentCallable = new o.a.b.a.t(client, sku, skuType);
                            }
                            // Waits at most 5000 ms for the buy-intent bundle.
                            Future future = client.a(buyIntentCallable, 5000L, null);
                            try {
                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = o.a.b.c.a.b(buyIntentBundle, "BillingClient");
                                String debugMessage = o.a.b.c.a.a(buyIntentBundle, "BillingClient");
                                // A non-zero response goes to the listener and returns, so
                                // client.a(br) below is not called for it.
                                if (responseCode != 0) {
                                    o.a.b.c.a.b("BillingClient",
                                            new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                            .append(responseCode).toString());
                                    o.a.b.a.x.b resultBuilder = o.a.b.a.x.a();
                                    resultBuilder.a = responseCode;
                                    resultBuilder.b = debugMessage;
                                    o.a.b.a.x responseResult = resultBuilder.a();
                                    client.d_3.b.a_3.a(responseResult, null);
                                    return;
                                }
                                // On success the returned PendingIntent is launched through
                                // ProxyBillingActivity, which reports back to client.r.
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("result_receiver", client.r);
                                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                                o.a.b.a.x okResult = o.a.b.a.y.m;
                                return;
                            } catch (TimeoutException | CancellationException exception) {
                                o.a.b.c.a.b("BillingClient",
                                        new StringBuilder(sku.length() + 68)
                                        .append("Time out while launching billing flow: ; for sku: ").append(sku)
                                        .append("; try to reconnect").toString());
                                br = o.a.b.a.y.o_3;
                            } catch (Exception exception) {
                                o.a.b.c.a.b("BillingClient",
                                        new StringBuilder(sku.length() + 69)
                                        .append("Exception while launching billing flow: ; for sku: ").append(sku)
                                        .append("; try to reconnect").toString());
                                br = o.a.b.a.y.n;
                            }
                        }
                    }
                }
                // Reached only on a failed check or failed call, since both success and error-code
                // paths return earlier.
                client.a(br);
            }
        });
        // Returning true reports the click as handled.
        return true;
    }
}
