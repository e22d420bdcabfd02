/*
 * Reconciles the app_item table with a given list of installed apps by package name. run first
 * builds two sets: installed names from the list, and stored names from one read of the table. It
 * then runs every insert and delete inside one outer transaction. The inner runnable picks apps to
 * insert using the stored set taken before the transaction. It picks rows to delete from a second
 * table read made after the inserts.
 */
package app.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import androidx.room.RoomDatabase;

import kotlin.collections.CollectionsKt;

import app.dao.AppItemDaoImpl;
import app.model.AppItem;

/**
 * Adds installed apps missing from the database and removes stored apps that are no longer installed.
 */
public final class AppItemSyncTask implements Runnable {
    /**
     * The installed apps to reconcile against. Both the name set and the insert loop read this
     * list.
     */
    public final List apps;
    public final AppRepository repository;

    @Override
    public final void run() {

        Iterable<AppItem> installedApps = this.apps;
        // collectionSizeOrDefault uses the source's size when it is a collection, and 10
        // otherwise.
        Collection<String> installedNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(installedApps, 10));
        for (AppItem appItem : installedApps) {
            installedNames.add(appItem.packageName);
        }
        // Making a set removes duplicate package names and speeds up the contains checks below.
        final Set installedPackages = CollectionsKt.toSet(installedNames);
        Iterable<AppItem> allItems = this.repository.getAllItems();
        Collection<String> storedNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allItems, 10));
        for (AppItem appItem : allItems) {
            storedNames.add(appItem.packageName);
        }
        final Set storedPackages = CollectionsKt.toSet(storedNames);
        final RoomDatabase database = this.repository.database;
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                Iterable iterable = AppItemSyncTask.this.apps;
                ArrayList<AppItem> newApps = new ArrayList<>();
                for (Object next : iterable) {
                    AppItem appItem = (AppItem) next;
                    // An app counts as new when its package name was absent from the table before
                    // the transaction began.
                    if (!storedPackages.contains(appItem.packageName)) {
                        newApps.add(appItem);
                    }
                }
                for (AppItem appItem : newApps) {
                    AppItemDaoImpl appDao = (AppItemDaoImpl) AppItemSyncTask.this.repository.database.appItemDao();
                    // Each insert has its own begin/success/end sequence nested inside the outer one. End runs
                    // from finally even if the insert throws.
                    appDao.database.beginTransaction();
                    try {
                        appDao.insertionAdapter.insert(appItem);
                        appDao.database.setTransactionSuccessful();
                    } finally {
                        appDao.database.endTransaction();
                    }
                }
                // The table is read again so that the delete pass sees the rows just inserted.
                // Those all have installed package names, so none of them is deleted.
                Iterable storedItems = AppItemSyncTask.this.repository.getAllItems();
                ArrayList<AppItem> removedApps = new ArrayList<>();
                for (Object next : storedItems) {
                    AppItem appItem = (AppItem) next;
                    // For example, with stored {a, b} and installed {b, c}, c was inserted above
                    // and a is deleted here, leaving {b, c}.
                    if (!installedPackages.contains(appItem.packageName)) {
                        removedApps.add(appItem);
                    }
                }
                for (AppItem appItem : removedApps) {
                    AppItemDaoImpl appDao = (AppItemDaoImpl) AppItemSyncTask.this.repository.database.appItemDao();
                    appDao.database.beginTransaction();
                    try {
                        // handle runs the packageName-keyed delete statement from AppItemDaoImpl.
                        appDao.deletionAdapter.handle(appItem);
                        appDao.database.setTransactionSuccessful();
                    } finally {
                        appDao.database.endTransaction();
                    }
                }
            }
        };
        // The whole insert-and-delete pass runs between one outer begin and end. Success is reached only when
        // no step threw.
        database.beginTransaction();
        try {
            runnable.run();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * The repository supplies both the database for the transactions and getAllItems for the
     * reads.
     */
    public AppItemSyncTask(AppRepository appRepository, List list) {
        this.repository = appRepository;
        this.apps = list;
    }
}
