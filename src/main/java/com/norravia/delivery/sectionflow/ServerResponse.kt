/*
 * Serializable envelope of optional data and error items; both default to null when missing.
 */
package com.norravia.delivery.sectionflow

import kotlinx.serialization.Serializable

@Serializable
internal data class ServerResponse<T>(
    val data: T? = null,
    val errors: List<ErrorItem>? = null,
)
