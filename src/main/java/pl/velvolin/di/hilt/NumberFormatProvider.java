/*
 * Builds a NumberFormat for the injected Locale through AppModule.numberFormat; a null formatter
 * throws NullPointerException at injection.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.NumberFormat;
import java.util.Locale;

public abstract class NumberFormatProvider implements Factory {
  public static NumberFormat provideNumberFormat(Locale locale) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.numberFormat(locale));
  }
}
