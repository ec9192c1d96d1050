package com.norravia.common.auth;

/**
 * Hands out the user's OAuth credentials: the current ones (refreshed first when they have
 * expired) or freshly exchanged ones. Kept in Java so that callers may read the current
 * credentials both as the {@code credentials} property and through the calls below.
 */
public interface CredentialsExchange {

    /** The current credentials, refreshed first when they have expired. */
    Credentials getCredentials();

    /** New credentials from the token exchange, unless another thread has just refreshed them. */
    Credentials refreshCredentials();

    default Credentials currentCredentials() {
        return getCredentials();
    }

    default Credentials credentials() {
        return getCredentials();
    }

    default Credentials exchangeCredentials() {
        return refreshCredentials();
    }

    /** Drops the tokens that the backend has refused, by exchanging them for new ones. */
    default void invalidateTokens() {
        refreshCredentials();
    }
}
