package app.candidateprofile.network;

import com.apollographql.apollo3.b_2;
import com.norravia.common.network.UserAgentProvider;
import com.norravia.common.util.BugTracker;
import com.syletia.jobs.candidateprofile.impl.network.apollo.TempFileApi;

import config.CandidateProfileConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.h_2;

public abstract class CandidateProfileApiModule implements Factory {

    /**
     * Returns a TempFileApi despite the method name. All six arguments go unchanged, in this
     * order, to the Companion factory, and its result passes through Preconditions.d.
     */
    public static TempFileApi createCandidateProfileApi(
        CandidateProfileConfig apiConfig,
        b_2 apolloClient,
        BugTracker bugTracker,
        h_2.a_2 retrofitBuilder,
        UserAgentProvider userAgentProvider,
        boolean isStaging
    ) {
        return Preconditions.d(CandidateProfileNetworkModule.Companion.createCandidateProfileApi(
            apiConfig,
            apolloClient,
            bugTracker,
            retrofitBuilder,
            userAgentProvider,
            isStaging
        ));
    }
}
