/*
 * PremiumUpgradeDaoImpl binds granted as 1 or 0 together with id; every new instance starts with
 * id 1.
 */
package app.billing.entitlement.store;

/**
 * The premium_upgrade row: whether premium is granted. The table holds one row, id 1.
 */
public final class EntitlementState {
    public boolean granted;
    public int id = 1;

    public EntitlementState(boolean granted) {
        this.granted = granted;
    }
}
