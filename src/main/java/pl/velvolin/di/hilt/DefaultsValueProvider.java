/*
 * Returns DefaultsModule.provideDefaults, which creates a new DefaultValues per call, so each
 * invocation yields a distinct instance; null throws.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import defaults.DefaultValues;

public abstract class DefaultsValueProvider implements Factory {
  public static DefaultValues provideDefaultsValue() {
    return Preconditions.checkNotNullFromProvides(DefaultsModule.Companion.provideDefaults());
  }
}
