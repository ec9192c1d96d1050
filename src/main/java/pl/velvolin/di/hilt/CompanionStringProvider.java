package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.common.util.EnvironmentSettings;

public abstract class CompanionStringProvider implements Factory {
    /**
     * This is a third string derived from EnvironmentSettings, next to the environment URL and
     * host providers: the developer's version value (AppModule.devUtilsVersion).
     */
    public static String provideCompanionString(EnvironmentSettings environmentSettings) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.devUtilsVersion(environmentSettings));
    }
}
