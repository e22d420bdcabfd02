/*
 * Tests MainActivity's keypad screen as a user meets it: apps are installed into the shadow
 * package manager, the activity is launched through start(), keys are clicked with press(), and
 * the result is read both from the adapter's displayed items and from the RecyclerView's bound
 * views. Each test gets a new application, so the @Before step drops the process-wide holders
 * (tooltip preferences, AppDatabase, AppContainer) that would otherwise keep the previous test's
 * context. Controllers created by start() are kept in a static list and walked down to destroyed
 * after each test. The timed idles follow the activity's own delays: 50 ms for key updates and 300
 * ms for the rate check.
 */
package com.beltabex.launcher;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.launcher.ui.AppContainer;
import app.launcher.ui.CreatePrefsStore;
import app.launcher.ui.TooltipPreferences;
import app.model.AppItem;
import app.model.SortableItem;

/** The keypad screen through MainActivity: keys clicked, list read from the adapter and its views. */
@RunWith(RobolectricTestRunner.class)
public class KeypadTest {

    /**
     * The Robolectric application of the current test; a new one is created for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @SuppressWarnings("unchecked")
    public void freshProcessHolders() {
        // Each test has a new application; the process-wide holders must not keep the last one's.
        TooltipPreferences.companion.instance = null;
        // Puts back the default creator, so the next getInstance builds its store against the
        // current application.
        TooltipPreferences.companion.creator = CreatePrefsStore.INSTANCE;
        if (AppDatabase.instance != null) {
            // Closes the previous test's database before the reference is dropped, so its
            // connection doesn't stay open.
            AppDatabase.instance.close();
        }
        AppDatabase.instance = null;
        AppContainer.instance = null;
    }

    /**
     * Static because start() is static; it holds only the controllers started with destroyAfter
     * set, and destroyLaunched empties it after every test.
     */
    private static final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    @After
    public void destroyLaunched() {
        // Live activities would stay registered with AppCompat and be recreated by later theme changes.
        for (ActivityController<MainActivity> controller : launched) {
            // Steps through the lifecycle in the order the platform uses, pause, then stop, then
            // destroy.
            controller.pause().stop().destroy();
        }
        launched.clear();
    }

    private TooltipPreferences store() {
        return TooltipPreferences.companion.getInstance(app);
    }

    private static void installThree() {
        Start.installApp("org.example.camera", "Camera", 1_000L);
        Start.installApp("org.example.mail", "Mail", 2_000L);
        Start.installApp("org.example.music", "Music", 3_000L);
    }

    /** A fresh launch, idled until the apps are listed and the 300 ms rate check has run. */
    private static MainActivity start() {
        return start(true);
    }

