package com.norravia.motors_parts_module.domain.entities

import kotlinx.serialization.Serializable

/**
 * Entity representing district details.
 *
 * @property name The name of the district.
 */
@Serializable
data class District(
    val name: String? = "",
)
