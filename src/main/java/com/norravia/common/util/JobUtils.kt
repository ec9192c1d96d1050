package com.norravia.common.util

import kotlinx.coroutines.Job

/*
 * Kotlin source of JobUtilsKt (JobUtilsKt.java is its compiled form, which Kotlin callers can't
 * import as extensions). A missing job never counts as active.
 */

fun Job?.isActive(): Boolean = this != null && this.isActive

fun Job?.isNotActive(): Boolean = this == null || !this.isActive
