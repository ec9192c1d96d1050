/*
 * Provides the String NetworkModule computes from the live-bidding v2 flag; a null result throws
 * instead of being injected.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FlaggedStringProvider4 implements Factory {
    public static String provideFlaggedString4(boolean isLiveBiddingV2Enabled) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.flaggedString4(isLiveBiddingV2Enabled));
    }
}
