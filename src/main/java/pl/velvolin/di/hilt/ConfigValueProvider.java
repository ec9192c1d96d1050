/*
 * Supplies the String that AppModule.preferredLanguage reads from the PreferredLanguageResolver; a
 * null result throws NullPointerException at injection.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import language.PreferredLanguageResolver;

public abstract class ConfigValueProvider implements Factory {
  public static String provideConfigValue(PreferredLanguageResolver preferredLanguageResolver) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.preferredLanguage(preferredLanguageResolver));
  }
}
