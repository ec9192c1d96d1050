/*
 * A list tile with no data, held as a singleton object, so every parceled copy comes back as the
 * same instance and can be compared by identity.
 */
package com.norravia.listing.tile

import android.os.Parcel
import android.os.Parcelable
import com.norravia.common.data.AdListItem

object FiltersWereRestoredTile : AdListItem() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a constant 1 that the creator reads and discards, keeping reads and writes
        // paired.
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<FiltersWereRestoredTile> {
        override fun createFromParcel(parcel: Parcel): FiltersWereRestoredTile {
            parcel.readInt()
            return FiltersWereRestoredTile
        }

        override fun newArray(size: Int): Array<FiltersWereRestoredTile?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<FiltersWereRestoredTile> = Creator()
}
