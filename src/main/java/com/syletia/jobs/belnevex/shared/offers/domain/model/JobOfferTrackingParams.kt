/*
 * Holds the category, city and ad values for a job offer and writes them into a Parcel field by
 * field. The order in writeToParcel must match createFromParcel exactly. JobOffer reads these
 * values straight after its own fields, so any change in this layout shifts every read that
 * follows.
 */
package com.syletia.jobs.belnevex.shared.offers.domain.model

import android.os.Parcel
import android.os.Parcelable

data class JobOfferTrackingParams(
    val adId: Int?,
    val catL1Id: Int,
    val catL1Name: String?,
    val catL2Id: Int,
    val catL2Name: String,
    val categoryId: Int,
    val cityId: Int?,
    val cityName: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        if (adId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(adId)
        }
        dest.writeInt(catL1Id)
        dest.writeString(catL1Name)
        dest.writeInt(catL2Id)
        dest.writeString(catL2Name)
        dest.writeInt(categoryId)
        if (cityId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cityId)
        }
        // Nullable strings need no flag, because writeString already records a null.
        dest.writeString(cityName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobOfferTrackingParams> {
        override fun createFromParcel(parcel: Parcel): JobOfferTrackingParams {
            // Each nullable int first reads its flag, then reads the value only when the flag is
            // non-zero. For example, an adId of 42 is written as 1, 42 and read back as 42, while
            // a null is a single 0.
            return JobOfferTrackingParams(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JobOfferTrackingParams?> {
            return arrayOfNulls(size)
        }
    }
}
