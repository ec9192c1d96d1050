/*
 * Suspending calls that deactivate or remove an ad by string id.
 */
package com.norravia.myads;

import kotlin.coroutines.Continuation;

public interface AdRepository {
    Object deactivateAd(String adId, Continuation continuation);

    Object removeAd(String adId, Continuation continuation);
}
