/*
 * Groups the display texts prepared for a job ad, from the date string to the map object, and
 * parcels them. JobAd writes it inline through writeToParcel and reads it back through CREATOR, so
 * the write and read orders here must match field by field.
 */
package com.syletia.jobs.common.jobad.models

import android.os.Parcel
import android.os.Parcelable
import com.norravia.common.location.map.model.MapObject

data class JobAdFormattedDetails(
    var adDateString: String,
    var isUaFlag: Boolean,
    var salaryText: String?,
    var contractTypeText: String?,
    var workingHoursText: String?,
    var locationText: String?,
    var mapObject: MapObject?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adDateString)
        // The boolean travels as an int, 1 for true and 0 for false, and the creator treats any
        // non-zero value as true.
        dest.writeInt(if (isUaFlag) 1 else 0)
        dest.writeString(salaryText)
        dest.writeString(contractTypeText)
        dest.writeString(workingHoursText)
        dest.writeString(locationText)
        dest.writeParcelable(mapObject, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<JobAdFormattedDetails> = JobAdFormattedDetailsCreator()
    }

    class JobAdFormattedDetailsCreator : Parcelable.Creator<JobAdFormattedDetails> {
        override fun createFromParcel(source: Parcel): JobAdFormattedDetails {
            return JobAdFormattedDetails(
                source.readString()!!,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readParcelable(JobAdFormattedDetails::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<JobAdFormattedDetails?> {
            return arrayOfNulls(size)
        }
    }
}
