package com.beltabex.launcher;

import android.app.Application;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import app.launcher.ui.AppExecutors;

public final class DrutApp extends Application {
    public final AppExecutors appStore = new AppExecutors();

    @Override
    public void onCreate() {
        super.onCreate();
        // A missing key reads as "default". That value, like any value other than "light" or
        // "dark", takes the last branch.
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "default");
        int nightMode;
        if ("light".equals(theme)) {
            // night mode off
            nightMode = 1;
        } else if ("dark".equals(theme)) {
            // night mode on
            nightMode = 2;
        } else {
            // follow the system on Android 10+, otherwise follow battery saver
            nightMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? -1 : 3;
        }
        // This applies the chosen mode once, at process start.
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }
}
