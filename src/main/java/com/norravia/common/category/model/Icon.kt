package com.norravia.common.category.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A category's icon: its name and the address of its image. */
@Serializable
@Parcelize
data class Icon(val name: String, val url: String) : Parcelable
