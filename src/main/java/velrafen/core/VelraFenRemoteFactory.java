/*
 * Dagger provider that builds the ScoreService by passing its five arguments, in the same order,
 * to VelraFenServiceFactory.Companion.createRatingApi. checkNotNullFromProvides throws a
 * NullPointerException if createRatingApi returns null, so a null service never reaches injection.
 */
package velrafen.core;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import com.norravia.velrafen.data.source.ScoreService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

public abstract class VelraFenRemoteFactory implements Factory {
    public static ScoreService provideVelraFenRemoteSource(String baseUrl, OkHttpClient httpClient, SynchronousCallAdapterFactory rxInternalErrorHandler, Converter.Factory callAdapterFactory, Interceptor converterFactory) {
        return (ScoreService) Preconditions.checkNotNullFromProvides(VelraFenServiceFactory.Companion.createRatingApi(baseUrl, httpClient, rxInternalErrorHandler, callAdapterFactory, converterFactory));
    }
}
