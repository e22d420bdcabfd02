package app.billing.entitlement.local.dao;

import app.billing.entitlement.store.EntitlementState;

/**
 * The premium_upgrade table: whether premium is granted.
 */
public interface PremiumUpgradeDao {
    /** Stores the state, replacing the stored one. */
    void insert(EntitlementState state);
}
