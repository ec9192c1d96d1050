/*
 * Builds the LocationChooserService via NetworkModule.provideLocationApi.
 */
package pl.velvolin.di.hilt;

import com.norravia.location.LocationChooserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LocationApiProvider implements Factory {
  public static LocationChooserService provideLocationApi(String baseUrl,
      okhttp3.OkHttpClient client,
      retrofit2.Converter.Factory converterFactory, okhttp3.Interceptor converter) {
    // No SynchronousCallAdapterFactory is passed here, only the base URL, client, converter
    // factory and interceptor; a null service throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideLocationApi(baseUrl, client, converterFactory, converter));
  }
}
