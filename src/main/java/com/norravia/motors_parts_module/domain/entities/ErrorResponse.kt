/*
 * Wraps one Error, serialized as a nested object under the "error" key.
 */
package com.norravia.motors_parts_module.domain.entities

import kotlinx.serialization.Serializable

/**
 * A plain class, not a data class, so it gets no generated equals or copy.
 */
@Serializable
class ErrorResponse(var error: Error = Error(""))
