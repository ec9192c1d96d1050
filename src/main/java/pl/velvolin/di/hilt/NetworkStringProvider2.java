package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import language.LanguageSource;

public abstract class NetworkStringProvider2 implements Factory {
    /**
     * This uses localizedString, while provideNetworkString passes a LanguageSource to
     * networkString instead.
     */
    public static String provideNetworkString2(LanguageSource languageSource) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.localizedString(languageSource));
    }
}
