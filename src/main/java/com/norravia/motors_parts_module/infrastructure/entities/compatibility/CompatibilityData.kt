package com.norravia.motors_parts_module.infrastructure.entities.compatibility

import kotlinx.serialization.Serializable

/**
 * The data part of an ad's compatibility answer (written from its callers: AdCompatibility.hasData and
 * AdFragment read the compatibilities list; the default instance is empty).
 */
@Serializable
class CompatibilityData(val compatibilities: List<Compatibility> = emptyList())
