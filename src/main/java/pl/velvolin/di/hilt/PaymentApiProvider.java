/*
 * Supplies PaymentApi by forwarding the shared base URL, client, call adapter factory, converter
 * factory and interceptor to NetworkModule.paymentApi.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import payment.PaymentApi;

public abstract class PaymentApiProvider implements Factory {
  public static PaymentApi providePaymentApi(String baseUrl,
      okhttp3.OkHttpClient client, SynchronousCallAdapterFactory callAdapterFactory,
      retrofit2.Converter.Factory converterFactory, okhttp3.Interceptor converter) {
    // Argument order must match NetworkModule.paymentApi; a null service throws
    // NullPointerException at injection.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.paymentApi(baseUrl, client, callAdapterFactory, converterFactory, converter));
  }
}
