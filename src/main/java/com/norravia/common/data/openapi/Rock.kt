/*
 * Parcelable, serializable offer record whose private mode is decoded through
 * DeliveryModeSerializer, so a missing, null or unknown mode becomes
 * NOT_APPLICABLE_OR_UNDEFINED_VALUE.
 */
package com.norravia.common.data.openapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class Rock(
    val offerId: String? = null,
    val active: Boolean? = null,
    @Serializable(DeliveryModeSerializer::class)
    private val mode: DeliveryMode = DeliveryMode.NOT_APPLICABLE_OR_UNDEFINED_VALUE,
) : Parcelable
