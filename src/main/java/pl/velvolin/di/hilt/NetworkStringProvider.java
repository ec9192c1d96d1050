package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import language.PreferredLanguageResolver;

public abstract class NetworkStringProvider implements Factory {
    /**
     * This takes the same input type as provideConfigString: the language the resolver picks.
     */
    public static String provideNetworkString(PreferredLanguageResolver defaultLanguage) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.preferredLanguage(defaultLanguage));
    }
}
