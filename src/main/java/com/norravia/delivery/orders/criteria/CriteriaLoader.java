/*
 * Suspending load contract; the Continuation parameter and the nullable Object return are how a
 * Kotlin suspend function appears from Java.
 */
package com.norravia.delivery.orders.criteria;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CriteriaLoader {
    @Nullable
    Object load(@NotNull Continuation<? super Unit> continuation);
}
