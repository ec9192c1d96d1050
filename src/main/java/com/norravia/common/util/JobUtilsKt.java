package com.norravia.common.util;

import kotlinx.coroutines.o1_2;

import org.jetbrains.annotations.Nullable;

public abstract class JobUtilsKt {
    /**
     * Returns false for a null job, so a missing job never counts as active.
     */
    public static final boolean isActive(@Nullable o1_2 job) {
        return (job == null || !job.b()) ? false : true;
    }

    /**
     * A null job counts as not active, so this is not the plain negation of isActive only by name;
     * both agree on null.
     */
    public static final boolean isNotActive(@Nullable o1_2 job) {
        if (job != null) {
            return true ^ job.b();
        }
        return true;
    }
}
