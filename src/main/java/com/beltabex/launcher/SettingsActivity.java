package com.beltabex.launcher;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.HashMap;

import n.b.k.j;
import n.k.d.q;
import n.k.d.y;

import app.launcher.ui.ResourceIds;

public final class SettingsActivity extends j {
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // On recreation the fragment manager restores SettingsFragment itself. Adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            q fragmentManager = g();
            y transaction = new n.k.d.a(fragmentManager);
            transaction.a(R.id.settings, new SettingsFragment());
            transaction.a();
        }
        q fragmentManager = g();
        // This is registered on every onCreate, including recreation. When the back stack becomes
        // empty, the title goes back to the main settings title.
        q.e backStackListener = new q.e() {
            @Override
            public final void a() {
                q manager = SettingsActivity.this.g();
                ArrayList<n.k.d.a> backStack = manager.d;
                // A null back stack counts as empty.
                if ((backStack != null ? backStack.size() : 0) == 0) {
                    SettingsActivity.this.setTitle(R.string.title_settings);
                }
            }
        };
        if (fragmentManager.j == null) {
            fragmentManager.j = new ArrayList<>();
        }
        fragmentManager.j.add(backStackListener);
        ((Toolbar) findCachedViewById(ResourceIds.toolbar)).setNavigationIcon(R.drawable.ic_back);
        ((Toolbar) findCachedViewById(ResourceIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The toolbar back arrow does the same as k().
                SettingsActivity.this.j_2.a();
            }
        });
    }

    @Override
    public boolean k() {
        j_2.a();
        return true;
    }

    /**
     * Lookups are keyed by id. A null result is stored too, but it is fetched again on the next
     * call, because a null get is treated as a miss.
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
        public void x() {
            super.x();
        }
    }
}
