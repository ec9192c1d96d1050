/*
 * Exposes a singleton companion whose provideDefaults method builds a new DefaultValues on every
 * call, keeping no instance between calls.
 */
package pl.velvolin.di.hilt;

import defaults.DefaultValues;

public interface DefaultsModule {
  DefaultsCompanion Companion = DefaultsCompanion.INSTANCE;

  public final class DefaultsCompanion {
    public static final DefaultsCompanion INSTANCE = new DefaultsCompanion();

    public final DefaultValues provideDefaults() {
      return new DefaultValues();
    }
  }
}
