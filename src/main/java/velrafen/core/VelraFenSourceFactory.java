package velrafen.core;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import com.norravia.velrafen.data.source.RatingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.u_2;
import okhttp3.x_2;

import retrofit2.h_2;

/**
 * Static provider method for RatingsService.
 */
public abstract class VelraFenSourceFactory implements Factory {
    /**
     * Arguments are forwarded unchanged to createRatingsService. The result is cast to
     * RatingsService, and any other type throws ClassCastException.
     */
    public static RatingsService provideVelraFenSource(String baseUrl, x_2 httpClient, SynchronousCallAdapterFactory rxInternalErrorHandler, h_2.a_2 callAdapterFactory, u_2 converterFactory) {
        return (RatingsService) Preconditions.d(VelraFenServiceFactory.Companion.createRatingsService(baseUrl, httpClient, rxInternalErrorHandler, callAdapterFactory, converterFactory));
    }
}
