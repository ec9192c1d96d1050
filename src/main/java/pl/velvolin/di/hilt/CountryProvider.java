/*
 * Derives the Country from an Android Context via AppModule.provideCountry; CountryCodeProvider
 * and DeliveryTypeProvider take a Country as input, and null throws.
 */
package pl.velvolin.di.hilt;

import android.content.Context;

import com.norravia.common.core.Country;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CountryProvider implements Factory {
  public static Country provideCountry(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideCountry(context));
  }
}
