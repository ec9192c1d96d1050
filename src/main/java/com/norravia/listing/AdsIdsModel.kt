/*
 * Carries an optional list of ad id strings through a Parcel, writing it with writeStringList and
 * rebuilding it with createStringArrayList in the companion creator.
 */
package com.norravia.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class AdsIdsModel(val adIds: List<String>?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(adIds)
    }

    override fun describeContents(): Int = 0

    /**
     * True whenever the list is non-null, so an empty list still counts as having ids.
     */
    val hasIds: Boolean = adIds != null

    companion object CREATOR : Parcelable.Creator<AdsIdsModel> {
        override fun createFromParcel(parcel: Parcel): AdsIdsModel =
            AdsIdsModel(parcel.createStringArrayList())

        override fun newArray(size: Int): Array<AdsIdsModel?> = arrayOfNulls(size)
    }
}
