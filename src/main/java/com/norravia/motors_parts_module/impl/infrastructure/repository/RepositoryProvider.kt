/*
 * Supplies one CarPartsRepository, built on first request and reused afterwards, and a new
 * ModuleAdCompatibilityRepository on each createAdCompatibilityRepository call.
 */
package com.norravia.motors_parts_module.impl.infrastructure.repository

import android.content.Context
import com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote.RemoteAdCompatibilityProvider
import com.norravia.motors_parts_module.impl.infrastructure.repository.providers.remote.RemotePartsProvider
import app.network4.TokenFetcher

object RepositoryProvider {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build one
     * instance.
     */
    private val partsRepository =
        lazy { CarPartsRepository(RemotePartsProvider()) }

    fun getPartsRepository(): CarPartsRepository = partsRepository.value
    fun createAdCompatibilityRepository(context: Context): TokenFetcher =
        ModuleAdCompatibilityRepository(
            RemoteAdCompatibilityProvider(context)
        )
}
