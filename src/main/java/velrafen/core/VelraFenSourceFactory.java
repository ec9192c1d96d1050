/*
 * Dagger provider that takes the same five arguments as VelraFenRemoteFactory and passes them in
 * order to VelraFenServiceFactory.Companion.createVelraFenApi, returning a RatingsService.
 * checkNotNullFromProvides throws NullPointerException if createVelraFenApi returns null, so a
 * null service never reaches injection.
 */
package velrafen.core;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import com.norravia.velrafen.data.source.RatingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

public abstract class VelraFenSourceFactory implements Factory {
    public static RatingsService provideVelraFenSource(String baseUrl, OkHttpClient httpClient, SynchronousCallAdapterFactory rxInternalErrorHandler, Converter.Factory callAdapterFactory, Interceptor converterFactory) {
        return (RatingsService) Preconditions.checkNotNullFromProvides(VelraFenServiceFactory.Companion.createVelraFenApi(baseUrl, httpClient, rxInternalErrorHandler, callAdapterFactory, converterFactory));
    }
}
