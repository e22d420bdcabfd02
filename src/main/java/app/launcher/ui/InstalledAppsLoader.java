/*
 * Lists launchable installed apps on whatever thread runs it, then hands the list to the callback.
 * It gets the PackageManager from the container's application and keeps only packages that have a
 * launch intent and are not this app. For each kept app it records the label, package name, first
 * install time and last update time. With no PackageManager, the callback still gets an empty
 * list. Any exception, including a checked NameNotFoundException from getPackageInfo, is rethrown
 * unchecked, and the callback is then not called.
 */
package app.launcher.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.model.AppItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class InstalledAppsLoader implements Runnable {

    public final AppContainer.AppsCallback callback;

    public final AppContainer container;

    @Override
    public final void run() {
        try {
            ArrayList<AppItem> apps = new ArrayList();
            PackageManager packageManager = this.container.application.getPackageManager();
            if (packageManager != null) {
                Iterable<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                Intrinsics.checkNotNullExpressionValue(installedApplications, "pm.getInstalledApplicati…ageManager.GET_META_DATA)");
                for (ApplicationInfo appInfo : installedApplications) {
                    // Packages with no launcher entry return null here and are skipped by the
                    // check below.
                    Intent intent = packageManager.getLaunchIntentForPackage(appInfo.packageName);
                    if (!Intrinsics.areEqual(appInfo.packageName, this.container.application.getPackageName()) && intent != null) {
                        AppItem appItem = new AppItem(appInfo.loadLabel(packageManager).toString());
                        String packageName = appInfo.packageName;

                        Intrinsics.checkNotNullExpressionValue(packageName, "appInfo.packageName");
                        appItem.packageName = packageName;
                        // getPackageInfo is queried once per timestamp. Both values are
                        // milliseconds since the epoch.
                        appItem.whenInstalled = packageManager.getPackageInfo(appInfo.packageName, 0).firstInstallTime;
                        appItem.lastUpdated = packageManager.getPackageInfo(appInfo.packageName, 0).lastUpdateTime;
                        apps.add(appItem);
                    }
                }
            }
            this.callback.onAppsLoaded(apps);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }


    public InstalledAppsLoader(AppContainer container, AppContainer.AppsCallback callback) {
        this.container = container;
        this.callback = callback;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
