/*
 * Returns the raw Map that AppModule.parameters builds from the CurrencyParameterState.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.parameter.CurrencyParameterState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public abstract class ParameterMapProvider implements Factory {
  public static Map provideParameterMap(
      CurrencyParameterState currencyParameterState) {
    // A null map throws NullPointerException here; an empty map is not null and passes through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.parameters(currencyParameterState));
  }
}
