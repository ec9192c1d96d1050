package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import language.PreferredLanguageResolver;

public abstract class ConfigStringProvider implements Factory {
    /**
     * The language source is forwarded unchanged; AppModule.Companion.preferredLanguage picks the
     * string (the app's language source is PreferredLanguageResolver).
     */
    public static String provideConfigString(PreferredLanguageResolver defaultLanguageSource) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.preferredLanguage(defaultLanguageSource));
    }
}
