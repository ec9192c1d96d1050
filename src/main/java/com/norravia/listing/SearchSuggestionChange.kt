/*
 * Base class for parcelable suggestion changes, tagging each value with a STRING or STRING_ARRAY
 * type constant.
 */
package com.norravia.listing

import android.os.Parcelable

abstract class SearchSuggestionChange<out T>(
    val type: Int, val value: T
) : Parcelable {
    companion object {
        const val STRING = 0
        const val STRING_ARRAY = 1
    }
}
