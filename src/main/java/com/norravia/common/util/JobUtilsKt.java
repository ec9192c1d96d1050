/*
 * Null-tolerant checks on a coroutine Job: a null Job counts as not active, so the two functions
 * always return opposite results.
 */
package com.norravia.common.util;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.Nullable;

public abstract class JobUtilsKt {
    public static final boolean isActive(@Nullable Job job) {
        return (job == null || !job.isActive()) ? false : true;
    }

    public static final boolean isNotActive(@Nullable Job job) {
        if (job != null) {
            return true ^ job.isActive();
        }
        return true;
    }
}
