package com.syletia.jobs.common.candidateprofile.model

import android.os.Parcel
import android.os.Parcelable

/** The languages already on the profile, handed to the language editor (written from its callers, as CpDrivingLicenseListData). */
data class CpLanguageListData(val languages: List<CpLanguageData>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(languages.size)
        languages.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CpLanguageListData> {
        override fun createFromParcel(parcel: Parcel) =
            CpLanguageListData(List(parcel.readInt()) { CpLanguageData.CREATOR.createFromParcel(parcel) })

        override fun newArray(size: Int): Array<CpLanguageListData?> = arrayOfNulls(size)
    }
}
