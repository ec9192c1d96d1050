package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import language.LanguageSource;

public abstract class ConfigStringProvider implements Factory {
    /**
     * The language source is forwarded unchanged; NetworkModule.Companion.languageString picks the
     * string.
     */
    public static String provideConfigString(LanguageSource defaultLanguageSource) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.languageString(defaultLanguageSource));
    }
}
