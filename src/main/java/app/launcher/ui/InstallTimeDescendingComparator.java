/*
 * Sorts AppItems newest install first by comparing t2's whenInstalled with t1's; any other element
 * type throws ClassCastException.
 */
package app.launcher.ui;

import app.model.AppItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class InstallTimeDescendingComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(Long.valueOf(((AppItem) t2).whenInstalled), Long.valueOf(((AppItem) t1).whenInstalled));
    }
}
