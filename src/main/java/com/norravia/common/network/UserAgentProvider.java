package com.norravia.common.network;

/**
 * The User-Agent the app sends: the full one on API calls, the base one (without the API suffix)
 * where a plain app identity is wanted. Kept in Java so that callers may read it both as the
 * {@code userAgent} property and through the {@code userAgent()} and {@code getUserAgent()} calls.
 */
public interface UserAgentProvider {

    String fullUserAgent();

    String baseUserAgent();

    default String getUserAgent() {
        return fullUserAgent();
    }

    default String userAgent() {
        return fullUserAgent();
    }

    /** The user agent sent to the production chat backend. */
    default String productionUserAgent() {
        return fullUserAgent();
    }

    /** The user agent sent to the staging chat backend; the same identity as in production. */
    default String stagingUserAgent() {
        return fullUserAgent();
    }
}
