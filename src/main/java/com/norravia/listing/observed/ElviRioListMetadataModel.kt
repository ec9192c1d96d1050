/*
 * Parcelable holder of a total element count, written to and read from a Parcel as one int through
 * the CREATOR companion field.
 */
package com.norravia.listing.observed

import android.os.Parcel
import android.os.Parcelable

class ElviRioListMetadataModel(val totalElements: Int) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalElements)
    }

    class MetadataCreator : Parcelable.Creator<ElviRioListMetadataModel> {
        /**
         * Reads the single int in the order writeToParcel wrote it, so any added field must be
         * written and read in matching order.
         */
        override fun createFromParcel(parcel: Parcel): ElviRioListMetadataModel =
            ElviRioListMetadataModel(parcel.readInt())

        override fun newArray(size: Int): Array<ElviRioListMetadataModel?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElviRioListMetadataModel> = MetadataCreator()
    }
}
