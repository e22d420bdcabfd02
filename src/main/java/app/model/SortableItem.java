/*
 * Lets app and contact items share one string key for ordering.
 */
package app.model;

public interface SortableItem {
    String getSortKey();
}
