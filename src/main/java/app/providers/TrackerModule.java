package app.providers;

import dagger.internal.d_2;
import dagger.internal.e_2;

import validation3.Validator;

public abstract class TrackerModule implements e_2 {
    /**
     * Delegates to ProviderHolder.Companion.createTracker; the cast fixes the declared type.
     */
    public static Validator provideTracker() {
        return (Validator) d_2.d(ProviderHolder.Companion.createTracker());
    }
}
