/*
 * Dagger factory whose static method returns the JsonCodec built by AppModule.provideJsonCodec,
 * throwing NullPointerException on null.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import json.JsonCodec;

public abstract class AnalyticsProvider implements Factory {
  public static JsonCodec provideAnalytics() {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideJsonCodec());
  }
}
