package app.providers;

import dagger.internal.d_2;
import dagger.internal.e_2;

import profile.verification.BusinessVerificationRules;

public abstract class RateModule implements e_2 {
    /**
     * isEdrpou is forwarded as given and decides which rules class is created.
     */
    public static BusinessVerificationRules provideRateSource(boolean isEdrpou) {
        return (BusinessVerificationRules) d_2.d(ProviderHolder.Companion.createTakeRateSource(isEdrpou));
    }
}
