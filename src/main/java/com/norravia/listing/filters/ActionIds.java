/*
 * Exposes the action_clear resource id as a mutable public static int.
 */
package com.norravia.listing.filters;

public abstract class ActionIds {
    public static int action_clear = R.id.action_clear;
}
