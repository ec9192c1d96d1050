package com.norravia.motors_parts_module.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Entity representing city details.
 *
 * @property name The name of the city.
 * @property normalizedName The normalized name of the city.
 */
@Serializable
data class City(
    @SerialName("name")
    val name: String? = "",

    @SerialName("normalized_name")
    val normalizedName: String = "",
)
