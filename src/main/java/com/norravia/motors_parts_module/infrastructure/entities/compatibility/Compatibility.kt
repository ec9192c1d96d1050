package com.norravia.motors_parts_module.infrastructure.entities.compatibility

import kotlinx.serialization.Serializable

/**
 * One vehicle that a part fits (written from its callers on the ad page: the entry type of
 * CompatibilityData.compatibilities, ordered by the ad page's CompatibilityComparator; no member is read there).
 */
@Serializable
class Compatibility
