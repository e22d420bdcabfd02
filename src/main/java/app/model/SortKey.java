/*
 * Lists the fields an app list can be sorted by.
 */
package app.model;

public enum SortKey {
    NAME,
    SIZE,
    INSTALL_DATE,
    UPDATED_DATE
}
