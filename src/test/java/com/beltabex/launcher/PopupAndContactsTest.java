/*
 * Tests contacts joining the T9 search and the long-press popups of app and contact rows. start()
 * installs one app, turns the "contacts" preference on, grants READ_CONTACTS and registers
 * ContactsProvider under the contacts authority, serving the rows each test passes. It then
 * launches MainActivity and waits until the contacts appear as PersonItems. Tests type digits on
 * the keys, force a layout with row() so view holders are bound, open popups with longPress(),
 * click their items and read the intents started. CALL_PHONE requests go through Dexter's
 * activity, answered by grantThroughDexter().
 */
package com.beltabex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

import app.launcher.ui.LauncherUtils;
import app.launcher.ui.ResourceIds;
import app.model.PersonItem;
import app.model.SortableItem;
import io.github.materialshades.Shade;
import io.github.materialshades.ShadedColor;

/** Contacts joining the search, and the long-press popups of apps and contacts. */
@RunWith(RobolectricTestRunner.class)
public class PopupAndContactsTest {

    /** The contacts provider the app queries, answering with the rows given to start(). */
    public static class ContactsProvider extends ContentProvider {
        /**
         * Static, so every provider instance serves the same rows; start() clears and refills it
         * before registering a new provider.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A phone row has its own _id; contact_id (the first value given) names its contact.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "contact_id", "display_name", "data1", "lookup"});
            for (Object[] row : rows) {
                // Each phone row gets its own _id from 100 upward (100, 101, 102 …) by row count,
                // so it never equals the small contact ids the tests give.
                cursor.addRow(new Object[]{100 + cursor.getCount(), row[0], row[1], row[2], row[3]});
            }
            return cursor;
        }

        /**
         * The remaining operations do nothing and return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts MainActivity with one app and, contacts on and readable, the given contact rows. */
    private MainActivity start(Object[]... contacts) {
        Start.installApp("org.example.camera", "Camera", 1_000L);
        // commit() writes synchronously, so the preference is in place before the activity reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("contacts", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsProvider.rows.clear();
        for (Object[] row : contacts) {
            ContactsProvider.rows.add(row);
        }
        // A new provider is registered on every start, so it answers with the rows just filled.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new ContactsProvider());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for both the adapter and at least one contact, so start() needs at least one
        // contact row.
        Start.idleUntil(() -> activity.getAppsAdapter() != null && people(activity).size() > 0);
        return activity;
    }

    private static List<PersonItem> people(MainActivity activity) {
        List<PersonItem> people = new ArrayList<>();
        for (SortableItem item : activity.getAppsAdapter().getAllItems()) {
            if (item instanceof PersonItem) {
                people.add((PersonItem) item);
            }
        }
        return people;
    }

