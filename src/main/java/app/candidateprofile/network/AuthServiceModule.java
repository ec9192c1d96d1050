/*
 * Builds the CandidateProfileApi REST service from a base URL, an OkHttpClient, a converter
 * factory and the staging flag, all passed unchanged to the Companion factory, with Dagger's
 * not-null check applied to the result.
 */
package app.candidateprofile.network;

import candidateprofile.network.CandidateProfileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public abstract class AuthServiceModule implements Factory {

    public static CandidateProfileApi createAuthService(
        String baseUrl,
        OkHttpClient client,
        Converter.Factory retrofitBuilder,
        boolean staging) {
        return Preconditions.checkNotNullFromProvides(CandidateProfileNetworkModule.Companion.provideRestServiceWithClient(baseUrl, client, retrofitBuilder, staging));
    }
}
