/*
 * Flat flag result, decoded from the nested response shape by a custom serializer.
 */
package com.norravia.delivery.flagcontrol

import kotlinx.serialization.Serializable

@Serializable(with = FlagControlDataSerializer::class)
data class FlagControlData(
    val isEnabled: Boolean,
    val upgradeRequired: Boolean
)
