package com.norravia.motors_parts_module.infrastructure.entities.compatibility

import kotlinx.serialization.Serializable

/**
 * The compatibility answer of an ad (AdCompatibility.data): three texts (the @Preview callers pass
 * part number, part name and maker) and the list of compatible vehicles, read as compatibilities.
 */
@Serializable
data class CompatibilityData(
    val partNumber: String? = null,
    val partName: String? = null,
    val manufacturers: String? = null,
    val compatibilities: List<Compatibility> = emptyList()
)
