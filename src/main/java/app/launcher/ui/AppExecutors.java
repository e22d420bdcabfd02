/*
 * Creates a single-thread executor, a fixed pool of three threads and a main-looper Handler on
 * construction. The class declares no fields, so an instance keeps none of them.
 */
package app.launcher.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class AppExecutors {

    public AppExecutors() {
        Executor disk = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(disk, "Executors.newSingleThreadExecutor()");
        Executor network = Executors.newFixedThreadPool(3);
        Intrinsics.checkNotNullExpressionValue(network, "Executors.newFixedThreadPool(3)");
        new Handler(Looper.getMainLooper());
    }
}
