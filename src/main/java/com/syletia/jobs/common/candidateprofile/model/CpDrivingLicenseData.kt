/*
 * Pairs a driving license category with its text and writes both to the parcel as strings, the
 * category by its enum constant name.
 */
package com.syletia.jobs.common.candidateprofile.model

import android.os.Parcel
import android.os.Parcelable

data class CpDrivingLicenseData(
    val drivingLicenseCategory: DrivingLicenseCategory,
    val drivingLicenseText: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        enumValueOf<DrivingLicenseCategory>(parcel.readString()!!),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(drivingLicenseCategory.name)
        parcel.writeString(drivingLicenseText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CpDrivingLicenseData> {
            override fun createFromParcel(parcel: Parcel): CpDrivingLicenseData {
                return CpDrivingLicenseData(parcel)
            }

            override fun newArray(size: Int): Array<CpDrivingLicenseData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
