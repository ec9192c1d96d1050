/*
 * Declares two coroutine-suspending operations: loading an item by id and updating its value.
 */
package com.syletia.jobs.belnevex;

import kotlin.coroutines.Continuation;

public interface BelneVexRepository {
    Object loadItem(String id, Continuation continuation);

    Object updateItem(String id, String value, Continuation continuation);
}
