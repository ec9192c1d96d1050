/*
 * Provides a String from NetworkModule.stagingUrl, given the environment settings and a staging
 * flag; both pass through unchanged, and null throws.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.common.util.EnvironmentSettings;

public abstract class FlaggedStringProvider3 implements Factory {
    public static String provideFlaggedString3(EnvironmentSettings environmentSettings, boolean useStaging) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.stagingUrl(environmentSettings, useStaging));
    }
}
