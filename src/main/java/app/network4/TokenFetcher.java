package app.network4;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style fetch: the caller's continuation receives the result, and the returned Object may
 * signal suspension.
 */
public interface TokenFetcher {
    Object fetchData(String key, Continuation continuation);
}
