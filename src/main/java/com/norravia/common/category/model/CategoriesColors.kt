package com.norravia.common.category.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** The palettes that top-level categories take their colours from, in order (ARGB values). */
@Serializable
data class CategoriesColors(
    val textColors: List<Int> = emptyList(),
    val backgroundColors: List<Int> = emptyList(),
)

/** The colours one category is drawn in (ARGB values). */
@Serializable
@Parcelize
data class CategoryColors(val textColor: Int, val backgroundColor: Int) : Parcelable
