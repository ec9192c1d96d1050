/*
 * Chooses the DeliveryType for the injected Country through AppModule.deliveryType; a null result
 * throws NullPointerException when the binding is requested.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.core.Country;
import com.norravia.common.enums.DeliveryType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeliveryTypeProvider implements Factory {
  public static DeliveryType provideDeliveryType(Country country) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.deliveryType(country));
  }
}
