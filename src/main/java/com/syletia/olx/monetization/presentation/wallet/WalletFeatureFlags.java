/*
 * Feature switch for the wallet that returns true on every call.
 */
package com.syletia.olx.monetization.presentation.wallet;

public abstract class WalletFeatureFlags {

    public static boolean isWalletEnabled() {
        return true;
    }
}
