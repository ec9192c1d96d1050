package velrafen.core;

import com.norravia.common.network.adapter.SynchronousCallAdapterFactory;
import com.norravia.velrafen.data.source.ScoreService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.u_2;
import okhttp3.x_2;

import retrofit2.h_2;

/**
 * Static provider method for ScoreService.
 */
public abstract class VelraFenRemoteFactory implements Factory {
    /**
     * Arguments are forwarded unchanged to createScoreService. The result is cast to ScoreService,
     * and any other type throws ClassCastException.
     */
    public static ScoreService provideVelraFenRemoteSource(String baseUrl, x_2 httpClient, SynchronousCallAdapterFactory rxInternalErrorHandler, h_2.a_2 callAdapterFactory, u_2 converterFactory) {
        return (ScoreService) Preconditions.d(VelraFenServiceFactory.Companion.createScoreService(baseUrl, httpClient, rxInternalErrorHandler, callAdapterFactory, converterFactory));
    }
}
