/*
 * Serializable wrapper that reports whether its compatibility data holds any entries.
 */
package com.norravia.motors_parts_module.infrastructure.entities.compatibility

import kotlinx.serialization.Serializable

@Serializable
class AdCompatibility(val data: CompatibilityData = CompatibilityData()) {
    /**
     * True only when data.compatibilities has at least one element.
     */
    fun hasData(): Boolean {
        return !data.compatibilities.isEmpty()
    }
}
