/*
 * Drives the settings screen in Robolectric and checks it from the user's side. The launcher's
 * settings key starts it, and every item is present with its defaults. Choices made there are read
 * back by a fresh MainActivity. Turning contacts on runs Dexter's permission request, and a denial
 * turns it off again. Link and share items start the expected intents, and the toolbar arrow
 * closes the screen. fragmentOf reaches the preference fragment held in the settings container.
 */
package com.beltabex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.launcher.ui.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private static SettingsActivity.SettingsFragment fragmentOf(SettingsActivity activity) {
        return (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    @Test
    public void settingsKeyOpensSettingsWithItems() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.key_settings).performClick();
        // The click's intent is taken from the started list. Building SettingsActivity from it
        // tests the screen the key really opens, not a hand-made one.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        SettingsActivity.SettingsFragment fragment = fragmentOf(activity);
        for (String key : new String[]{"dialer", "setting_action", "call_action", "contacts", "rows", "columns",
                "scrolling", "orientation", "theme", "shadow", "premium", "share", "rate", "other_apps", "facebook",
                "twitter", "instagram", "telegram", "youtube", "privacy_policy", "about"}) {
            // The key doubles as the failure message, so a missing item is named.
            assertNotNull(key, fragment.findPreference(key));
        }
        // With nothing stored yet, rows reads 2 and theme reads default.
        assertEquals("2", ((ListPreference) fragment.findPreference("rows")).getValue());
        assertEquals("default", ((ListPreference) fragment.findPreference("theme")).getValue());
    }

    @Test
    public void dialerOffAndOneRowAreReadBackByMainActivity() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment fragment = fragmentOf(activity);
        TwoStatePreference dialer = fragment.findPreference("dialer");
        assertTrue(dialer.isChecked());
        // performClick toggles the switch and writes the new value to the default shared
        // preferences, as the read below confirms.
        dialer.performClick();
        assertFalse(dialer.isChecked());
        ListPreference rows = fragment.findPreference("rows");
        // setValue stores the value just as choosing it from the list would.
        rows.setValue("1");

        // The fallback is true, so false here can only come from a stored value.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("dialer", true));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A MainActivity started after the change reads both values: the dialer is off, and with
        // one row the apps layout gets the normal-height dimension.
        assertFalse(main.dialerEnabled);
        int height = main.findViewById(R.id.appsLayout).getLayoutParams().height;
        assertEquals((int) main.getResources().getDimension(R.dimen.apps_layout_normal_height), height);
    }

    @Test
    public void contactsOnAsksPermissionAndDenialSwitchesItOff() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TwoStatePreference contacts = fragmentOf(activity).findPreference("contacts");
        assertFalse(contacts.isChecked());
        contacts.performClick();
        assertTrue(contacts.isChecked());
        // Idling runs the posted permission request. Dexter starts its activity from the
        // application, so the intent is read from the application's shadow, not the activity's.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dexterIntent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexterIntent.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Answering DexterActivity's own request with a denial follows the same path as a user
        // refusing.
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Idling delivers the denial to the preference's listener, which unchecks the item and
        // stores false, as the fallback of true in the next read proves.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(contacts.isChecked());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("contacts", true));
    }

    @Test
    public void linkItemsOpenTheirUrls() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment fragment = fragmentOf(activity);
        String[][] links = {
                {"facebook", "https://fb.me/sampleapp"},
                {"twitter", "https://twitter.com/sampleapp"},
                {"instagram", "https://www.instagram.com/sampleapp"},
                {"telegram", "https://t.me/sampleapp"},
                {"youtube", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"},
                {"rate", "https://play.google.com/store/apps/details?id=com.example.sampleapp"},
                {"privacy_policy", "https://github.com/sample-user/privacy-policy/blob/master/SAMPLE_APP.md"},
                {"other_apps", "market://search?q=pub:SamplePublisher"},
        };
        for (String[] link : links) {
            fragment.findPreference(link[0]).performClick();
            // Each click's intent is popped off the started list, so every iteration reads its
            // own. link[0] names the failing item.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(link[0], Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[0], link[1], intent.getDataString());
        }
    }

    @Test
    public void shareItemStartsChooserWithShareText() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        fragmentOf(activity).findPreference("share").performClick();
        // The chooser wraps the send intent in EXTRA_INTENT. Its text is share_message followed
        // directly, with nothing between, by the store link built from this app's package name.
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_message)
                        + "https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backArrowFinishes() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(ResourceIds.toolbar);
        View arrow = null;
        // The navigation arrow is an ImageButton child that the toolbar creates; the loop keeps
        // the last ImageButton found.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                arrow = toolbar.getChildAt(i);
            }
        }
        assertNotNull(arrow);
        arrow.performClick();
        assertTrue(activity.isFinishing());
    }
}
