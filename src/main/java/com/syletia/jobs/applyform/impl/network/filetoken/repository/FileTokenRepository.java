/*
 * Provides a suspend-style fetch of a file token together with direct access to its store.
 */
package com.syletia.jobs.applyform.impl.network.filetoken.repository;

import kotlin.coroutines.Continuation;

import xz.TokenStore;

public interface FileTokenRepository {
    /**
     * Returns the result or a suspension marker.
     */
    Object fetchFileToken(Continuation continuation);
    /**
     * This accessor is a plain synchronous call.
     */
    TokenStore getTokenStore();
}
