package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import language.PreferredLanguageResolver;

public abstract class StringArrayConfigProvider implements Factory {
    /**
     * The array is handed to AppModule.Companion.languageResolver without being copied or
     * checked here.
     */
    public static PreferredLanguageResolver provideStringArrayConfig(String[] languages) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.languageResolver(languages));
    }
}
