/*
 * Serializable error entry that pairs a code with its description text.
 */
package com.norravia.delivery.sectionflow

import kotlinx.serialization.Serializable

@Serializable
data class ErrorItem(
    val code: String,
    val description: String,
)
