/*
 * Static Dagger provider that returns the Validator from ProviderHolder.Companion.createTracker,
 * and throws through checkNotNullFromProvides if it is null.
 */
package app.providers;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.validation3.Validator;

public abstract class TrackerModule implements Factory {
    public static Validator provideTracker() {
        return (Validator) Preconditions.checkNotNullFromProvides(ProviderHolder.Companion.createTracker());
    }
}
