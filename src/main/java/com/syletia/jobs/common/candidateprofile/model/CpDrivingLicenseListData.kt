/*
 * Wraps a list of driving licenses as one Parcelable. It is written as a count followed by each
 * license in order, and read back using that count.
 */
package com.syletia.jobs.common.candidateprofile.model

import android.os.Parcel
import android.os.Parcelable

data class CpDrivingLicenseListData(val drivingLicenseListData: List<CpDrivingLicenseData>): Parcelable {
    constructor(parcel: Parcel) : this(
        ArrayList<CpDrivingLicenseData>().apply {
            // The count is read once before the loop, so exactly that many licenses are taken from
            // the parcel. A count of zero gives an empty list.
            repeat(parcel.readInt()) { add(CpDrivingLicenseData.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(drivingLicenseListData.size)
        drivingLicenseListData.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CpDrivingLicenseListData> {
            override fun createFromParcel(parcel: Parcel): CpDrivingLicenseListData = CpDrivingLicenseListData(parcel)

            override fun newArray(size: Int): Array<CpDrivingLicenseListData?> = arrayOfNulls(size)
        }
    }
}
