/*
 * Suspending lookups of an ad by external URL or by numeric id, each resumed through a
 * Continuation.
 */
package com.norravia.motors_parts_module.infrastructure.repository;

import kotlin.coroutines.Continuation;

public interface AdRepository {
    Object fetchAdByUrl(String externalUrl, Continuation continuation);

    Object fetchAdById(int adId, Continuation continuation);
}
