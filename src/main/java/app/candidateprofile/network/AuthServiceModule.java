package app.candidateprofile.network;

import candidateprofile.network.CandidateProfileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.x_2;

import retrofit2.h_2;

public abstract class AuthServiceModule implements Factory {

    /**
     * Takes the base URL and client directly rather than a config. All four arguments go unchanged
     * to the Companion factory.
     */
    public static CandidateProfileApi createAuthService(
        String baseUrl,
        x_2 client,
        h_2.a_2 retrofitBuilder,
        boolean staging) {
        return Preconditions.d(CandidateProfileNetworkModule.Companion.createAuthService(baseUrl, client, retrofitBuilder, staging));
    }
}
