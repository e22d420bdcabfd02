/*
 * Checks, under Robolectric, the rules the launcher's features rest on: the keypad sort key built
 * for every AppItem label, the sync that reconciles a fresh package scan with the stored app
 * table, the string-to-int preference fallback, the persistence of tooltip flags and the launch
 * counter, and the colour filter's distance cut. Database work goes through call and run, which
 * run it on a new thread and block until it ends, so each step sees the rows the previous one
 * wrote.
 */
package com.beltabex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.launcher.ui.CreatePrefsStore;
import app.launcher.ui.LauncherUtils;
import app.launcher.ui.TooltipPreferences;
import app.model.AppItem;
import app.model.SortableItem;
import app.repository.AppItemSyncTask;
import app.repository.AppRepository;
import app.util.SortKeyUtils;

/** The rules the jobs rest on: T9 keys, the app table sync, preference fallbacks, colour matching. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The database singleton outlives a test's application; start each test on its own file.
        AppDatabase.instance = null;
    }

    @After
    public void tearDown() {
        // Closing before clearing releases the database the test opened; tests that never touched
        // it leave instance null and skip this.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    @Test
    public void sortKeyMapsEveryLetterGroupToItsDigitAndKeepsDigits() {
        assertEquals("22233344455566677778889999", SortKeyUtils.sortKeyOf("abcdefghijklmnopqrstuvwxyz"));
        // Upper case gives the same digits as lower case, so typing works whatever the label's
        // case.
        assertEquals("22233344455566677778889999", SortKeyUtils.sortKeyOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        assertEquals("0123456789", SortKeyUtils.sortKeyOf("0123456789"));
        // Worked case: M is 6, a is 2, and p and s are both 7, so Maps gives 6277.
        assertEquals("6277", SortKeyUtils.sortKeyOf("Maps"));
    }

    @Test
    public void sortKeyGivesOneCharacterPerLabelCharacterSoMatchesLineUpWithTheLabel() {
        // Space gives 0, anything else that is not a letter a-z or a digit gives 1.
        assertEquals("0111111", SortKeyUtils.sortKeyOf(" -.!&é_"));
        // The adapter finds the typed digits in the item's sortKey and bolds that range of the label.
        String[] labels = {"Café Bar-2", "\uD83D\uDE00 Maps", "Über Öl", "K-9 Mail"};
        // Each word is the part of its label a user would type. The loop checks two things: the
        // key keeps one digit per UTF-16 char, so the emoji's two surrogate chars take two places,
        // and the first match of the typed digits sits where the word sits in the label.
        String[] words = {"Bar-2", "Maps", "Öl", "Mail"};
        for (int i = 0; i < labels.length; i++) {
            AppItem item = new AppItem(labels[i]);
            assertEquals(labels[i], labels[i].length(), item.sortKey.length());
            String typed = SortKeyUtils.sortKeyOf(words[i]);
            // For K-9 Mail the key is 51906245 and Mail gives 6245, found at 4, the index of Mail
            // in the label; for Über Öl the key is 1237015 and Öl's 15 is found at 5.
            assertEquals(labels[i], labels[i].indexOf(words[i]), item.sortKey.indexOf(typed));
        }
    }

    @Test
    public void syncInsertsNewPackagesDeletesRemovedOnesAndKeepsStoredRows() throws Exception {
        // The launch count of 7 lets the test tell whether the second sync kept the stored camera
        // row or replaced it with the fresh item.
        AppItem camera = app("Camera", "org.example.camera", 1_000L);
        camera.launchCount = 7;
        // First scan: both packages are new, so both are inserted. run waits for the sync to
        // finish before the second scan starts.
        run(new AppItemSyncTask(new AppRepository(AppDatabase.Companion.getInstance(context)),
                Arrays.asList(camera, app("Mail", "org.example.mail", 2_000L))));

        // The next scan: mail is gone, music is new, camera is still there (fresh item, count 0).
        AppItem cameraAgain = app("Camera Pro", "org.example.camera", 5_000L);
        run(new AppItemSyncTask(new AppRepository(AppDatabase.Companion.getInstance(context)),
                Arrays.asList(cameraAgain, app("Music", "org.example.music", 3_000L))));

        AppRepository repository = new AppRepository(AppDatabase.Companion.getInstance(context));
        Map<String, AppItem> stored = new HashMap<>();
        // Rows are keyed by package name, so the checks do not depend on the order getAllItems
        // returns them in.
        for (AppItem item : call(repository::getAllItems)) {
            stored.put(item.packageName, item);
        }
        assertEquals(2, stored.size());
        assertFalse(stored.containsKey("org.example.mail"));
        assertEquals("Music", stored.get("org.example.music").label);
        assertEquals(3_000L, stored.get("org.example.music").whenInstalled);
        // A kept package keeps its stored row: launch count, label and install time.
        assertEquals(7, stored.get("org.example.camera").launchCount);
        assertEquals("Camera", stored.get("org.example.camera").label);
        assertEquals(1_000L, stored.get("org.example.camera").whenInstalled);
    }

    @Test
    public void getIntPreferenceParsesStoredStringsAndFallsBackToTheDefault() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Values are stored as strings, the way a ListPreference saves them; commit writes
        // synchronously, so the reads below see them.
        preferences.edit()
                .putString("rows", "3")
                .putString("columns", "five")
                .putString("blank", "")
                .putInt("stored_int", 6)
                .commit();
        assertEquals(3, LauncherUtils.getIntPreference(preferences, "rows", 2));
        assertEquals(4, LauncherUtils.getIntPreference(preferences, "missing", 4));
        // Neither "five" nor the empty string parses as an integer, so each gives the default
        // passed in.
        assertEquals(4, LauncherUtils.getIntPreference(preferences, "columns", 4));
        assertEquals(2, LauncherUtils.getIntPreference(preferences, "blank", 2));
        // Only strings are read; a value of another type gives the default.
        assertEquals(1, LauncherUtils.getIntPreference(preferences, "stored_int", 1));
    }

    @Test
    public void tooltipFlagsAndLaunchCountStartUnsetAndPersistAcrossInstances() {
        // MainActivity's storage is built by CreatePrefsStore through TooltipPreferences.companion.
        TooltipPreferences first = (TooltipPreferences) CreatePrefsStore.INSTANCE.invoke(context);
        assertEquals(0, first.getAppLaunchCount());
        assertFalse(first.getColorKeyTooltipShown());
        assertFalse(callKeyShown(first));
        assertFalse(first.getRateAppPopupShown());

        // Two read-increment-write steps. The second instance reading 2 shows each write reached
        // the shared storage.
        first.setAppLaunchCount(first.getAppLaunchCount() + 1);
        first.setAppLaunchCount(first.getAppLaunchCount() + 1);
        // Every other flag is set, so two neighbouring flags sharing a key would show.
        first.setThemeKeyTooltipShown(true);
        first.setLongPressTooltipShown(true);
        // The call-key flag is written here, and read in callKeyShown, through its property
        // delegate, with PROPERTIES[5] as the property.
        first.callKeyTooltipShown$delegate.setValue(first, TooltipPreferences.PROPERTIES[5], true);

        // A second store built the same way reads the same storage, so it must see exactly what
        // the first one wrote.
        TooltipPreferences second = (TooltipPreferences) CreatePrefsStore.INSTANCE.invoke(context);
        assertEquals(2, second.getAppLaunchCount());
        assertTrue(second.getThemeKeyTooltipShown());
        assertTrue(second.getLongPressTooltipShown());
        assertTrue(callKeyShown(second));
        assertFalse(second.getColorKeyTooltipShown());
        assertFalse(second.getClearKeyTooltipShown());
        assertFalse(second.getLaunchKeyTooltipShown());
        assertFalse(second.getRateAppPopupShown());
    }

    @Test
    public void colourFilterKeepsAppsWithinLabDistance25OfTheSwatch() {
        // The app list loads on other threads, so the test waits for the adapter before putting
        // its own five items in mAppItems.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.idleUntil(() -> activity.getAppsAdapter() != null);
        int swatch = LauncherUtils.COLOR_RES_IDS[5]; // #2196F3
        // Lab distances from #2196F3: 16.6, 29.9, 0, 136, 22.5. The first is 101 apart in RGB.
        activity.mAppItems = Arrays.asList(
                coloured("Near", 0xFF82B1FF),
                coloured("Past", 0xFF2979FF),
                coloured("Same", 0xFF2196F3),
                coloured("Far", 0xFFFF9800),
                coloured("Edge", 0xFF5C6BC0));
        // With a cut of 25, Near (16.6), Same (0) and Edge (22.5) stay, while Past (29.9) and Far
        // (136) go. The result keeps the input order.
        activity.filterAppsByColor(swatch);
        List<String> shown = new ArrayList<>();
        for (SortableItem item : activity.mAdapter.displayedItems) {
            shown.add(((AppItem) item).label);
        }
        assertEquals(Arrays.asList("Near", "Same", "Edge"), shown);
    }

    private static boolean callKeyShown(TooltipPreferences preferences) {
        return preferences.callKeyTooltipShown$delegate.getValue(preferences, TooltipPreferences.PROPERTIES[5]);
    }

    private static AppItem app(String label, String packageName, long installed) {
        AppItem item = new AppItem(label);
        item.packageName = packageName;
        item.whenInstalled = installed;
        item.lastUpdated = installed;
        return item;
    }

    private static AppItem coloured(String label, int color) {
        // The package name comes from the lowercased label, so each item gets its own; Near gives
        // org.example.near.
        AppItem item = app(label, "org.example." + label.toLowerCase(), 1L);
        item.color = color;
        return item;
    }

    /** Room refuses the main thread; the app runs these on AsyncTask's executor. */
    private static <T> T call(Callable<T> work) throws Exception {
        // get blocks until the thread ends and rethrows any failure inside an ExecutionException,
        // so a failing database step fails the test.
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get();
    }

    private static void run(Runnable work) throws Exception {
        // Wraps a Runnable such as AppItemSyncTask as a Callable that returns null, so it too runs
        // on a new thread and is waited for.
        call(() -> {
            work.run();
            return null;
        });
    }
}
