package com.norravia.motors_parts_module.infrastructure.repository

/* Runs one call of the car-parts module's repositories (written from its callers: they only wrap their provider's call in it). */
suspend fun <T> executeRequest(request: suspend () -> T): T = request()
