/*
 * Wraps the list of parts, defaulting to empty when the key is missing.
 */
package com.norravia.motors_parts_module.impl.domain.entities

import kotlinx.serialization.Serializable

@Serializable
class Data(
  val parts: List<Part> = emptyList(),
)
