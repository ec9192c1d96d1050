/*
 * List tile holding a single Int named message, parceled and restored as that one Int so the tile
 * round-trips with nothing else. TileHandlerUtil renders it through SimpleTileAdapter.
 */
package com.norravia.listing.tile

import android.os.Parcel
import android.os.Parcelable
import com.norravia.common.data.AdListItem

class SimpleTile(val message: Int) : AdListItem() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(message)
    }

    class Creator : Parcelable.Creator<SimpleTile> {
        override fun createFromParcel(parcel: Parcel): SimpleTile {
            return SimpleTile(parcel.readInt())
        }

        override fun newArray(size: Int): Array<SimpleTile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleTile> = Creator()
    }
}
