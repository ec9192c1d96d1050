/*
 * Provides AppModule's language String, which takes no input here; null throws
 * NullPointerException.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LanguageStringProvider implements Factory {
    public static String provideLanguage() {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.language());
    }
}
