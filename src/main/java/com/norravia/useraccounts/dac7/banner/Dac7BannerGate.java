/*
 * Holds one static switch; isBannerEnabled takes no input and returns true.
 */
package com.norravia.useraccounts.dac7.banner;

public abstract class Dac7BannerGate {
    public static boolean isBannerEnabled() {
        return true;
    }
}