    /**
     * With destroyAfter false the controller is never added to launched, so destroyLaunched leaves
     * that activity alone.
     */
    private static MainActivity start(boolean destroyAfter) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        if (destroyAfter) {
            launched.add(controller);
        }
        MainActivity activity = controller.get();
        Start.idleUntil(() -> activity.getAppsAdapter() != null);
        assertNotNull("apps listed", activity.getAppsAdapter());
        // 400 ms leaves 100 ms of margin past the 300 ms rate check, so the rate card's state is
        // settled when start() returns.
        idle(400);
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks each view in turn, letting the delayed key updates (50 ms) run. */
    private static void press(MainActivity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
            // 100 ms per click is twice the 50 ms key delay, so each click's update has run before
            // the next click.
            idle(100);
        }
    }

    private static List<String> listed(MainActivity activity) {
        List<String> labels = new ArrayList<>();
        // Reads the adapter's filtered items rather than the views, so items scrolled out of view
        // still count. Every item is cast to AppItem, so a displayed contact would throw a
        // ClassCastException here.
        for (SortableItem item : activity.mAdapter.displayedItems) {
            labels.add(((AppItem) item).label);
        }
        return labels;
    }

    /** The label view of an app as the RecyclerView shows it. */
    private static TextView shownName(MainActivity activity, String label) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Only children currently attached to the RecyclerView are searched, so a label that has
        // scrolled out of view throws the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name.getText().toString().equals(label)) {
                return name;
            }
        }
        throw new AssertionError(label + " is not among the list's views");
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The five first-use tooltip messages; tooltips() treats any TextView whose text equals one of
     * them as an on-screen tooltip.
     */
    private static final int[] TOOLTIPS = {R.string.tooltip_message_show_apps_by_colors,
            R.string.tooltip_message_long_press_to_show_apps, R.string.tooltip_message_tap_to_clear_all,
            R.string.tooltip_message_switch_light_dark, R.string.tooltip_message_launch_first_app};

    /** The tooltip texts on screen (the tooltips are added to the activity's content view). */
    private static List<TextView> tooltips(MainActivity activity) {
        // Resolved to strings once, so the tree walk can test each view with a set lookup.
        Set<String> messages = new HashSet<>();
        for (int id : TOOLTIPS) {
            messages.add(activity.getString(id));
        }
        List<TextView> found = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), messages, found);
        return found;
    }

    private static void collect(View view, Set<String> messages, List<TextView> found) {
        // Depth-first walk: a matching view is added before its children are visited, so found
        // comes out in tree order.
        if (view instanceof TextView && messages.contains(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), messages, found);
            }
        }
    }

    /** Asserts that exactly the given tooltip is up and taps it away. */
    private static void tapAwayOnlyTooltip(MainActivity activity, int message) {
        List<TextView> shown = tooltips(activity);
        List<String> texts = new ArrayList<>();
        for (TextView view : shown) {
            texts.add(view.getText().toString());
        }
        // Comparing against a one-element list fails if a second tooltip is showing at the same
        // moment, not only when the expected one is missing.
        assertEquals(asList(activity.getString(message)), texts);
        ((View) shown.get(0).getParent()).performClick(); // the bubble around the text
        idle(100);
    }

    // J1
    @Test
    public void startShowsKeypadAndAppsNewestInstallFirstAndStoresThem() {
        // Installed out of time order (1000, 3000, 2000), so the expected Music, Camera, Mail
        // order can only come from newest install time, not from install order or label.
        Start.installApp("org.example.mail", "Mail", 1_000L);
        Start.installApp("org.example.music", "Music", 3_000L);
        Start.installApp("org.example.camera", "Camera", 2_000L);
        MainActivity activity = start();

        for (int id : new int[]{R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6,
                R.id.key7, R.id.key8, R.id.key9, R.id.key_colors, R.id.key_settings}) {
            assertTrue(activity.getResources().getResourceEntryName(id), activity.findViewById(id).isShown());
        }
        assertEquals("7", text(activity, R.id.num7));
        // These views start hidden; they show only after a digit is typed or the colours key is
        // pressed.
        for (int id : new int[]{R.id.key_clear, R.id.key_launch, R.id.key_theme, R.id.colors_layout}) {
            assertEquals(activity.getResources().getResourceEntryName(id), View.GONE,
                    activity.findViewById(id).getVisibility());
        }
        assertEquals(asList("Music", "Camera", "Mail"), listed(activity));
        assertTrue(shownName(activity, "Camera").isShown());

        Set<String> stored = new HashSet<>();
        // Reads the app_item table directly to check that the launch stored every installed
        // package, independent of what the list shows.
        try (Cursor cursor = AppDatabase.Companion.getInstance(app).query("SELECT packageName FROM app_item", null)) {
            while (cursor.moveToNext()) {
                stored.add(cursor.getString(0));
            }
        }
        assertEquals(new HashSet<>(asList("org.example.mail", "org.example.music", "org.example.camera")), stored);
    }

    // J2
    @Test
    public void digitKeysNarrowTheListHighlightTheMatchAndClearTrimsOrClears() {
        installThree();
        MainActivity activity = start();

        press(activity, R.id.key6, R.id.key2); // M-A: only Mail (6245) holds 62
        assertEquals("62", activity.typedNumber);
        assertEquals("62", text(activity, R.id.phoneText));
        assertEquals(asList("Mail"), listed(activity));
        assertTrue(activity.findViewById(R.id.key6).isActivated());
        // The row's label must be a Spanned carrying exactly one bold span over characters 0 to 2,
        // the two letters that 6 and 2 matched.
        CharSequence label = shownName(activity, "Mail").getText();
        assertTrue("typed part highlighted", label instanceof Spanned);
        Spanned name = (Spanned) label;
        StyleSpan[] bold = name.getSpans(0, name.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(0, name.getSpanStart(bold[0]));
        assertEquals(2, name.getSpanEnd(bold[0]));

        // With matches listed, clear empties the whole search.
        press(activity, R.id.key_clear);
        assertEquals("", activity.typedNumber);
        assertEquals("", text(activity, R.id.phoneText));
        assertEquals(3, activity.mAdapter.getItemCount());
        assertFalse(activity.findViewById(R.id.key6).isActivated());

        // With no match (a number for the dialer), clear drops one digit; a single digit clears all.
        press(activity, R.id.key0, R.id.key0);
        // "00" matches no label, so the list is empty and the typed digits stand as a phone
        // number.
        assertEquals(0, activity.mAdapter.getItemCount());
        press(activity, R.id.key_clear);
        // With no match, one clear removes only the last digit, so "00" becomes "0" and key 0
        // stays activated.
        assertEquals("0", activity.typedNumber);
        assertEquals("0", text(activity, R.id.phoneText));
        assertTrue(activity.findViewById(R.id.key0).isActivated());
        press(activity, R.id.key_clear);
        assertEquals("", activity.typedNumber);
        assertEquals(3, activity.mAdapter.getItemCount());
    }

    // J3
    @Test
    public void tappingAnAppOrTheLaunchKeyStartsItAndClearsTheSearch() {
        installThree();
        MainActivity activity = start();

        press(activity, R.id.key6, R.id.key2);
        ((View) shownName(activity, "Mail").getParent()).performClick();
        // nextStarted() removes the intent from the application's queue, so each call returns the
        // next started activity or null.
        assertEquals("org.example.mail", nextStarted().getComponent().getPackageName());
        assertEquals("", activity.typedNumber);
        assertEquals(3, activity.mAdapter.getItemCount());
        // Lets the key updates queued by the reset run before the next digits are typed.
        idle(100);

        press(activity, R.id.key6, R.id.key8); // only Music (68742)
        assertEquals(asList("Music"), listed(activity));
        // The launch key starts the first listed app, here the only one.
        activity.launchKey.performClick();
        assertEquals("org.example.music", nextStarted().getComponent().getPackageName());
        assertEquals("", activity.typedNumber);
        assertEquals(3, activity.mAdapter.getItemCount());
        idle(100);

        // Removed after the list was loaded.
        shadowOf(app.getPackageManager()).removePackage("org.example.camera");
        ((View) shownName(activity, "Camera").getParent()).performClick();
        assertEquals(app.getString(R.string.message_app_not_installed), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    private void installColoured(String packageName, String label, long installTime, int colorRes) {
        Start.installApp(packageName, label, installTime);
        // A solid-colour icon makes each app's palette colour one known filter colour: Cherry
        // swatch 0, Ocean colour 5, Leaf colour 8.
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(app.getColor(colorRes)));
    }

    private static void fling(MainActivity activity) {
        // One horizontal swipe: down at x=50, then 250, then up at x=450 within 20 ms at a steady
        // y of 100, so 400 px in 20 ms.
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 450, 100, 0));
        idle(100);
    }

    // J4
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // icons are drawn into bitmaps for their palette colour
    public void swatchLongPressedDigitAndFlingFilterByIconColour() {
        installColoured("org.example.cherry", "Cherry", 1_000L, R.color.filter_color_0);
        installColoured("org.example.ocean", "Ocean", 2_000L, R.color.filter_color_5);
        installColoured("org.example.leaf", "Leaf", 3_000L, R.color.filter_color_8);
        MainActivity activity = start();
        // Icon colours arrive after the list; the test waits until no item is left at Color.BLACK,
        // which it treats as a colour not yet found.
        Start.idleUntil(() -> activity.mAppItems.stream().noneMatch(item -> item.color == Color.BLACK));
        assertTrue("icon colours found", activity.mAppItems.stream().noneMatch(item -> item.color == Color.BLACK));

        press(activity, R.id.key_colors);
        assertTrue(activity.findViewById(R.id.colors_layout).isShown());
        press(activity, R.id.key_color11); // swatch 0
        assertEquals(asList("Cherry"), listed(activity));
        assertTrue(activity.findViewById(R.id.key_color11).isActivated());
        assertTrue(activity.launchKey.isShown());

        // A long press on a digit filters by the colour tied to that digit; Ocean's icon uses
        // filter_color_5.
        activity.findViewById(R.id.key5).performLongClick(); // digit 5's colour
        idle(100);
        assertEquals(asList("Ocean"), listed(activity));

        fling(activity); // any fling: colour 0
        assertEquals(asList("Cherry"), listed(activity));
    }

    // J5
    @Test
    public void unmatchedNumberIsShownAndCalledOnceCallPermissionIsGranted() {
        installThree();
        MainActivity activity = start();

        // "55" matches no app's digits, so the list empties and the number and launch key show.
        press(activity, R.id.key5, R.id.key5);
        assertEquals(0, activity.mAdapter.getItemCount());
        assertTrue(activity.findViewById(R.id.phoneText).isShown());
        assertEquals("55", text(activity, R.id.phoneText));
        assertTrue(activity.launchKey.isShown());
        activity.launchKey.performClick(); // fewer than 3 digits: ignored
        idle(100);
        assertNull(nextStarted());

        // A third digit makes "555", enough to call; the call first asks for CALL_PHONE through
        // Dexter's own activity.
        press(activity, R.id.key5);
        activity.launchKey.performClick();
        idle(100);
        Intent dexterIntent = nextStarted();
        assertEquals(DexterActivity.class.getName(), dexterIntent.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup().get();
        idle(100);
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Granting on the shadow application before delivering the result means any later
        // permission check by the app also passes.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle(100);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The typed digits go into the tel: URI unchanged.
        assertEquals("tel:555", call.getDataString());
    }

    // J10
    @Test
    public void themeKeyTogglesLightAndDarkAndTheAppAppliesTheStoredTheme() {
        // Precondition: this test expects the follow-system default, and it does not restore it at
        // the end.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        MainActivity activity = start(false); // left as is: its recreation for the night mode is pending
        press(activity, R.id.key_colors);
        View themeKey = activity.themeKey;
        assertTrue(themeKey.isShown());
        // From follow-system, the first tap chooses light, stores it under "theme" and applies it
        // at once.
        themeKey.performClick();
        assertEquals("light", PreferenceManager.getDefaultSharedPreferences(app).getString("theme", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // The mode is reset first, so NIGHT_NO afterwards can only come from the application's
        // onCreate reading the stored "light".
        app.onCreate(); // as at the next process start
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        // Not idled after night-mode changes: AppCompat recreates every live activity, other tests' too.
        themeKey.performClick();
        assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(app).getString("theme", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    private static int rateCard(MainActivity activity) {
        return activity.findViewById(R.id.rateLayout).getVisibility();
    }

    // J11
    @Test
    public void rateCardOnEveryFifthFreshLaunchUntilRated() {
        installThree();
        // The count is set to 3, so this fresh start() makes launch 4, which is not a multiple of
        // five.
        store().setAppLaunchCount(3);
        MainActivity activity = start(); // launch 4
        assertNotEquals(View.VISIBLE, rateCard(activity));

        activity = start(); // launch 5
        assertEquals(5, store().getAppLaunchCount());
        // Launch 5 is a multiple of five, so the card shows.
        assertEquals(View.VISIBLE, rateCard(activity));
        activity.findViewById(R.id.laterButton).performClick();
        idle(1_000);
        assertNotEquals(View.VISIBLE, rateCard(activity));
        // Choosing later moves the count on from 5 to 6 and leaves the rated flag false, so the
        // card can show again at a later multiple of five.
        assertEquals(6, store().getAppLaunchCount());
        assertFalse(store().getRateAppPopupShown());

        store().setAppLaunchCount(9);
        activity = start(); // launch 10
        assertEquals(View.VISIBLE, rateCard(activity));
        activity.findViewById(R.id.rateButton).performClick();
        idle(1_000);
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sampleapp", link.getDataString());
        // Rating sets the flag that stops the card for good; launch 15 below checks it stays
        // hidden.
        assertTrue(store().getRateAppPopupShown());
        assertNotEquals(View.VISIBLE, rateCard(activity));

        store().setAppLaunchCount(14);
        activity = start(); // launch 15, but rated already
        assertNotEquals(View.VISIBLE, rateCard(activity));
    }

    // J12 and the rule that the shown flags outlive the activity (and the preferences holder)
    @Test
    public void firstUseTooltipsAppearOneAtATimeInOrderAndOnlyOnce() {
        installThree();
        MainActivity activity = start();
        // The tooltips come in a fixed order, each waiting for its key to be visible: colours,
        // long press, clear (after a digit), theme (after the colours key).
        tapAwayOnlyTooltip(activity, R.string.tooltip_message_show_apps_by_colors); // over the colours key
        tapAwayOnlyTooltip(activity, R.string.tooltip_message_long_press_to_show_apps); // no follower
        assertTrue(tooltips(activity).isEmpty());
        press(activity, R.id.key6); // the clear key shows
        tapAwayOnlyTooltip(activity, R.string.tooltip_message_tap_to_clear_all); // theme key hidden yet
        assertTrue(tooltips(activity).isEmpty());
        press(activity, R.id.key_colors); // the theme key shows
        tapAwayOnlyTooltip(activity, R.string.tooltip_message_switch_light_dark);

        // Calling the setup again empties the holders without a new application, so the next start
        // can only know the tooltips were shown by reading the flags back from storage.
        freshProcessHolders();
        MainActivity next = start();
        assertTrue(tooltips(next).isEmpty());
        press(next, R.id.key5, R.id.key5); // no match: the launch key turns call key
        tapAwayOnlyTooltip(next, R.string.tooltip_message_launch_first_app);
        // Two clears empty "55" (the first drops one digit, the second clears the single digit
        // left), and the colours key then shows the theme key again without a tooltip.
        press(next, R.id.key_clear, R.id.key_clear, R.id.key_colors);
        assertTrue(tooltips(next).isEmpty());
    }

    // J13
    @Test
    public void swipeRefreshListsNewlyInstalledAppsAndTapOutsideFinishes() throws Exception {
        Start.installApp("org.example.mail", "Mail", 1_000L);
        MainActivity activity = start();
        assertEquals(asList("Mail"), listed(activity));

        Start.installApp("org.example.maps", "Maps", 2_000L);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // Sets the spinner as a pull-down would, so the check below shows the refresh handler
        // turns it off.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull-down calls
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Start.idleUntil(() -> activity.mAdapter.getItemCount() == 2);
        // Maps, installed later (2000), must come before Mail (1000).
        assertEquals(asList("Maps", "Mail"), listed(activity));
        assertFalse(swipe.isRefreshing());

        // A tap on the keypad itself must not finish the activity, while a tap on the surrounding
        // main layout does.
        activity.findViewById(R.id.keyboard_layout).performClick();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.mainLayout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launchCountGrowsByOnePerFreshStartOnly() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        launched.add(controller);
        assertEquals(1, store().getAppLaunchCount());
        // Recreating the same activity is not a fresh launch, so the count stays 1; only a new
        // buildActivity adds one.
        controller.recreate();
        assertEquals(1, store().getAppLaunchCount());
        launched.add(Robolectric.buildActivity(MainActivity.class).setup());
        assertEquals(2, store().getAppLaunchCount());
    }
}
