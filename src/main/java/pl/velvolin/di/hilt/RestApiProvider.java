/*
 * Supplies RestApi via ServiceModule.restApi, adding an AcceptLanguageInterceptor to the five
 * network inputs the other service providers take.
 */
package pl.velvolin.di.hilt;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import interceptors.AcceptLanguageInterceptor;
import pl.velvolin.logic.connection.services.restapi.RestApi;

public abstract class RestApiProvider implements Factory {
  public static RestApi provideRestApi(String baseUrl, okhttp3.OkHttpClient client,
      SynchronousCallAdapterFactory callAdapterFactory, retrofit2.Converter.Factory converterFactory,
      okhttp3.Interceptor converter, AcceptLanguageInterceptor acceptLanguageInterceptor) {
    // The language interceptor is passed last, after the converter; a null RestApi throws
    // NullPointerException at injection.
    return Preconditions.checkNotNullFromProvides(ServiceModule.Companion.restApi(baseUrl, client, callAdapterFactory, converterFactory, converter, acceptLanguageInterceptor));
  }
}
