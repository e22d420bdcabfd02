/*
 * Shows the settings screen: the activity puts SettingsFragment into its settings container and
 * wires the toolbar back arrow to back navigation. The fragment loads R.xml.preferences and
 * attaches listeners by key: contacts and premium get their own listeners, eight link keys get a
 * SettingsPreferenceClickListener chosen by index, and share gets kind 8. Views are looked up once
 * and kept in viewCache.
 */
package com.beltabex.launcher;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.launcher.ui.AlwaysTrueClickListener;
import app.launcher.ui.ContactsPermissionListener;
import app.launcher.ui.PurchaseClickListener;
import app.launcher.ui.ResourceIds;
import unnamed.SettingsPreferenceClickListener;

public final class SettingsActivity extends AppCompatActivity {
    /**
     * Maps view id to the view found for it; created on the first findCachedViewById call.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // Only on a fresh start: after recreation the FragmentManager restores the fragment
        // itself, and replacing it would discard that restored state.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.settings, new SettingsFragment());
            transaction.commit();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public final void onBackStackChanged() {
                FragmentManager manager = SettingsActivity.this.getSupportFragmentManager();
                // Restores the settings title once the back stack is empty, for example after the
                // last pushed screen is popped.
                if (manager.getBackStackEntryCount() == 0) {
                    SettingsActivity.this.setTitle(R.string.title_settings);
                }
            }
        };
        fragmentManager.addOnBackStackChangedListener(backStackListener);
        ((Toolbar) findCachedViewById(ResourceIds.toolbar)).setNavigationIcon(R.drawable.ic_back);
        ((Toolbar) findCachedViewById(ResourceIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The toolbar back arrow does the same as onSupportNavigateUp().
                SettingsActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Each id is looked up once and then served from the map. A missing view is stored as null,
     * and because null triggers a new lookup, that id is searched again on every call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);
            // findPreference returns null for a key absent from the XML, and the call then throws
            // NullPointerException, so each key used here must exist in R.xml.preferences.
            findPreference("contacts").setOnPreferenceChangeListener(new ContactsPermissionListener(this));
            findPreference("premium").setOnPreferenceClickListener(new PurchaseClickListener(this));
            // Kinds 0-7 of SettingsPreferenceClickListener, in order.
            String[] links = {"facebook", "twitter", "instagram", "telegram", "youtube", "rate", "privacy_policy", "other_apps"};
            // The array index is passed as the kind, so reordering links changes which action each
            // preference gets; moving "rate" from index 5 to 0 would give it kind 0.
            for (int kind = 0; kind < links.length; kind++) {
                findPreference(links[kind]).setOnPreferenceClickListener(new SettingsPreferenceClickListener(kind, this));
            }
            Preference share = findPreference("share");
            // Unlike kinds 0-7, kind 8 is built with the share preference itself rather than the
            // fragment.
            share.setOnPreferenceClickListener(new SettingsPreferenceClickListener(8, share));
            // One shared listener instance serves the about preference.
            findPreference("about").setOnPreferenceClickListener(AlwaysTrueClickListener.INSTANCE);
        }
    }
}
