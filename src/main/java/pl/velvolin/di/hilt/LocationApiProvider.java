package pl.velvolin.di.hilt;

import com.norravia.location.LocationChooserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LocationApiProvider implements Factory {
  /**
   * Unlike most service providers here, the location service gets no
   * SynchronousCallAdapterFactory. Null results throw.
   */
  public static LocationChooserService provideLocationApi(String baseUrl,
      okhttp3.x_2 client,
      retrofit2.h_2.a_2 converterFactory, okhttp3.u_2 converter) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.locationApi(baseUrl, client, converterFactory, converter));
  }
}
