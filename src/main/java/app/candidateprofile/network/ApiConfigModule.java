/*
 * Produces the CandidateProfileConfig for injection from the staging flag, country code and
 * language through the Companion factory; Dagger's not-null check throws on a null result.
 */
package app.candidateprofile.network;

import config.CandidateProfileConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApiConfigModule implements Factory {

     public static CandidateProfileConfig createApiConfig(
        boolean staging,
        String countryCode,
        String language) {
       return Preconditions.checkNotNullFromProvides(CandidateProfileNetworkModule.Companion.provideCandidateProfileConfig(staging, countryCode, language));
    }
}
