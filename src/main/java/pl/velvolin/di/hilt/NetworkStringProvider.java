package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import language.LanguageSource;

public abstract class NetworkStringProvider implements Factory {
    /**
     * This takes the same input type as provideConfigString but calls a different module method.
     */
    public static String provideNetworkString(LanguageSource defaultLanguage) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.networkString(defaultLanguage));
    }
}
