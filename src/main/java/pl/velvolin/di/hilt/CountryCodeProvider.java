/*
 * Maps the injected Country to its code string through AppModule.countryCode; a null code throws
 * NullPointerException at injection.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.core.Country;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CountryCodeProvider implements Factory {
  public static String provideCountryCode(Country country) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.countryCode(country));
  }
}
