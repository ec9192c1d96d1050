package app.candidateprofile.network;

import auth.interceptor.AuthInterceptor;
import candidateprofile.network.CandidateListingApi;
import config.CandidateProfileConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public abstract class JobsServiceModule implements Factory {

    /**
     * Builds a CandidateListingApi from the auth interceptor, config and builder. The Companion
     * factory does the work, and its result passes through Preconditions.checkNotNullFromProvides.
     */
    public static CandidateListingApi createJobsService(
        AuthInterceptor authInterceptor,
        CandidateProfileConfig apiConfig,
        Converter.Factory retrofitBuilder
    ) {
       return Preconditions.checkNotNullFromProvides(CandidateProfileNetworkModule.Companion.provideAuthRestService(
           authInterceptor,
           apiConfig,
           retrofitBuilder
       ));
    }
}
