/*
 * Top-level wrapper whose only field is the nested data payload.
 */
package com.norravia.delivery.flagcontrol

import kotlinx.serialization.Serializable

@Serializable
data class FlagControlResponse(
    val data: Data
)
