/*
 * Wraps an optional string as a suggestion change tagged STRING. It is written to a Parcel as a
 * single string and rebuilt through CREATOR.
 */
package com.norravia.listing

import android.os.Parcel
import android.os.Parcelable

class StringSearchSuggestionChange(value: String?) : SearchSuggestionChange<String?>(
    SearchSuggestionChange.STRING,
    value
) {
    /**
     * Mirrors writeToParcel, so a null value round-trips as null through writeString and
     * readString.
     */
    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringSearchSuggestionChange> =
            object : Parcelable.Creator<StringSearchSuggestionChange> {
                override fun createFromParcel(source: Parcel): StringSearchSuggestionChange {
                    return StringSearchSuggestionChange(source)
                }

                override fun newArray(size: Int): Array<StringSearchSuggestionChange?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
