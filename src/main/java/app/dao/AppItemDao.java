/*
 * Marker type for app_item data access. Callers cast it to AppItemDaoImpl.
 */
package app.dao;

public interface AppItemDao {
}
