/*
 * Contact-option flags defaulting to false, serializable with kotlinx.serialization and passable
 * as a Parcelable.
 */
package com.norravia.common.data.openapi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AdContact(
    val isPhone: Boolean = false,
    val isChat: Boolean = false,
    val isCourier: Boolean = false
) : Parcelable
