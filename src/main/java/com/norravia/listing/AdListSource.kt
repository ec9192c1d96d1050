/*
 * Parcelable promoted and organic string lists; either may be null.
 */
package com.norravia.listing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdListSource(
    val promoted: List<String>?,
    val organic: List<String>?,
) : Parcelable
