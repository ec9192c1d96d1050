package com.norravia.common.auth;

/**
 * Holds the signed-in user's tokens (app/auth/credentials/CredentialsSharedPrefsStorage keeps them
 * in encrypted preferences). getCredentials gives empty Credentials when nobody is signed in.
 */
public interface CredentialsManager {
    Credentials getCredentials();

    void setAccessToken(String accessToken);

    void setRefreshToken(String refreshToken);

    void saveCredentials(Credentials credentials);

    void clearCredentials();
}
