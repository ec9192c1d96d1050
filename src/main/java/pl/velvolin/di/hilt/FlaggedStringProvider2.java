/*
 * Provides the String NetworkModule computes from the unit-prices flag alone, with a null result
 * rejected by Dagger's check.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FlaggedStringProvider2 implements Factory {
    public static String provideFlaggedString2(boolean isUnitPricesInput) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.flaggedString2(isUnitPricesInput));
    }
}
