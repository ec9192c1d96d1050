/*
 * Holds category id strings read from the "categories_id" key, empty when absent.
 */
package com.norravia.motors_parts_module.impl.domain.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Categories(
  @SerialName("categories_id") val categories: List<String> = emptyList(),
)
