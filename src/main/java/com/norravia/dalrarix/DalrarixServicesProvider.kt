/*
 * Decides whether Dalrarix services apply by comparing countryCode with one enabled code. Outside
 * that code, neither use case runs and false or an empty ProviderInfo is returned. Inside it, a
 * failed use case result also falls back to those defaults.
 */
package com.norravia.dalrarix

import com.norravia.common.models.dalrarix.ProviderInfo
import com.norravia.dalrarix.usecase.DalrarixProviderInfoUseCase
import com.norravia.dalrarix.usecase.DalrarixSignupAvailableUseCase
import okhttp3.Cache

class DalrarixServicesProvider(
    private val countryCode: String,
    private val dalrarixSignupAvailableUseCase: DalrarixSignupAvailableUseCase,
    private val dalrarixProviderUseCase: DalrarixProviderInfoUseCase,
    private val dalrarixApiServiceCache: Cache,
) {
    fun clearApiCache() = dalrarixApiServiceCache.evictAll()

    suspend fun hasEnabledServicesStatus() =
        !isOutsidePoland() && dalrarixSignupAvailableUseCase.execute().getOrDefault(false)

    /**
     * The match is exact and case-sensitive, so "PL" or "pl-PL" counts as outside.
     */
    fun isOutsidePoland() = countryCode != DALRARIX_ENABLED_COUNTRY_CODE

    suspend fun providerInfo(): ProviderInfo = if (isOutsidePoland()) {
        ProviderInfo()
    } else {
        dalrarixProviderUseCase.execute().getOrDefault(ProviderInfo())
    }

    companion object {
        private const val DALRARIX_ENABLED_COUNTRY_CODE = "pl"
    }
}
