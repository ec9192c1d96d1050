/*
 * Holds one job offer with display helpers, and flattens it into an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle fields in the same order, because a Parcel stores no
 * field names. The nested tracking params go last, through their own writeToParcel and CREATOR.
 */
package com.syletia.jobs.belnevex.shared.offers.domain.model

import android.os.Parcel
import android.os.Parcelable
import textformat.TextUtils2

data class JobOffer(
    val id: String,
    val title: String,
    val validTo: String,
    val city: String,
    val district: String?,
    val status: JobOfferStatus?,
    val hasUnread: Boolean,
    val trackingParams: JobOfferTrackingParams
) : Parcelable {

    /**
     * Shows only the city when district is null or empty. For example, city "A" with district "B"
     * gives "A, B", and with district "" gives "A".
     */
    val fullLocation: String
        get() = if (district.isNullOrEmpty()) city else "$city, $district"

    val displayId: String
        get() = TextUtils2.addPrefixIdentifier(id)

    val isInactive: Boolean
        get() = status == JobOfferStatus.INACTIVE

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(validTo)
        dest.writeString(city)
        dest.writeString(district)
        // A leading 0 marks a missing status
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        dest.writeInt(if (hasUnread) 1 else 0)
        trackingParams.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobOffer> {
        override fun createFromParcel(parcel: Parcel): JobOffer {
            // Reads in the same order as writeToParcel. Each !! throws if that string was written
            // as null, and valueOf throws on a name missing from JobOfferStatus.
            return JobOffer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else JobOfferStatus.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                JobOfferTrackingParams.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<JobOffer?> {
            return arrayOfNulls(size)
        }
    }
}
