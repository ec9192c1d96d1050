package com.norravia.motors_parts_module.infrastructure.repository

import kotlinx.coroutines.CoroutineExceptionHandler

/** A coroutine exception handler that hands each uncaught error to [onError] (written from its callers). */
fun createExceptionHandler(onError: (Throwable) -> Unit): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, throwable -> onError(throwable) }
