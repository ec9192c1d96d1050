/*
 * Parcels a single nullable URL string; writeString and readString carry null through, so a null
 * url comes back as null.
 */
package com.norravia.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class Href(val url: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Href> {
        override fun createFromParcel(parcel: Parcel): Href = Href(parcel.readString())

        override fun newArray(size: Int): Array<Href?> = arrayOfNulls(size)
    }
}
