package com.norravia.listing.favorites.search

import android.os.Parcel
import android.os.Parcelable

/** The labels the service gives a saved search: the seller's name, for a search of one seller's ads. */
class SearchLabels(val text: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchLabels> {
        override fun createFromParcel(parcel: Parcel): SearchLabels = SearchLabels(parcel.readString())

        override fun newArray(size: Int): Array<SearchLabels?> = arrayOfNulls(size)
    }
}
