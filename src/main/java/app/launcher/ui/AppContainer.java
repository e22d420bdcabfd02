/*
 * Keeps one process-wide AppContainer that wraps the Application. Callers get it through
 * Companion.getInstance, which creates it on the first request using double-checked locking. The
 * volatile instance field lets threads that read it without locking see a container that was
 * published inside the lock. After the first call, every call returns the same container and
 * ignores the arguments passed to it. AppsCallback is how loaders hand lists of installed apps
 * back to callers.
 */
package app.launcher.ui;

import android.app.Application;

import app.model.AppItem;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppContainer {

    /**
     * Gives loaders such as InstalledAppsLoader the package manager and this app's own package
     * name.
     */
    public final Application application;

    // The marker parameter is always passed as null.
    public AppContainer(Application application, AppExecutors appExecutors, DefaultConstructorMarker marker) {
        this.application = application;
    }

    public interface AppsCallback {
        void onAppsLoaded(List<AppItem> apps);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        @SuppressWarnings("WeakerAccess")
        public final AppContainer getInstance(Application application, AppExecutors appExecutors) {
            if (application == null) {
                Intrinsics.checkNotNullParameter(application, "application");
                throw null;
            }
            if (appExecutors == null) {
                Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
                throw null;
            }
            AppContainer appContainer;
            // The fast path reads the volatile field without locking. Only the first callers enter
            // the synchronized block, and they read the field again there so a second thread does
            // not build another container.
            if (AppContainer.instance == null) {
                synchronized (this) {
                    appContainer = AppContainer.instance;
                    if (appContainer == null) {
                        appContainer = new AppContainer(application, appExecutors, null);
                        instance = appContainer;
                    }
                }
            } else {
                appContainer = AppContainer.instance;
            }
            return appContainer;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static volatile AppContainer instance;
    @SuppressWarnings("WeakerAccess")
    public static final Companion companion = new Companion(null);
}
