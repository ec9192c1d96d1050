/*
 * Static Dagger provider that returns the verification rules chosen by ProviderHolder.Companion
 * for the given flag. checkNotNullFromProvides throws if that result is null.
 */
package app.providers;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import profile.verification.BusinessVerificationRules;

public abstract class RateModule implements Factory {
    public static BusinessVerificationRules provideRateSource(boolean isEdrpou) {
        return (BusinessVerificationRules) Preconditions.checkNotNullFromProvides(ProviderHolder.Companion.createTakeRateSource(isEdrpou));
    }
}
