/*
 * Applies the saved "theme" preference at process start, before any activity is created, by
 * mapping it to an AppCompat default night mode. It also holds one AppExecutors instance for the
 * whole process.
 */
package com.beltabex.launcher;

import android.app.Application;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import app.launcher.ui.AppExecutors;

public final class DrutApp extends Application {
    public final AppExecutors appExecutors = new AppExecutors();

    @Override
    public void onCreate() {
        super.onCreate();
        // A missing preference reads as "default", which, like any value other than "light" or
        // "dark", falls to the last branch.
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "default");
        int nightMode;
        if ("light".equals(theme)) {
            // night mode off
            nightMode = AppCompatDelegate.MODE_NIGHT_NO;
        } else if ("dark".equals(theme)) {
            // night mode on
            nightMode = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            // follow the system on Android 10+, otherwise follow battery saver
            nightMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
        }
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }
}
