/*
 * Static feature check that unconditionally reports the feature as enabled.
 */
package com.norravia.homefeed.banner;

public abstract class BannerFeature {
    public static boolean isEnabled() { return true; }
}
