package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StringArrayProvider implements Factory {
    /**
     * Turns one configured language string into an array; AppModule.Companion.localesForCountry holds
     * the mapping.
     */
    public static String[] provideStringArray(String configLanguage) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.localesForCountry(configLanguage));
    }
}
