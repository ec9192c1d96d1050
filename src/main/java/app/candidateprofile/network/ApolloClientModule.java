/*
 * Supplies the ApolloClient for injection, built from the auth interceptor and the
 * CandidateProfileConfig.
 */
package app.candidateprofile.network;

import auth.interceptor.AuthInterceptor;
import config.CandidateProfileConfig;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Being abstract, the class is never instantiated; callers use the static method directly, and no
 * instance state exists.
 */
public abstract class ApolloClientModule implements Factory {

    /**
     * Delegates to the Companion factory; its result passes through Preconditions.checkNotNullFromProvides before being
     * returned.
     */
    public static ApolloClient createApolloClient(
            AuthInterceptor authInterceptor, CandidateProfileConfig apiConfig) {
        return Preconditions.checkNotNullFromProvides(CandidateProfileNetworkModule.Companion.provideApolloClient(authInterceptor, apiConfig));
    }
}
