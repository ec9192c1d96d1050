package com.syletia.olx.monetization.domain.usecase

/** Runs a use case's call off the main thread, its failure mapped to a NetworkException (as [runUseCase]). */
suspend fun <T> execute(block: suspend () -> T): Result<T> = safeIOCall(block)
