/*
 * The order matters. Observers see null first and can show a loading state. They receive the list
 * only after AppItemSyncTask has updated the stored apps.
 */
package com.beltabex.launcher.viewmodel;

import app.launcher.ui.AppContainer;
import app.launcher.ui.InstalledAppsLoader;
import app.repository.AppItemSyncTask;
import app.repository.AppRepository;

import com.beltabex.launcher.AppDatabase;
import com.beltabex.launcher.DrutApp;

/**
 * Loads the apps on the caller's thread: posts null while loading, lists the launchable apps,
 * brings the stored apps in line with them and posts them.
 */
public final class LoadAppsRunnable implements Runnable {
    public final AppsViewModel viewModel;

    public LoadAppsRunnable(AppsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        // postValue works from any thread, but values posted in quick succession may be merged, so
        // a fast load can skip the null.
        viewModel.getSearchResultsParts().postValue(null);
        DrutApp app = viewModel.getApplication();
        AppContainer container = AppContainer.companion.getInstance(app, app.appExecutors);
        new InstalledAppsLoader(container, apps -> {
            // The sync runs before the post, so the stored apps already match the list observers
            // receive.
            new AppItemSyncTask(new AppRepository(AppDatabase.Companion.getInstance(app)), apps).run();
            viewModel.getSearchResultsParts().postValue(apps);
        }).run();
    }
}
