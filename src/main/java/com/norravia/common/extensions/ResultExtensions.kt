package com.norravia.common.extensions

/**
 * A failed result for a response that came back without the data asked for (written from its callers, which
 * return it where the data is missing).
 */
fun <T> invalidDataResult(): Result<T> = Result.failure(IllegalStateException("Invalid data"))