    /** Types digits on the T9 keys, as the user does. */
    private static void type(MainActivity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // textKeys is indexed by digit value: '9' - '0' is 9.
            activity.textKeys[digit - '0'].performClick();
        }
        // Idling runs the key updates the clicks queued, so the list is filtered when type()
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out row of the list at the position. */
    private static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View root = activity.getWindow().getDecorView();
        // Measures the whole window at 1080 px wide and up to 1920 px high and lays it out, so the
        // RecyclerView binds rows and findViewHolderForAdapterPosition can return one.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Opens the popup of the row at the position with a long press and returns its content. */
    private View longPress(MainActivity activity, int position) {
        // performLongClick returns true only if a long-click listener handled the press, so a row
        // without a popup fails here.
        assertTrue(row(activity, position).performLongClick());
        // getLatestPopupWindow returns the most recently shown popup, so each long press yields
        // its own.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("popup", popup);
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the popup row whose label is the text. */
    private static void clickItem(View content, String label) {
        ArrayList<View> found = new ArrayList<>();
        content.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may carry the label, so a label appearing twice fails rather than
        // clicking the wrong item.
        assertEquals(label, 1, found.size());
        ((View) found.get(0).getParent()).performClick();
    }

    private Intent nextStarted() {
        // Idles first, so intents that click handlers queued have been started before the queue is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Answers Dexter's request for the permission (granted) and returns the intent started then. */
    private Intent grantThroughDexter(String permission) {
        Intent dexterIntent = nextStarted();
        assertEquals(DexterActivity.class.getName(), dexterIntent.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        // A granted result is delivered straight to Dexter; unlike the keypad test, the permission
        // is not granted on the application here.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        return nextStarted();
    }

    @Test
    public void contactsJoinTheSearchAndATapCallsAfterTheCallPermission() {
        // Two rows share contact 1 with different numbers; each becomes its own PersonItem, giving
        // three in all.
        MainActivity activity = start(
                new Object[]{1L, "Wanda Hill", "555 0101", "wanda"},
                new Object[]{1L, "Wanda Hill", "555-0199", "wanda"},
                new Object[]{2L, "Bob Jones", "555 0300", "bob"});
        assertEquals(3, people(activity).size());

        type(activity, "926"); // "Wan"
        List<? extends SortableItem> shown = activity.getAppsAdapter().displayedItems;
        // Both numbers of the first contact match "926", while the other contact's name starts 262
        // and does not.
        assertEquals(2, shown.size());
        assertEquals("Wanda Hill", ((PersonItem) shown.get(0)).name);
        // Spaces and hyphens are dropped: "555 0101" becomes "5550101", and "555-0199" becomes
        // "5550199".
        assertEquals("5550101", ((PersonItem) shown.get(0)).phoneNumber);
        assertEquals("5550199", ((PersonItem) shown.get(1)).phoneNumber);
        assertEquals("Wanda Hill", ((TextView) row(activity, 0).findViewById(R.id.name)).getText().toString());

        row(activity, 0).performClick();
        Intent call = grantThroughDexter(Manifest.permission.CALL_PHONE);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550101", call.getDataString());
    }

    @Test
    public void appPopupShowsLabelAndActionsThatStartTheirIntents() {
        MainActivity activity = start(new Object[]{1L, "Wanda Hill", "5550101", "wanda"});
        type(activity, "2263"); // "Came"
        // Position 0 is the camera app, the only match for these digits.
        View content = longPress(activity, 0);
        List<String> texts = new ArrayList<>();
        texts(content, texts);
        assertTrue(texts.toString(), texts.contains("Camera"));

        // Uninstall and app info are found by label; the later actions are clicked by their view
        // ids.
        clickItem(content, activity.getString(R.string.menu_uninstall));
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:org.example.camera", uninstall.getDataString());

        // A new long press opens a new popup for the next action.
        clickItem(longPress(activity, 0), activity.getString(R.string.menu_app_info));
        Intent info = nextStarted();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:org.example.camera", info.getDataString());

        content = longPress(activity, 0);
        content.findViewById(R.id.menu_show_in_play_store).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=org.example.camera", store.getDataString());

        content.findViewById(R.id.menu_share_link).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser that wraps the SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=org.example.camera",
                send.getStringExtra(Intent.EXTRA_TEXT));

        content.findViewById(R.id.menu_add_to_home_screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one pinned shortcut, whose id is the package name.
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("org.example.camera", pinned.get(0).getId());
        assertEquals("Camera", pinned.get(0).getShortLabel().toString());
        assertEquals("org.example.camera", pinned.get(0).getIntent().getComponent().getPackageName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contactPopupMessagesOpensDetailsAndCallsAndInitialsUseAShade() {
        MainActivity activity = start(new Object[]{7L, "Wanda Hill", "555-0101", "wanda7"});
        type(activity, "926");
        View item = row(activity, 0);
        TextView initials = item.findViewById(R.id.initials);
        assertEquals("WH", initials.getText().toString());
        Drawable background = initials.getBackground();
        // The background is drawn into an 8×8 bitmap and its centre pixel sampled, so any kind of
        // drawable compares by painted colour; NATIVE graphics mode makes the drawing produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, 8, 8);
        background.draw(new Canvas(bitmap));
        int painted = bitmap.getPixel(4, 4);
        boolean shadeOfAFilterColour = false;
        // The painted colour must equal the 300 shade of one filter colour, and for that colour
        // the text must be its 800 shade.
        for (Integer colorRes : LauncherUtils.COLOR_RES_IDS) {
            ShadedColor color = new ShadedColor(activity.getColor(colorRes));
            if (color.get(Shade.Shade300).getValue() == painted) {
                shadeOfAFilterColour = true;
                assertEquals(color.get(Shade.Shade800).getValue(), initials.getCurrentTextColor());
            }
        }
        assertTrue(Integer.toHexString(painted), shadeOfAFilterColour);

        View content = longPress(activity, 0);
        List<String> texts = new ArrayList<>();
        texts(content, texts);
        // The popup header holds the name and the cleaned number joined by a newline.
        assertTrue(texts.toString(), texts.contains("Wanda Hill\n5550101"));

        content.findViewById(ResourceIds.menu_message).performClick();
        Intent message = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("smsto:5550101", message.getDataString());

        content.findViewById(ResourceIds.menu_details).performClick();
        Intent details = nextStarted();
        assertEquals(Intent.ACTION_VIEW, details.getAction());
        // The details URI is built from the lookup key followed by the contact id.
        assertEquals("content://com.android.contacts/contacts/lookup/wanda7/7", details.getDataString());

        content.findViewById(ResourceIds.menu_call).performClick();
        Intent call = grantThroughDexter(Manifest.permission.CALL_PHONE);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550101", call.getDataString());
    }

    @Test
    public void numbersAreCleanedAndEachNameAndNumberListedOnce() {
        // The three "Ann Lee" rows all clean to 5551234567, the comma included, so only the first
        // (contact 1) is kept. "Ann Lea" differs by name and stays, and the +91 number keeps its
        // plus, giving three people.
        MainActivity activity = start(
                new Object[]{1L, "Ann Lee", "(555) 123-4567", "ann1"},
                new Object[]{2L, "Ann Lee", "555.123.4567", "ann2"},
                new Object[]{3L, "Ann Lee", "555 123 45,67", "ann3"},
                new Object[]{4L, "Ann Lea", "555-123-4567", "lea"},
                new Object[]{5L, "Ann Lee", "+91 98765-43210", "ann5"});
        List<PersonItem> people = people(activity);
        assertEquals(people.toString(), 3, people.size());
        assertEquals(1L, people.get(0).contactId); // the first of the duplicates is kept
        assertEquals("ann1", people.get(0).lookupKey);
        assertEquals("Ann Lea", people.get(1).name);
        assertEquals("+919876543210", people.get(2).phoneNumber);

        type(activity, "5551234567"); // found by the cleaned number
        // The cleaned number matches both the kept "Ann Lee" and "Ann Lea", so two items show.
        assertEquals(2, activity.getAppsAdapter().displayedItems.size());

        activity.clearSearch();
        type(activity, "9876");
        assertEquals(1, activity.getAppsAdapter().displayedItems.size());
        // The row shows 9876543210 although phoneNumber is +919876543210, so the shown text is not
        // the stored number verbatim.
        assertEquals("9876543210", ((TextView) row(activity, 0).findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void aReusedContactRowShowsItsNumberAndANameWithoutWordsHasNoInitials() {
        MainActivity activity = start(
                new Object[]{1L, "Wanda Hill", "", "hill"},
                new Object[]{2L, "Wanda Ray", "5550101", "ray"},
                new Object[]{3L, ", MD", "5550102", "md"});
        type(activity, "9263204455"); // "Wanda Hill", who has no number
        // A contact with an empty number has its phone view made INVISIBLE.
        assertEquals(View.INVISIBLE, row(activity, 0).findViewById(R.id.phone).getVisibility());

        activity.clearSearch();
        type(activity, "926320729"); // "Wanda Ray", bound to the row that showed Wanda Hill
        TextView phone = row(activity, 0).findViewById(R.id.phone);
        // When the row is bound again for a contact with a number, the phone view must be made
        // visible again and its text replaced.
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals("5550101", phone.getText().toString());

        activity.clearSearch();
        type(activity, "5550102");
        View item = row(activity, 0);
        assertEquals(", MD", ((TextView) item.findViewById(R.id.name)).getText().toString());
        // ", MD" has no word to take an initial from, so the initials view is empty.
        assertEquals("", ((TextView) item.findViewById(R.id.initials)).getText().toString());
    }
}
