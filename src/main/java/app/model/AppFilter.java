/*
 * Lists the filters an app list can apply.
 */
package app.model;

public enum AppFilter {
    ALL,
    INSTALLED,
    SYSTEM,
    DEBUGGABLE,
    TEST_ONLY
}
