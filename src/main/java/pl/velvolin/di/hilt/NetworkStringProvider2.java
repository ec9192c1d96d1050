package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import language.PreferredLanguageResolver;

public abstract class NetworkStringProvider2 implements Factory {
    /**
     * The language the app's language source (PreferredLanguageResolver) picks, as
     * provideNetworkString.
     */
    public static String provideNetworkString2(PreferredLanguageResolver languageSource) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.preferredLanguage(languageSource));
    }
}
