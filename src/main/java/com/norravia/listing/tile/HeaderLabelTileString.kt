/*
 * Header tile that carries its label as literal text, parceled as a single string.
 */
package com.norravia.listing.tile

import android.os.Parcel
import android.os.Parcelable

class HeaderLabelTileString(val title: String) : HeaderLabelTile() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    class Creator : Parcelable.Creator<HeaderLabelTileString> {
        override fun createFromParcel(parcel: Parcel): HeaderLabelTileString {
            // The !! throws NullPointerException if a null string is read; writeToParcel only ever
            // writes the non-null title.
            return HeaderLabelTileString(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HeaderLabelTileString?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderLabelTileString> = Creator()
    }
}
