/*
 * Renders the launcher with real apps to show. installApp registers four launchable packages with
 * Robolectric's package manager. MainActivity is then built, and idleUntil pumps the main looper
 * until the adapter lists items. The whole window is drawn into a bitmap saved as a PNG, and the
 * texts of all visible TextViews are written one per line. Native graphics mode and the fixed
 * screen qualifiers make the drawing real pixels at a set phone size.
 */
package com.beltabex.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start: runs the launcher in its host, Robolectric, with a few launchable apps installed, and
 * leaves target/screen.png and target/screen.txt (the visible texts). Run it with the README's
 * start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /** Installs a launchable app in Robolectric's package manager. */
    public static void installApp(String packageName, String label, long installTime) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.nonLocalizedLabel = label;
        info.flags = ApplicationInfo.FLAG_INSTALLED;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = info;
        packageInfo.firstInstallTime = installTime;
        packageInfo.lastUpdateTime = installTime;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        // An activity named packageName.MainActivity with a MAIN/LAUNCHER filter is what a query
        // for launchable activities matches.
        ComponentName component = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds or ten seconds pass (loads run on threads). */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        // On time-out it returns without failing, so callers that depend on the condition must
        // check it themselves. The condition is tested after each idle, so one that already holds
        // returns after a single pass.
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The pause lets the loading threads progress before the next idle runs whatever
                // they posted to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    @Test
    public void start() throws Exception {
        installApp("org.example.camera", "Camera", 1_000L);
        installApp("org.example.mail", "Mail", 2_000L);
        installApp("org.example.music", "Music", 3_000L);
        installApp("org.example.weather", "Weather", 4_000L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.mAdapter.getItemCount() > 0);
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero height, so the height is kept at 1 or more, for example
        // before the window has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Paths are relative to the working directory; mkdirs does nothing if target already
        // exists.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter texts = new PrintWriter("target/screen.txt")) {
            writeTexts(root, texts);
        }
        System.out.println("Wrote target/screen.png and target/screen.txt");
    }

    private static void writeTexts(View view, PrintWriter texts) {
        // isShown is false if the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too, so their labels are written as well. The walk is depth first,
        // in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
