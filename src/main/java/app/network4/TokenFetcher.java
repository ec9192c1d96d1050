/*
 * Coroutine-style lookup of the Compatibility list for an ad id, delivered through the
 * Continuation.
 */
package app.network4;

import kotlin.coroutines.Continuation;

public interface TokenFetcher {
    Object getCompatibilityForAd(String adId, Continuation<? super java.util.List<com.norravia.motors_parts_module.infrastructure.entities.compatibility.Compatibility>> continuation);
}
