/*
 * Gives the two directions a sort can run in.
 */
package app.model;

public enum SortOrder {
    ASCENDING,
    DESCENDING
}
