/*
 * Suspend-style calls, each with a trailing Continuation and an Object result, for fetching and
 * deleting an item and fetching settings.
 */
package com.norravia.services.sfc.impl.data.repository;

import kotlin.coroutines.Continuation;

public interface VelvaTecConfigRepository {
    Object fetchSfcItem(String str, Continuation continuation);

    Object fetchSfcSettings(Continuation continuation);

    Object deleteSfcItem(String str, Continuation continuation);
}
