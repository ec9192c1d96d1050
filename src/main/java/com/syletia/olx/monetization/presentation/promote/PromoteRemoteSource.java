/*
 * Asynchronous promote-data request by id and query, taking a Kotlin coroutine Continuation.
 */
package com.syletia.olx.monetization.presentation.promote;

import kotlin.coroutines.Continuation;

public interface PromoteRemoteSource {
    Object requestPromoteData(int id, String query, Continuation continuation);
}
