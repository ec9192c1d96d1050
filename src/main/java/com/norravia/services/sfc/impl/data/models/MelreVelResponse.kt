/*
 * Wraps one optional enabled flag, left null when the JSON omits it.
 */
package com.norravia.services.sfc.impl.data.models

import kotlinx.serialization.Serializable

@Serializable
data class MelreVelResponse(
    val enabled: Boolean? = null
)
