/*
 * Republishes the distance minus and plus drawable ids as static fields.
 */
package com.norravia.listing.filters;

public abstract class DrawableResources {
    public static int ic_distance_minus = R.drawable.ic_distance_minus;
    public static int ic_distance_plus = R.drawable.ic_distance_plus;
}
