package com.norravia.motors_parts_module.domain.entities

import kotlinx.serialization.Serializable

/**
 * Entity representing category details.
 *
 * @property id The ID of the category.
 * @property type The type of the category.
 */
@Serializable
data class Category(
    val id: String = "",
    val type: String = ""
)
