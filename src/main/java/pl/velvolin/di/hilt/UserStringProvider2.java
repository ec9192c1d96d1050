/*
 * Provides the environment host String that AppModule derives from EnvironmentSettings, alongside
 * UserStringProvider's URL; a null host throws.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.common.util.EnvironmentSettings;

public abstract class UserStringProvider2 implements Factory {
    public static String provideUserString2(EnvironmentSettings environmentSettings) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.environmentHost(environmentSettings));
    }
}
