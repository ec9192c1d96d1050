/*
 * Serializable envelope whose required data field holds an Errors value of T.
 */
package com.norravia.delivery.sectionflow

import kotlinx.serialization.Serializable

@Serializable
internal data class SubmitResponse<T>(
    val data: Errors<T>,
)
