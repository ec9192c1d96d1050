/*
 * Provides the environment URL String that AppModule derives from EnvironmentSettings;
 * UserStringProvider2 gives the host from the same settings.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.common.util.EnvironmentSettings;

public abstract class UserStringProvider implements Factory {
    public static String provideUserString(EnvironmentSettings environmentSettings) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.environmentUrl(environmentSettings));
    }
}
