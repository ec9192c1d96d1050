package app.candidateprofile.network;

import auth.interceptor.AuthInterceptor;
import config.CandidateProfileConfig;

import com.apollographql.apollo3.b_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApolloClientModule implements Factory {

    /**
     * Delegates to the Companion factory; its result passes through Preconditions.d before being
     * returned.
     */
    public static b_2 createApolloClient(
            AuthInterceptor authInterceptor, CandidateProfileConfig apiConfig) {
        return Preconditions.d(CandidateProfileNetworkModule.Companion.createApolloClient(authInterceptor, apiConfig));
    }
}
