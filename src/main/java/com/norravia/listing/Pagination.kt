/*
 * Holds up to four optional page links and parcels each one behind a presence flag: 0 for null, or
 * 1 followed by that Href's string.
 */
package com.norravia.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class Pagination(
    val selfLink: Href?,
    val firstLink: Href?,
    val nextLink: Href?,
    val lastLink: Href?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order self, first, next, last must match the four reads in createFromParcel, or the
        // links would come back in the wrong slots.
        if (selfLink == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            selfLink.writeToParcel(dest, flags)
        }
        if (firstLink == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            firstLink.writeToParcel(dest, flags)
        }
        if (nextLink == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            nextLink.writeToParcel(dest, flags)
        }
        if (lastLink == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            lastLink.writeToParcel(dest, flags)
        }
    }

    fun getNext(): Href? = nextLink

    companion object CREATOR : Parcelable.Creator<Pagination> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each flag is read just before
         * its own Href, and a nonzero flag of any value counts as present.
         */
        override fun createFromParcel(parcel: Parcel): Pagination = Pagination(
            if (parcel.readInt() != 0) Href.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Href.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Href.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Href.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<Pagination?> = arrayOfNulls(size)
    }
}
