package com.norravia.motors_parts_module.domain.entities

import kotlinx.serialization.Serializable

/**
 * Entity representing error details.
 *
 * @property message The error message.
 */
@Serializable
data class Error(val message: String = "")
