/*
 * Carries a category's id and label across a Parcel. writeToParcel writes id and then label, and
 * CREATOR reads them back in that same order, so the two methods must change together.
 */
package com.norravia.searchsuggestion.ui

import android.os.Parcel
import android.os.Parcelable

class SuggestionCategoryData(
    val id: String?,
    val label: String?
) : Parcelable {

    /** The category's id, under the name the search results read it by. */
    val categoryId: String? get() = id

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SuggestionCategoryData> {
        override fun createFromParcel(parcel: Parcel): SuggestionCategoryData {
            // The first string read becomes id, matching the write order.
            return SuggestionCategoryData(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SuggestionCategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
