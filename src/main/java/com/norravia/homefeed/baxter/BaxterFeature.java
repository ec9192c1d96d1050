/*
 * Feature switch whose static check returns true with no conditions.
 */
package com.norravia.homefeed.baxter;

public abstract class BaxterFeature {
    public static boolean isEnabled() { return true; }
}
