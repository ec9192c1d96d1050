/*
 * Generic serializable wrapper that places any payload under a single errors field.
 */
package com.norravia.delivery.sectionflow

import kotlinx.serialization.Serializable

@Serializable
data class Errors<T>(val errors: T)
