package com.norravia.motors_parts_module.infrastructure.repository

import com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility

/**
 * The car-parts compatibility of one ad, fetched by the ad's id (written from its implementation,
 * CompatibilityPartsRepositoryIml). Only the members it overrides. It is the module's
 * CompatibilityDataSource, whose fetchCompatibility the ad page calls with the ad's id.
 */
interface CompatibilitySection : CompatibilityDataSource {
    suspend fun fetchCompatibilityBasedOn(adID: String): AdCompatibility

    override suspend fun fetchCompatibility(externalUrl: String): AdCompatibility = fetchCompatibilityBasedOn(externalUrl)
}
