/*
 * Parcels an AdvertConfig by writing its content directly into the same Parcel, with no flag or
 * wrapper, so createFromParcel passes the parcel straight to AdvertConfig.CREATOR to read it back.
 */
package com.norravia.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class AdvertsDefinition(val config: AdvertConfig) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        config.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdvertsDefinition> {
        override fun createFromParcel(parcel: Parcel): AdvertsDefinition =
            AdvertsDefinition(AdvertConfig.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<AdvertsDefinition?> = arrayOfNulls(size)
    }
}
