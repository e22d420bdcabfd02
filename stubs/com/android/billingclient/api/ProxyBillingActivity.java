/*
 * Stand-in for the Play Billing client's ProxyBillingActivity: see BillingClient. Stands for the
 * purchase screen: hands the answer back to the client's result_receiver (unpaid, USER_CANCELED,
 * unless a test set the stand-in paid) and finishes.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        // Answers at once with a null bundle; the library's activity first runs Play's purchase
        // screen.
        receiver.send(BillingClientImpl.paidForTesting ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED, null);
        finish();
    }
}
