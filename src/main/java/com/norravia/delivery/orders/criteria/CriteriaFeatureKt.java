/*
 * Feature check whose isEnabled always returns true, with no configuration consulted.
 */
package com.norravia.delivery.orders.criteria;

public abstract class CriteriaFeatureKt {
    public static boolean isEnabled() {
        return true;
    }
}
