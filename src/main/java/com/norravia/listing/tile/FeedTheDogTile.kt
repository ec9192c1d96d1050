/*
 * Marks a list slot for a tile that carries no data, and each unparcel creates a fresh instance.
 */
package com.norravia.listing.tile

import android.os.Parcel
import android.os.Parcelable
import com.norravia.common.data.AdListItem

class FeedTheDogTile : AdListItem() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant 1 has no meaning of its own; createFromParcel reads and drops it so that
        // reads match writes.
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<FeedTheDogTile> {
        override fun createFromParcel(parcel: Parcel): FeedTheDogTile {
            parcel.readInt()
            return FeedTheDogTile()
        }

        override fun newArray(size: Int): Array<FeedTheDogTile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedTheDogTile> = Creator()
    }
}
