/*
 * Wraps an optional list of strings as a suggestion change tagged STRING_ARRAY. It is written to a
 * Parcel as a list and rebuilt through CREATOR.
 */
package com.norravia.listing

import android.os.Parcel
import android.os.Parcelable

class StringArraySearchSuggestionChange(value: List<String>?) : SearchSuggestionChange<List<String>?>(
    SearchSuggestionChange.STRING_ARRAY,
    value
) {
    /**
     * Reads the list written by writeToParcel. A null list in the parcel becomes a null value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readArrayList(String::class.java.classLoader) as? List<String>
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeList records a null list as a null marker, so readArrayList returns null for it.
        dest.writeList(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringArraySearchSuggestionChange> =
            object : Parcelable.Creator<StringArraySearchSuggestionChange> {
                override fun createFromParcel(source: Parcel): StringArraySearchSuggestionChange {
                    return StringArraySearchSuggestionChange(source)
                }

                override fun newArray(size: Int): Array<StringArraySearchSuggestionChange?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
