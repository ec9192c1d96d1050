/*
 * Inner payload of the response, holding the evaluation and upgrade-required flags.
 */
package com.norravia.delivery.flagcontrol

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val evaluation: Boolean,
    val upgradeRequired: Boolean
)
