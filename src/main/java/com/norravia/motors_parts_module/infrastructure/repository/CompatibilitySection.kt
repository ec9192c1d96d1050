package com.norravia.motors_parts_module.infrastructure.repository

import com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility

/**
 * The car-parts compatibility of one ad, fetched by the ad's id (written from its implementation,
 * CompatibilityPartsRepositoryIml). Only the members it overrides.
 */
interface CompatibilitySection {
    suspend fun fetchCompatibilityBasedOn(adID: String): AdCompatibility
}
