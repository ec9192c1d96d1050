package com.norravia.motors_parts_module.infrastructure.entities.compatibility

import kotlinx.serialization.Serializable

/**
 * One vehicle a part fits, in the order the callers pass the twelve values positionally
 * (OLXExpandableListComposeV2); the names are those OLXExpandableListCompose passes. The second and
 * eighth values are passed as null by every caller and named by none: engineCode is the one that
 * CompatibilityFormatter shows in brackets after fuel and engine.
 */
@Serializable
data class Compatibility(
    val model: String = "",
    val modelCode: String? = null,
    val make: String = "",
    val fuel: String = "",
    val trim: String = "",
    val fromYear: String = "",
    val toYear: String = "",
    val engineCode: String? = null,
    val notes: String = "",
    val submodel: String = "",
    val engine: String = "",
    val technicalUnit: String = ""
)
