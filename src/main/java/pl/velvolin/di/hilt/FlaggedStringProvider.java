/*
 * Provides a String that NetworkModule computes from the live-bidding v1 flag and a default URL; a
 * null result throws NullPointerException.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FlaggedStringProvider implements Factory {
    public static String provideFlaggedString(boolean isLiveBiddingV1Enabled, String defaultLiveBiddingUrl) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.flaggedString(isLiveBiddingV1Enabled, defaultLiveBiddingUrl));
    }
}
