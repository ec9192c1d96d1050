package com.norravia.motors_parts_module.utils

/**
 * The tracking parameters the parts widgets send with their events (the ad page builds them from the
 * ad and its category path).
 */
data class TrackingWrapper(
    val trackingParams: Map<String, Any?> = emptyMap(),
)
