package app.candidateprofile.network;

import com.apollographql.apollo3.ApolloClient;
import com.norravia.common.network.UserAgentProvider;
import com.norravia.common.util.BugTracker;
import com.syletia.jobs.candidateprofile.impl.network.apollo.TempFileApi;

import config.CandidateProfileConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public abstract class CandidateProfileApiModule implements Factory {

    /**
     * Returns a TempFileApi despite the method name. All six arguments go unchanged, in this
     * order, to the Companion factory, and its result passes through Preconditions.checkNotNullFromProvides.
     */
    public static TempFileApi createCandidateProfileApi(
        CandidateProfileConfig apiConfig,
        ApolloClient apolloClient,
        BugTracker bugTracker,
        Converter.Factory retrofitBuilder,
        UserAgentProvider userAgentProvider,
        boolean isStaging
    ) {
        return Preconditions.checkNotNullFromProvides(CandidateProfileNetworkModule.Companion.provideApolloService(
            apiConfig,
            apolloClient,
            bugTracker,
            retrofitBuilder,
            userAgentProvider,
            isStaging
        ));
    }
}
