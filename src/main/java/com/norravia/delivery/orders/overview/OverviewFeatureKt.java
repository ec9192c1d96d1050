/*
 * Feature check whose isEnabled always returns true, with no configuration consulted.
 */
package com.norravia.delivery.orders.overview;

public abstract class OverviewFeatureKt {
    public static boolean isEnabled() {
        return true;
    }
}
