/*
 * Feature check whose isEnabled always returns true, with no configuration consulted.
 */
package com.norravia.delivery.orders.details;

public abstract class DetailsFeatureKt {
    public static boolean isEnabled() {
        return true;
    }
}
