/*
 * Drives a premium purchase end to end under Robolectric and reads every outcome back from
 * LocalBillingDb with raw SQL counts. Opening SettingsActivity must first store the purchasable
 * premium product details. buy() clicks the premium preference and plays the ProxyBillingActivity
 * that the click starts. The same activity buys twice, first with BillingClientImpl's paid flag
 * off and then on, so the order matters: the unpaid attempt must leave no entitlement and no
 * stored purchase, and the paid one must end entitled, with purchase_table emptied and the product
 * no longer purchasable.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.android.billing.billingrepo.localdb.LocalBillingDb;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.beltabex.launcher.R;
import com.beltabex.launcher.SettingsActivity;
import com.beltabex.launcher.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The premium purchase through the billing stand-in: unpaid grants nothing, paid is disbursed.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingFlowTest {
    @After
    public void unpaid() {
        // The flag is set through a static method, so it outlives the test instance; resetting it
        // keeps the next test starting unpaid.
        BillingClientImpl.setPaidForTesting(false);
    }

    private static long number(String sql) {
        Context context = RuntimeEnvironment.getApplication();
        try (Cursor cursor = LocalBillingDb.Companion.getInstance(context).getOpenHelper().getReadableDatabase().query(sql)) {
            // Yields -1 when the query returns no row. A COUNT query always returns one row, so -1
            // can only come from the canPurchase lookup when the product row is absent.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /** Clicks the premium item and plays the purchase screen that the click starts. */
    private static void buy(SettingsActivity activity) {
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        fragment.findPreference("premium").performClick();
        Intent[] started = new Intent[1];
        // Polls until the click's work has started an activity; the one-element array lets the
        // lambda hand that intent out.
        Start.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("the billing flow starts", started[0]);
        assertEquals(ProxyBillingActivity.class.getName(), started[0].getComponent().getClassName());
        // The proxy activity is only created, and the main looper is then idled so its queued
        // purchase work and the result it reports get to run.
        Robolectric.buildActivity(ProxyBillingActivity.class, started[0]).create();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void premiumIsGrantedOnlyWhenPaid() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        String details = "SELECT COUNT(*) FROM AugmentedSkuDetails WHERE sku = 'premium_upgrade' AND canPurchase = 1";
        Start.idleUntil(() -> number(details) == 1);
        assertEquals("opening settings stores the product details", 1, number(details));

        buy(activity);
        String entitled = "SELECT COUNT(*) FROM premium_upgrade WHERE entitled = 1";
        // An unpaid purchase produces no state to wait for, so the test lets one second of wall
        // time pass, giving a wrong grant time to appear before zero is asserted.
        long settled = System.currentTimeMillis() + 1000;
        Start.idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals("unpaid: nothing granted", 0, number(entitled));
        assertEquals(0, number("SELECT COUNT(*) FROM purchase_table"));
        assertFalse(activity.isFinishing());

        BillingClientImpl.setPaidForTesting(true);
        buy(activity);
        // Waits for both conditions together so the assertions below don't run between the grant
        // and the removal of the purchase row.
        Start.idleUntil(() -> number(entitled) == 1 && number("SELECT COUNT(*) FROM purchase_table") == 0);
        assertEquals("paid: premium granted", 1, number(entitled));
        assertEquals("the disbursed purchase is removed", 0, number("SELECT COUNT(*) FROM purchase_table"));
        assertEquals(0, number("SELECT canPurchase FROM AugmentedSkuDetails WHERE sku = 'premium_upgrade'"));
    }
}
