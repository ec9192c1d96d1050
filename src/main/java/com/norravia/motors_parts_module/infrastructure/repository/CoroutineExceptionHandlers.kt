package com.norravia.motors_parts_module.infrastructure.repository

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A coroutine exception handler that hands each uncaught exception to [infrastructureExceptionHandler]
 * (written from its caller, CarsPostingPartnerLinkWrapper, which logs it).
 */
fun coroutineExceptionHandler(infrastructureExceptionHandler: (Exception) -> Unit): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, throwable ->
        infrastructureExceptionHandler(throwable as? Exception ?: RuntimeException(throwable))
    }
