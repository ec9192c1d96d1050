/*
 * Header tile whose label is an Int resource id, parceled as that one Int. TileHandlerUtil pairs
 * it with the same adapter class as the string-label variant.
 */
package com.norravia.listing.tile

import android.os.Parcel
import android.os.Parcelable

class HeaderLabelTileRes(val titleRes: Int) : HeaderLabelTile() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This is the only field, so createFromParcel reads exactly one Int back.
        dest.writeInt(titleRes)
    }

    class Creator : Parcelable.Creator<HeaderLabelTileRes> {
        override fun createFromParcel(parcel: Parcel): HeaderLabelTileRes {
            return HeaderLabelTileRes(parcel.readInt())
        }

        override fun newArray(size: Int): Array<HeaderLabelTileRes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderLabelTileRes> = Creator()
    }
}
